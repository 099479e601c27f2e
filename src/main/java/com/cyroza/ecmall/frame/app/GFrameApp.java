package com.cyroza.ecmall.frame.app;

/**
 * Android工程框架中用到的变量
 * 
 */
public class GFrameApp {
    
  /** 是否是CMS版本  */
  public static boolean isCms;

  /** 是否是正式版本  */
  public static boolean isPrd;

  /** 是否开启日志打印 默认没开启  */
  public static boolean isDebug;

  /** 是否支持https协议 默认支持 */
  public static boolean isAppSupportedHttps = true;
  
}
