/*
 * Holds an activity title, description, picture and a QR code address with its string-to-string
 * request parameters, used by ShareInfo.miniProgramActivityInfo.
 */
package com.cyroza.mcp.wap.plugin.bean.title.share;

import java.util.Map;

public class ShareActivityInfo {

  public String activityDesc;//活动信息描述
  public String activityPic;//活动图片地址
  public String activityTitle;//活动标题
  public String QRCode;//获取二维码地址
  public Map<String, String> QRCodeParam;//获取二维码参数信息

}
