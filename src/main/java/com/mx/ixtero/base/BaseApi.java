/*
 * Forwards every call to its own GAPIService, so each subclass instance keeps a separate base URL
 * and client override and must be configured on its own.
 */
package com.mx.ixtero.base;

import okhttp3.OkHttpClient;

public class BaseApi {
    GAPIService gApiService = new GAPIService();

    /**
     * 设置接口请求的基础地址
     *
     * @param baseUrl
     */
    public void initBaseUrl(String baseUrl) {
        gApiService.initBaseUrl(baseUrl);
    }

    /**
     * 初始化OkHttpClient
     *
     * @param okHttpClient
     */
    public void initOkHttpClient(OkHttpClient okHttpClient) {
        gApiService.initOkHttpClient(okHttpClient);
    }

    public <T> T getService(Class<T> c, String baseUrl) {
        return gApiService.getService(c, baseUrl);
    }


    public <T> T getServiceV1(Class<T> c) {
        return gApiService.getServiceV1(c);
    }

    public <T> T getServiceV2(Class<T> c) {
        return gApiService.getServiceV2(c);
    }

    /**
     * Protected, so only subclasses can reach the variant that rewrites the base URL.
     */
    protected <T> T getServiceV2Replace(Class<T> c){
        return gApiService.getServiceV2Replace(c);
    }


}
