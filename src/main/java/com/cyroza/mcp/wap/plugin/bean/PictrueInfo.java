/*
 * Holds one image as a file URL string plus an image data string, set together by the constructor.
 */
package com.cyroza.mcp.wap.plugin.bean;

public class PictrueInfo {

  public String fileURL;

  public String imageData;

  public PictrueInfo(final String fileURL, final String imageData) {
    this.fileURL = fileURL;
    this.imageData = imageData;
  }

}
