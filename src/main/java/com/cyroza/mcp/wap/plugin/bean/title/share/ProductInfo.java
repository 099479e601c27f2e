/*
 * Holds the product identifier and name strings that ShareInfo.productInfo carries.
 */
package com.cyroza.mcp.wap.plugin.bean.title.share;

public class ProductInfo {

  public String kid;
  public String uid;
  public String productId;
  public String mid;
  public String skuid;
  public String shopid;
  public String stid;
  public String productName;

}
