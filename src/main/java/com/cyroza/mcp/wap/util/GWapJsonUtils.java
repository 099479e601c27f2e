/*
 * Builds small flat JSON object strings by plain concatenation. Every key and string value is
 * placed between double quotes exactly as given, while the int overload writes its number
 * unquoted. A null argument becomes the text null.
 */
package com.cyroza.mcp.wap.util;

import java.util.Map;

/**
 * 字符串转Json
 */
public class GWapJsonUtils {

  /**
   * Entries follow the map's iteration order. For example {a=1, b=2} gives {"a":"1","b":"2"}, and
   * an empty map gives {}.
   */
  public static String mapToJson(final Map<String, String> map) {
    StringBuilder jsonStr = new StringBuilder();
    jsonStr.append("{");
    for (Map.Entry<String, String> entry : map.entrySet()) {
      jsonStr.append("\"" + entry.getKey() + "\"");
      jsonStr.append(":");
      jsonStr.append("\"" + entry.getValue() + "\"");
      jsonStr.append(",");
    }
    // 去掉最后一个逗号，空map时不删除左括号
    if (!map.isEmpty()) {
      jsonStr.deleteCharAt(jsonStr.length() - 1);
    }
    jsonStr.append("}");
    return jsonStr.toString();
  }

  public static String stringToJson(final String key, final String value) {
    return "{" + "\"" + key + "\"" + ":" + "\"" + value + "\"" + "}";
  }

  public static String stringToJson(final String key, final String value, final String key2,
      final String value2) {
    return "{" + "\"" + key + "\"" + ":" + "\"" + value + "\"" + "," + "\"" + key2 + "\"" + ":"
        + "\"" + value2 + "\"" + "}";
  }

  /**
   * For example ("code", 0) gives {"code":0}, with no quotes around the number.
   */
  public static String stringToJson(final String key, final int value) {
    return "{" + "\"" + key + "\"" + ":" + value + "}";
  }

}
