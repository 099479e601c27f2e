/*
 * Collects what one share action needs: target platforms, title, description, image and URL. It
 * also holds optional nested shop, group, product, QR code, topic, inside-platform and mini
 * program parts.
 */
package com.cyroza.mcp.wap.plugin.bean.title.share;

/**
 * 分享数据模型
 */
public class ShareInfo {

  public String[] platform;
  public ShopInfo shopInfo;
  public GroupInfo groupInfo;
  public ProductInfo productInfo;
  public QrCodeInfo qrCodeInfo;
  public TopicInfo topicInfo;
  //分享的标题
  public String title;
  //分享的描述
  public String shareDesc;
  public String shareImageUrl;
  public String shareUrl;
  public String channel;
  //返利分享价格
  public String rebatePrice;
  public String mShopInfo;
  public InsidePlatformInfo insidePlatformInfo;
  //小程序
  public Miniprogram miniprogram;
  public ShareActivityInfo miniProgramActivityInfo;

  /**
   * Returns an empty string in place of null, so callers can compare or concatenate without a null
   * check.
   */
  public String getChannel() {
    if (channel == null) {
      return "";
    }
    return channel;
  }

}
