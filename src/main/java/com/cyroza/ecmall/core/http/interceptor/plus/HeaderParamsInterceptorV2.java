/*
 * Stamps common headers on each request passing through OkHttp: a Content-Type, a user id, and
 * each shared public parameter that has a header key. It reads the builder's private headers
 * through reflection to see whether the caller declared form encoding, and keeps that type instead
 * of JSON. getHeadersMap builds the same headers as a fresh map, with JSON as the fixed content
 * type.
 */
package com.cyroza.ecmall.core.http.interceptor.plus;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.core.app.GlobalConfig;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;


/**
 * Description 参数添加拦截器
 */
public class HeaderParamsInterceptorV2 extends BaseInterceptor {

    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";

    public HeaderParamsInterceptorV2(Context context) {
        super(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        boolean fromPost = false;
        try {
            // Reads the private headers field of Request.Builder to inspect Content-Type before
            // building; if the field is missing or inaccessible the exception is ignored, fromPost
            // stays false and JSON is used.
            Field headersField = Request.Builder.class.getDeclaredField("headers");
            headersField.setAccessible(true);
            Headers.Builder headersBuilder = (Headers.Builder) headersField.get(requestBuilder);
            String contentType = headersBuilder.get(HEADER_CONTENT_TYPE);
            // Only an exact match counts: application/x-www-form-urlencoded; charset=utf-8 is
            // treated as non-form and replaced with JSON.
            fromPost = !TextUtils.isEmpty(contentType) && FORM_CONTENT_TYPE.equals(contentType);
            if (fromPost) {
                requestBuilder.removeHeader(HEADER_CONTENT_TYPE);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
        String headerContentType = "application/json;charset=utf-8";
        if (fromPost) {
            headerContentType = "application/x-www-form-urlencoded;charset=utf-8";
        }
        // header() replaces any existing value, so the request ends with exactly one Content-Type.
        requestBuilder.header("Content-Type", headerContentType);
        String userId = "0";
        if (!TextUtils.isEmpty(GlobalConfig.profileId)) {
            userId = GlobalConfig.profileId;
        }
        requestBuilder.header("X-Gomeplus-User-Id", userId);
        if (BaseInterceptor.publicParamList != null) {
            // Walks backwards; because header() replaces, when two entries share a header key the
            // lower-index one is written last and wins.
            for (
                    int i = BaseInterceptor.publicParamList.size() - 1;
                    i >= 0; i--) {
                PublicParam publicParam = BaseInterceptor.publicParamList.get(i);
                String key = publicParam.getHeaderKey();
                if (!TextUtils.isEmpty(key)) {
                    requestBuilder.header(key, publicParam.getValue());
                }
            }
        }
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Follows the same rules as intercept; HashMap.put also overwrites, so lower-index entries
     * win. While the shared list is null, only the two fixed headers are returned.
     */
    public static Map<String, String> getHeadersMap() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json;charset=utf-8");
        String userId = "0";
        if (!TextUtils.isEmpty(GlobalConfig.profileId)) {
            userId = GlobalConfig.profileId;
        }
        headers.put("X-Gomeplus-User-Id", userId);
        if (BaseInterceptor.publicParamList != null) {
            for (
                    int i = BaseInterceptor.publicParamList.size() - 1;
                    i >= 0; i--) {
                PublicParam publicParam = BaseInterceptor.publicParamList.get(i);
                String key = publicParam.getHeaderKey();
                if (!TextUtils.isEmpty(key)) {
                    headers.put(key, publicParam.getValue());
                }
            }
        }
        return headers;
    }

}
