/*
 * Holds the module's changeable debug switch, plus fixed keys and a page-close result code used by
 * the WAP classes.
 */
package com.cyroza.mcp.wap;

public class GWapConstants {

    /** 调试模式 */
    public static boolean    GOME_DEBUG                = true;

    public static final int    PAGE_CLOSE_RESULT_CODE    = 0x1824;	// 页面 打开自定义关闭事件回调标记
    public static final String PAGE_CLOSE_RESULT_DATA_KEY = "resultData";
    public static final String	KEY_URL	= "KEY_URL";



}
