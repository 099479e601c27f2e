/*
 * Describes title bar colors, background image, menus and search box. isDarkMode and
 * isShowUnderline default to "Y".
 */
package com.cyroza.mcp.wap.plugin.bean.title;

public class TitleInfo {

  public String title;
  public String bgColor;
  public String bgImageURL;
  public String titleColor;
  public String underlineColor;
  public String isDarkMode = "Y";
  public String isShowUnderline = "Y";
  public TitleMenus menus;
  public SearchInfo search;

  /**
   * True only for exactly "Y"; "y" or null count as false.
   */
  public boolean isShowUnderline() {
    return "Y".equals(isShowUnderline);
  }

}
