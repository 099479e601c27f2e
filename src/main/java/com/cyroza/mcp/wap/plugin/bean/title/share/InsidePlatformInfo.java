/*
 * Holds a source icon and text plus an image tag with its text and background colors, for sharing.
 */
package com.cyroza.mcp.wap.plugin.bean.title.share;

public class InsidePlatformInfo {

  public String sourceIcon;
  public String sourceContent;

  public String imgTag;
  public String imgTagColor;
  public String imgTagBgColor;
}
