/*
 * Value holder for one shared request parameter: a URL key, an optional header key and a value,
 * plus string constants for API version tags. The two-argument constructor leaves headerKey null,
 * which header building treats as not a header.
 */
package com.cyroza.ecmall.core.http.interceptor.plus;

/**
 * Description 公共参数
 */
public class PublicParam {
    public static final String API_VERSION = "apiversion";

    /**
     * Evaluates to apiversion:v1; API_V2 likewise gives apiversion:v2.
     */
    public static final String API_V1 = API_VERSION + ":" + "v1";
    public static final String API_V2 = API_VERSION + ":" + "v2";

    public static final String V1 = "v1";
    public static final String V2 = "v2";

    private String urlKey;
    private String headerKey;
    private String value;

    public PublicParam(String urlKey, String value) {
        this.urlKey = urlKey;
        this.value = value;
    }

    public PublicParam(String urlKey, String headerKey, String value) {
        this.urlKey = urlKey;
        this.headerKey = headerKey;
        this.value = value;
    }

    public String getHeaderKey() {
        return headerKey;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public String getValue() {
        return value;
    }

    public void setHeaderKey(String headerKey) {
        this.headerKey = headerKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
