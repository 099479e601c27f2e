/*
 * Builds a new Retrofit with the RxJava call adapter and Gson converter on every service request,
 * then creates the proxy for the given interface. A client set by initOkHttpClient overrides all
 * getters; otherwise each getter asks OkHttpClientFactory for one of its cached clients, so that
 * factory must be initialised first. initBaseUrl must run before the V1 and V2 getters, since they
 * read base_url.
 */
package com.mx.ixtero.base;

import com.mx.obverel.json.GsonFactory;
import com.mx.obverel.net.converter.GsonConverterFactory;
import com.mx.ixtero.OkHttpClientFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

class GAPIService {

    /**
     * 接口请求的地址
     */
    private String base_url;

    /**
     * Optional override; while it is null, each getter picks a client from the factory.
     */
    private OkHttpClient client;

    /**
     * isHttps matters only when no override is set: true selects newHttpsV2, false selects
     * newHttpV2.
     */
    private Retrofit getRetrofit(String baseUrl, boolean isHttps) {
        Retrofit.Builder retrofitBulider = new Retrofit.Builder();

        // Retrofit rejects a null base URL and one whose path does not end in '/'.
        retrofitBulider.baseUrl(baseUrl);

        OkHttpClient okHttpClient = client;

        if (okHttpClient == null) {
            if (isHttps) {
                okHttpClient = OkHttpClientFactory.getInstance().newHttpsV2();
            } else {
                okHttpClient = OkHttpClientFactory.getInstance().newHttpV2();
            }
        }

        retrofitBulider.client(okHttpClient);

        retrofitBulider.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        retrofitBulider.addConverterFactory(GsonConverterFactory.create(GsonFactory.newGson()));

        return retrofitBulider.build();
    }

    private Retrofit.Builder getRetrofitBuilder(){
        Retrofit.Builder retrofitBulider = new Retrofit.Builder();
        retrofitBulider.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        retrofitBulider.addConverterFactory(GsonConverterFactory.create(GsonFactory.newGson()));

        return retrofitBulider;
    }

    /**
     * @param apiService
     * @param baseUrl
     * @param <T>
     * @return
     */
    public <T> T getService(Class<T> apiService, String baseUrl) {
        // Always asks for the HTTPS client, whatever scheme baseUrl uses.
        return getRetrofit(baseUrl, true).create(apiService);
    }


    /**
     * 走v1, 使用不添加拦截器的https客户端
     * @param apiService
     * @param <T>
     * @return
     */
    public <T> T getServiceV1(Class<T> apiService) {
        Retrofit.Builder retrofitBulider = getRetrofitBuilder();

        retrofitBulider.baseUrl(base_url);

        OkHttpClient okHttpClient = client;

        if (okHttpClient == null) {
            // Picks the client built without the configured interceptors or logging.
            okHttpClient = OkHttpClientFactory.getInstance().newHttps();
        }

        retrofitBulider.client(okHttpClient);

        Retrofit retrofit = retrofitBulider.build();
        return retrofit.create(apiService);
    }

    /**
     * 此方法主要用来构造被替换的接口
     * @param apiService
     * @param <T>
     * @return
     */
    public <T> T getServiceV2(Class<T>apiService){
        Retrofit.Builder retrofitBulider = getRetrofitBuilder();

        retrofitBulider.baseUrl(base_url);

        OkHttpClient okHttpClient = client;

        if (okHttpClient == null) {
            // newHttpsV2 also switches that shared client's interceptor to HTTPS on every call.
            okHttpClient = OkHttpClientFactory.getInstance().newHttpsV2();
        }

        retrofitBulider.client(okHttpClient);

        Retrofit retrofit = retrofitBulider.build();
        return retrofit.create(apiService);
    }

    /**
     * 该方法主要用于接口替换
     * @param apiService
     * @param <T>
     * @return
     */
    public <T> T getServiceV2Replace(Class<T>apiService){
        Retrofit.Builder retrofitBulider = getRetrofitBuilder();

        String baseurl = base_url.replace("/api/","/v3/");
        retrofitBulider.baseUrl(baseurl);

        OkHttpClient okHttpClient = client;

        if (okHttpClient == null) {
            okHttpClient = OkHttpClientFactory.getInstance().newHttpsV2();
        }

        retrofitBulider.client(okHttpClient);

        Retrofit retrofit = retrofitBulider.build();
        return retrofit.create(apiService);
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
