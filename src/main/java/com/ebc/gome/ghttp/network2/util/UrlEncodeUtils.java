package com.ebc.gome.ghttp.network2.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlEncodeUtils {

    /**
     * The url with the params appended as a UTF-8 encoded query, unless they travel as a JSON body.
     */
    public static String getFullUrl(String url, Map<String, String> params, boolean useJsonBody) {
        // useJsonBody wins even when there are params, as they then travel in the body.
        if (useJsonBody || params == null || params.isEmpty()) {
            return url;
        }
        // Joins with '&' when url already has a query.
        StringBuilder full = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty one, "a=".
                String value = entry.getValue() == null ? "" : entry.getValue();
                full.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8")).append('&');
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        // Drops the trailing '&'. Example: url "p" with a = "x y" gives "p?a=x+y".
        return full.substring(0, full.length() - 1);
    }
}
