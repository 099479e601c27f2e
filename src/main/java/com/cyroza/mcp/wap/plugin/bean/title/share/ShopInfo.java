/*
 * Carries an int shop type and a shop ID string for ShareInfo.shopInfo.
 */
package com.cyroza.mcp.wap.plugin.bean.title.share;

public class ShopInfo {

  public int shopType;
  public String shopID;

}
