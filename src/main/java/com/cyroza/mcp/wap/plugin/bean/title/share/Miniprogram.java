package com.cyroza.mcp.wap.plugin.bean.title.share;

/**
 * 小程序数据模型
 */
public class Miniprogram {

  /**
   * Field names keep their underscores, so any name-based mapping must use them unchanged.
   */
  public String title;//小程序消息卡片的标题
  public String content;//小程序消息卡片的内容
  public String miniProgram_webpageUrl;//兼容低版本的网页链接
  public String miniProgram_path;//小程序页面路径
  public String miniProgram_userName;//小程序原始id
  public String miniProgram_hdImageUrl;//小程序预览图地址

}
