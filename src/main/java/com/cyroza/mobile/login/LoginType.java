package com.cyroza.mobile.login;

/**
 * Third-party login channels: the channel code the server and the screens use ("wechart", "qq",
 * ...), the login type stored after such a login (201-209) and the name shown for it.
 */
public class LoginType {
    /** Index i holds type 201 + i; 208 is no channel. */
    private static final String[] CODES = {"gomestores", "wechart", "qq", "sina", "alipay", "elvitec",
            "jixintong", null, "gome"};
    /**
     * Must keep the same length and order as CODES, since both are indexed by type minus 201.
     */
    private static final String[] NAMES = {"门店会员", "微信", "QQ", "微博", "支付宝", "国美支付",
            "集信通", "", "App"};
    private static final int FIRST_TYPE = 201;

    /** The login type of a channel code; 0 for an unknown code. */
    public static int translateType(String from) {
        for (int i = 0; i < CODES.length; i++) {
            // The null check skips the gap at 208, so a null code also gives 0.
            if (CODES[i] != null && CODES[i].equals(from)) {
                return FIRST_TYPE + i;
            }
        }
        return 0;
    }

    /** The channel name shown for a stored login type; empty for a type that is no channel. */
    public static String getType4String(int loginType) {
        // Example: 202 gives index 1, the name for "wechart"; a type below 201 or above 209 gives
        // "".
        int index = loginType - FIRST_TYPE;
        if (index < 0 || index >= NAMES.length) {
            return "";
        }
        return NAMES[index];
    }
}
