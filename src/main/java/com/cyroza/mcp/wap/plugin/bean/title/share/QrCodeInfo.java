/*
 * Holds QR code description, title and price text plus a list of goods image strings.
 */
package com.cyroza.mcp.wap.plugin.bean.title.share;

import java.util.List;

public class QrCodeInfo {

  public String QRCodeDescription;//二维码描述
  public String QRCodeTitle;//二维码文案
  public String QRCodePrice;//二维码价格
  public List<String> QRCodearrGoodsImages;

}
