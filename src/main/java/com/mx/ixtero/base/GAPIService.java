package com.mx.ixtero.base;

import com.mx.obverel.json.GsonFactory;
import com.mx.obverel.net.converter.GsonConverterFactory;
import com.mx.ixtero.OkHttpClientFactory;

import okhttp3.OkHttpClient;

import v.n_2;
import v.q.a.e_2;

/**
 * Builds Retrofit service proxies. A client passed to initOkHttpClient replaces the factory
 * clients in every getter, and initBaseUrl has to run before the V1, V2 and V2Replace getters.
 */
class GAPIService {

    /**
     * 接口请求的地址
     */
    private String base_url;

    private OkHttpClient client;

    /**
     * A new Retrofit instance is built on every call, so callers should keep the services they get
     * back.
     */
    private n_2 getRetrofit(String baseUrl, boolean isHttps) {
        n_2.b retrofitBulider = new n_2.b();

        retrofitBulider.a(baseUrl);

        OkHttpClient okHttpClient = client;

        if (okHttpClient == null) {
            if (isHttps) {
                okHttpClient = OkHttpClientFactory.getInstance().newHttpsV2();
            } else {
                okHttpClient = OkHttpClientFactory.getInstance().newHttpV2();
            }
        }

        retrofitBulider.a(okHttpClient);

        retrofitBulider.a(e_2.a());
        retrofitBulider.a(GsonConverterFactory.create(GsonFactory.newGson()));

        return retrofitBulider.a();
    }

    /**
     * This builder has its adapter and converter set but no URL or client. The caller adds both.
     */
    private n_2.b getRetrofitBuilder(){
        n_2.b retrofitBulider = new n_2.b();
        retrofitBulider.a(e_2.a());
        retrofitBulider.a(GsonConverterFactory.create(GsonFactory.newGson()));

        return retrofitBulider;
    }

    /**
     * @param apiService
     * @param baseUrl
     * @param <T>
     * @return
     */
    public <T> T getService(Class<T> apiService, String baseUrl) {
        return getRetrofit(baseUrl, true).a(apiService);
    }


    /**
     * 走v1, 使用不添加拦截器的https客户端
     * @param apiService
     * @param <T>
     * @return
     */
    public <T> T getServiceV1(Class<T> apiService) {
        n_2.b retrofitBulider = getRetrofitBuilder();

        retrofitBulider.a(base_url);

        OkHttpClient okHttpClient = client;

        if (okHttpClient == null) {
            okHttpClient = OkHttpClientFactory.getInstance().newHttps();
        }

        retrofitBulider.a(okHttpClient);

        n_2 retrofit = retrofitBulider.a();
        return retrofit.a(apiService);
    }

    /**
     * 此方法主要用来构造被替换的接口
     * @param apiService
     * @param <T>
     * @return
     */
    public <T> T getServiceV2(Class<T>apiService){
        n_2.b retrofitBulider = getRetrofitBuilder();

        retrofitBulider.a(base_url);

        OkHttpClient okHttpClient = client;

        if (okHttpClient == null) {
            okHttpClient = OkHttpClientFactory.getInstance().newHttpsV2();
        }

        retrofitBulider.a(okHttpClient);

        n_2 retrofit = retrofitBulider.a();
        return retrofit.a(apiService);
    }

    /**
     * 该方法主要用于接口替换
     * @param apiService
     * @param <T>
     * @return
     */
    public <T> T getServiceV2Replace(Class<T>apiService){
        n_2.b retrofitBulider = getRetrofitBuilder();

        // This needs base_url to be set. Only the "/api/" segment is replaced, and a URL without
        // it is used unchanged.
        String baseurl = base_url.replace("/api/","/v3/");
        retrofitBulider.a(baseurl);

        OkHttpClient okHttpClient = client;

        if (okHttpClient == null) {
            okHttpClient = OkHttpClientFactory.getInstance().newHttpsV2();
        }

        retrofitBulider.a(okHttpClient);

        n_2 retrofit = retrofitBulider.a();
        return retrofit.a(apiService);
    }


    /**
     * 设置base_url
     *
     * @param url
     */
    public void initBaseUrl(String url) {
        base_url = url;
    }

    /**
     * 设置OKHttpClient
     *
     * @param okHttpClient
     */
    public void initOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }


}
