package com.cyroza.mobile.frame.gsecret;

import com.cyroza.mobile.frame.gutils.crypto.HashUtils;

/**
 * Request signing: the lower-case hex SHA-1 of the signed parts joined with "&" in a fixed order
 * (jspFile, body, timeStamp, scn, tpk), an absent part counting as empty.
 */
public class GSignUtils {
    public static final String VERSION = "2";

    public static String getSignStringV2(GSignEntity entity) {
        // The order and the "&" separator fix the hash, so reordering changes every signature.
        // Null and "" sign alike.
        String message = nonNull(entity.jspFile) + "&" + nonNull(entity.body) + "&" + nonNull(entity.timeStamp)
                + "&" + nonNull(entity.scn) + "&" + nonNull(entity.tpk);
        return HashUtils.sha1(message);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
