/*
 * Holds a search box's hint text and action string, referenced from TitleInfo.search.
 */
package com.cyroza.mcp.wap.plugin.bean.title;

public class SearchInfo {

  public String action;
  public String hint;

}
