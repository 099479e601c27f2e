package com.cyroza.ecmall.core.app;

/**
 * App-wide switches and identity; the app key and version come from the settings the start reads
 * (system properties "dabanjia.appKey", "dabanjia.version").
 */
public class AppConfig {
    /** Debug mode; LoginManager sets it from its builder. */
    public static boolean DEBUG = false;
    /**
     * Both are read once, when the class loads. An unset app key leaves MCP_APP_KEY empty, and the
     * version falls back to "1.0.0".
     */
    public static String MCP_APP_KEY = System.getProperty("dabanjia.appKey", "");
    public static String USERUPDATEVERSONCODE = System.getProperty("dabanjia.version", "1.0.0");
    public static String APP_PACKAGENAME = "cn.cyroza.dabanjia";

    public static String getVersion() {
        return USERUPDATEVERSONCODE;
    }

    /** The server every URL is built from, ending in "/". */
    public static String getBaseUrl() {
        return AppConstants.SERVER_URL + "/";
    }
}
