/*
 * Builds and caches three OkHttp clients from one HttpManagerConfig, which init must supply before
 * any client getter runs, because Factory.create reads config and VersionedFactory reads the
 * application. Factory works as a template: create applies the common timeout, retry, redirect and
 * cache settings, then calls the subclass hook. V2 wraps Http or Https, adding logging, proxy and
 * the configured interceptors before it hands over to the wrapped hook, while newHttps uses Https
 * alone. Each getter switches the HttpsOrHttpInterceptor inside its cached client, so that shared
 * state changes on every call.
 */
package com.mx.ixtero;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.cyroza.ecmall.frame.http.internal.GHttpManager;
import com.cyroza.ecmall.frame.http.internal.config.HttpManagerConfig;
import com.cyroza.mobile.core.http.interceptor.HttpsOrHttpInterceptor;

import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientFactory {

    /**
     * Lazily created shared instance; getInstance locks on GHttpManager.class, not on this class.
     */
    public static OkHttpClientFactory mInstance;

    private Application application;
    private HttpManagerConfig config;
    private boolean isDebug;

    /**
     * Cached clients, built on first request and then returned to every later caller: plain,
     * HTTPS, and HTTPS without the configured interceptors.
     */
    private OkHttpClient okHttpClient;
    private OkHttpClient okHttpsClient;
    private OkHttpClient okHttpClientNoInter;


    public static OkHttpClientFactory getInstance() {

        if (mInstance == null) {
            synchronized (GHttpManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientFactory();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns the first HttpsOrHttpInterceptor among the client's application interceptors, or
     * null when there is none; network interceptors are not searched.
     */
    private HttpsOrHttpInterceptor getInterceptor(OkHttpClient httpClient){
        HttpsOrHttpInterceptor httpsOrHttpInterceptor = null;
        List<Interceptor> interceptors = httpClient.interceptors();
        for (Interceptor interceptor : interceptors){
            if(interceptor instanceof HttpsOrHttpInterceptor){
                httpsOrHttpInterceptor = (HttpsOrHttpInterceptor) interceptor;
                break;
            }
        }

        return httpsOrHttpInterceptor;
    }

    /**
     * 初始化OkHttpClient工厂配置
     *
     * @param app
     * @param config
     * @param isdebug
     */
    public void init(Application app, HttpManagerConfig config, boolean isdebug) {
        // A null config is rejected at once, since every client build reads its timeouts and
        // flags.
        if (config == null) {
            throw new IllegalStateException("Error OkHttpClientFactoryV2 init with config is null");
        }
        this.config = config;
        application = app;
        isDebug = isdebug;
    }

    /**
     * v2
     * http://用该OkHttpClientFactory构建OkHttpClient
     *
     * @return
     */
    public OkHttpClient newHttpV2() {
        // Built once from V2 around Http, so it carries logging, proxy and the configured
        // interceptors but no custom SSL settings.
        if(okHttpClient == null){
            okHttpClient = new V2(new Http()).create();
        }

        // The HTTP client turns off HTTPS support on its own interceptor each time it is requested.
        HttpsOrHttpInterceptor httpsOrHttpInterceptor = getInterceptor(okHttpClient);
        if(httpsOrHttpInterceptor != null){
            httpsOrHttpInterceptor.setSupportedHttps(false);
        }

        return okHttpClient;
    }

    /**
     * v2
     * !!! 不添加拦截器 主要用于OkHttpClientfactory构建 OkHttpClient
     *
     * @return
     */
    public OkHttpClient newHttps() {
        // Https alone skips VersionedFactory, so this client gets none of the configured
        // interceptors, logging or proxy setting, only the common settings and SSL.
        if(okHttpClientNoInter == null){
            okHttpClientNoInter = new Https().create();
        }
        HttpsOrHttpInterceptor httpsOrHttpInterceptor = getInterceptor(okHttpClientNoInter);
        if(httpsOrHttpInterceptor != null){
            httpsOrHttpInterceptor.setSupportedHttps(false);
        }

        return okHttpClientNoInter;
    }

    /**
     * v2
     * https://用该OkHttpClientFactory构建OkHttpClient
     *
     * @return
     */
    public OkHttpClient newHttpsV2() {
        if(okHttpsClient == null){
            // The HTTPS client switches its own interceptor to HTTPS on each call.
            okHttpsClient = new V2(new Https()).create();
        }

        HttpsOrHttpInterceptor httpsOrHttpInterceptor = getInterceptor(okHttpsClient);
        if(httpsOrHttpInterceptor != null){
            httpsOrHttpInterceptor.setSupportedHttps(true);
        }

        return okHttpsClient;
    }


    /**
     * v2工厂类
     */
    private class V2 extends VersionedFactory {

        /**
         * The wrapped factory is Http or Https; its hook runs after the versioned additions.
         */
        public V2(Factory factory) {
            super(factory);
        }

        @Override
        protected void buildOkHttpClient(OkHttpClient.Builder ob) {
            super.buildOkHttpClient(ob);

        }
    }


    /**
     * Https工厂
     */
    private class Https extends Factory {
        @Override
        protected void buildOkHttpClient(OkHttpClient.Builder ob) {
            // Both the trust manager and the socket factory must be present; with either missing,
            // OkHttp keeps its default TLS setup.
            if (config.getX509TrustManager() != null && config.getSslSocketFactory() != null) {
                ob.sslSocketFactory(config.getSslSocketFactory(), config.getX509TrustManager());
            }
        }
    }


    /**
     * Http工厂
     */
    private class Http extends Factory {
        /**
         * Plain variant that adds nothing beyond the common settings.
         */
        @Override
        protected void buildOkHttpClient(OkHttpClient.Builder ob) {

        }
    }


    /**
     * 抽象OkHttpClient 工厂
     */
    private abstract class Factory {

        /**
         * Timeouts come from config in seconds, e.g. a connect timeout of 15 gives 15 s; the
         * subclass hook runs after these settings so it can add to them.
         */
        public OkHttpClient create() {
            OkHttpClient.Builder okHttpBulider = new OkHttpClient.Builder();
            okHttpBulider.connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS);
            okHttpBulider.writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS);
            okHttpBulider.readTimeout(config.getReadTimeout(), TimeUnit.SECONDS);
            okHttpBulider.retryOnConnectionFailure(config.isRetryOnConnectionFailure());
            okHttpBulider.followRedirects(config.isFollowRedirects());
            okHttpBulider.followSslRedirects(config.isFollowSslRedirects());

            // A cache is set only when configured; otherwise OkHttp caches no responses.
            if (config.getCache() != null) {
                okHttpBulider.cache(config.getCache());
            }

            buildOkHttpClient(okHttpBulider);

            return okHttpBulider.build();
        }

        protected abstract void buildOkHttpClient(OkHttpClient.Builder ob);

    }

    /**
     * 构造OkhttpClient工程类
     */
    private abstract class VersionedFactory extends Factory {
        private final Factory baseFactory;
        protected final Context context;

        /**
         * The application's context is read here, so init must have supplied a non-null
         * Application before a V2 is built.
         */
        public VersionedFactory(Factory baseFactory) {
            this.baseFactory = baseFactory;
            context = application.getApplicationContext();
        }

        @Override
        protected void buildOkHttpClient(OkHttpClient.Builder ob) {
            // Logging is added first, so as the outermost application interceptor it logs each
            // request before the configured interceptors change it.
            if (isDebug) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.d("apiinterceptor",message);
                    }
                });
                ob.addInterceptor(loggingInterceptor);
            }
            // With proxies disabled, the client connects directly and ignores system proxy
            // settings.
            if (config.isDisableProxy()) {
                ob.proxy(Proxy.NO_PROXY);
            }

            // Null or empty lists are skipped; apart from HttpsOrHttpInterceptor, the same
            // interceptor instances are shared by both V2 clients.
            List<Interceptor> interceptorList = config.getInterceptors();
            List<Interceptor> netInterceptorList = config.getNetworkInterceptors();
            if (interceptorList != null && interceptorList.size() > 0) {
                for (Interceptor interceptor : interceptorList) {
                    // each client gets its own HttpsOrHttpInterceptor, so switching one client's scheme leaves the other's
                    ob.addInterceptor(interceptor instanceof HttpsOrHttpInterceptor ? new HttpsOrHttpInterceptor() : interceptor);
                }
            }

            if (netInterceptorList != null && netInterceptorList.size() > 0) {
                for (Interceptor interceptor : netInterceptorList) {
                    ob.addNetworkInterceptor(interceptor);
                }
            }
            // The wrapped factory's hook runs last, e.g. Https adding its SSL socket factory.
            baseFactory.buildOkHttpClient(ob);
        }
    }


}
