package com.mx.ixtero;

import com.mx.ixtero.base.BaseApi;

/**
 * Singleton; the unsynchronized first check skips the lock once the instance exists.
 */
public class MApi extends BaseApi {
    private static MApi sInstance;
    private MApi(){}

    public static MApi instance(){
        if(sInstance != null) return sInstance;
        synchronized (MApi.class){
            if(sInstance == null){
                sInstance = new MApi();
            }
            return sInstance;
        }
    }

    /**
     * 获取DownLoadService
     * @param c
     * @param <T>
     * @param url
     * @return
     */
    public <T> T getDownLoadService(Class<T> c, String url){
        // A base URL has to end in "/" for relative paths to resolve, so one is appended when it
        // is missing.
        if( !url.endsWith("/")){
            url = url + "/";
        }
        return getService(c,url);
    }


    /**
     * 获取getUpLoadPicService服务
     * @param apiService
     * @param <T>
     * @return
     */
    public <T>T getUpLoadPicService(Class<T> apiService){
        // This goes through the client without the configured interceptors.
        return super.getServiceV1(apiService);
    }


    /**
     * 获取service服务  域名为--api的走这里
     * @param apiService
     * @param <T>
     * @return
     */
    @Override
    public <T> T getServiceV2(Class<T> apiService) {
        // Overridden so that this API uses the "/v3/" base URL and not the "/api/" one.
        return super.getServiceV2Replace(apiService);
    }
}
