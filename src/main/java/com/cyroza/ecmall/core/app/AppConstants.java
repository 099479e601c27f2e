package com.cyroza.ecmall.core.app;

/**
 * Server addresses. SERVER_URL is the setting "dabanjia.server" read when this class loads (the
 * start command and the tests point it at the stand-in server); every URL is built from it.
 */
public class AppConstants {
    /**
     * Falls back to a local address when the property is unset.
     */
    public static String SERVER_URL = System.getProperty("dabanjia.server", "http://localhost:8321");
    /**
     * PROM_URL and the URLs below copy the string once at class load; reassigning SERVER_URL later
     * changes none of them.
     */
    public static String PROM_URL = SERVER_URL;

    public static String URL_DEVICE_FINGERPRINT_URL = SERVER_URL + "/device/fingerprint.jsp";
    public static String URL_WAP_LOTTERY_USER_VALIDATION = SERVER_URL + "/profile/userValidation.jsp";
    public static String BURYING_POINT = SERVER_URL + "/profile/buryingPoint.jsp";
    public static String CHECK_IS_NEEDCAPTCHA = SERVER_URL + "/profile/checkIsNeedCaptcha.jsp";

    /**
     * When false the login form always shows the picture-captcha row; when true (here) it shows
     * the row only for a user name the server asked a captcha for (GlobalConfig.errorName).
     */
    public static boolean isAlwaysCaptcha = true;

    /** Optional measurement key/value pairs added to gparams when a key is set. */
    public static String MEASURE_K1 = "";
    public static String MEASURE_V1 = "";
    public static String MEASURE_K2 = "";
    public static String MEASURE_V2 = "";
}
