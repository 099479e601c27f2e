/*
 * Describes one custom right-side title bar button: a type string taken from the TYPE_ constants,
 * plus an icon, title, action and two free-form Gson JsonObject payloads. TitleMenus holds a list
 * of these, and GWapUtils.deleteRightMenu filters that list by comparing each type against given
 * strings.
 */
package com.cyroza.mcp.wap.plugin.bean.title;

import com.google.gson.JsonObject;

/**
 * 自定义右侧按钮
 *
 */
public class RightMenu {

  public static final String TYPE_MEIXIN = "meixin";

  //分享，已弃用，请使用gshare
  @Deprecated
  public static final String TYPE_SHARE_DEPRECATED = "share";

  // 分享
  public static final String TYPE_SHARE = "gshare";

  public static final String ICON_URL_TYPE_HTTP = "http";

  public static final String ICON_URL_TYPE_FILE = "file";

  // 自定义url
  public static final String TYPE_SCHEME = "scheme";
  // 回调
  public static final String TYPE_CALLBACK = "callback";
  //购物车
  public static final String TYPE_SHOPPING_CART = "shoppingCart";
  // 分类
  public static final String TYPE_CATEGORY = "shopCategory";
  public static final String TYPE_MORE = "more";

  public String title;
  public String type;
  public String icon;
  public String action;
  public JsonObject data;
  public JsonObject shareInfo;

  /**
   * Only type and icon are set here. The no-argument constructor leaves every field null.
   */
  public RightMenu(final String type, final String icon) {
    this.type = type;
    this.icon = icon;
  }

  public RightMenu() {
  }
}
