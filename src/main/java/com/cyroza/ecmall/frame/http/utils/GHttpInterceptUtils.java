/*
 * Helpers that feed request signing: getJspFile pulls the page name out of a URL, and each signer
 * overload packs body, timestamp, page name and scn into a GSignEntity and returns
 * GSignUtils.getSignStringV2 of it.
 */
package com.cyroza.ecmall.frame.http.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.mobile.frame.gsecret.GSignEntity;
import com.cyroza.mobile.frame.gsecret.GSignUtils;

import java.util.List;

public class GHttpInterceptUtils {

    /**
     * Takes the text after the last slash and cuts it at the first question mark, so
     * a/b/list.jsp?id=1 gives list.jsp; an empty URL, or one made only of slashes, gives null.
     */
    public static String getJspFile(String url) {
        String result = null;
        //获取jsp页面
        if (!TextUtils.isEmpty(url)) {
            String[] allSize = url.split("/");
            if (allSize.length > 0) {
                result = allSize[allSize.length - 1];
            }
        }
        if (!TextUtils.isEmpty(result) && result.contains("?")) {
            result = result.substring(0, result.indexOf("?"));
        }
        return result;
    }

    public static String signer(Context mContext, boolean DEBUG, String body, String timeStamp, String jspFile, String scn) {
        GSignEntity gSignEntity = new GSignEntity();
        gSignEntity.body = body;
        gSignEntity.timeStamp = timeStamp;
        gSignEntity.jspFile = jspFile;
        gSignEntity.scn = scn;
        return GSignUtils.getSignStringV2(gSignEntity);
    }

    /**
     * Same as the overload above, but also sets tpk on the entity before signing.
     */
    public static String signer(Context mContext, boolean DEBUG, String body, String timeStamp, String jspFile, String scn, String tpk) {
        GSignEntity gSignEntity = new GSignEntity();
        gSignEntity.body = body;
        gSignEntity.timeStamp = timeStamp;
        gSignEntity.jspFile = jspFile;
        gSignEntity.scn = scn;
        gSignEntity.tpk = tpk;
        return GSignUtils.getSignStringV2(gSignEntity);
    }

    public static boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }
}
