/*
 * Pairs a result string with a list of PictrueInfo images, both stored by reference from the
 * constructor.
 */
package com.cyroza.mcp.wap.plugin.bean;

import java.util.List;

public class PictrueResult {

  public String result;

  public List<PictrueInfo> images;

  public PictrueResult(final String result, final List<PictrueInfo> images) {
    this.result = result;
    this.images = images;
  }

}
