/*
 * Holds one process-wide OkHttpClient built from an HttpManagerConfig and an Android Context.
 * Callers get the singleton from getInstance and must call an init overload before getClient or
 * getCookie, which throw IllegalStateException until a context and config are stored. init stores
 * its arguments but builds a client only when none exists yet, so a second init keeps the old
 * client. resetMClient clears the client first to force a rebuild. The persistent cookie jar is
 * created once, with the first client, and survives every reset.
 */
package com.cyroza.ecmall.frame.http.internal;

import android.content.Context;

import com.cyroza.ecmall.frame.http.internal.config.HttpManagerConfig;
import com.cyroza.ecmall.frame.http.internal.cookie.CookieListener;
import com.cyroza.ecmall.frame.http.internal.cookie.PersistentCookieJar;
import com.cyroza.ecmall.frame.http.internal.cookie.cache.SetCookieCache;
import com.cyroza.ecmall.frame.http.internal.cookie.persistence.SharedPrefsCookiePersistor;

import java.net.Proxy;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class GHttpManager {
    private static final String ERROR_NOT_INIT = "GHttpManager not init";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile GHttpManager mInstance;
    private OkHttpClient mClient;
    private HttpManagerConfig mConfig;
    private Context mContext;
    private PersistentCookieJar mCookieJar;
    private CookieListener mCookieListener;

    private GHttpManager() {
    }

    private void checkConfig() {
        if(this.mContext == null || this.mConfig == null) {
            throw new IllegalStateException("GHttpManager not init");
        }
    }

    /**
     * Maps config values onto an OkHttpClient.Builder, reading timeouts as seconds, so the builder
     * default of 30 gives 30 second timeouts; does nothing when mClient already exists.
     */
    private void confOKHttp() {
        this.checkConfig();
        if(this.mClient == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(this.mConfig.getConnectTimeout(), TimeUnit.SECONDS);
            clientBuilder.writeTimeout(this.mConfig.getWriteTimeout(), TimeUnit.SECONDS);
            clientBuilder.readTimeout(this.mConfig.getReadTimeout(), TimeUnit.SECONDS);
            clientBuilder.retryOnConnectionFailure(this.mConfig.isRetryOnConnectionFailure());
            clientBuilder.followRedirects(this.mConfig.isFollowRedirects());
            clientBuilder.followSslRedirects(this.mConfig.isFollowSslRedirects());
            // Created only when absent, so the listener from the first init stays attached even
            // after resetMClient, which passes null.
            if(this.mCookieJar == null) {
                this.mCookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this.mContext), this.mCookieListener);
            }

            if(this.mConfig.getCache() != null) {
                clientBuilder.cache(this.mConfig.getCache());
            }

            // When disableProxy is false no proxy is set and OkHttp's own proxy selection applies.
            if(this.mConfig.isDisableProxy()) {
                clientBuilder.proxy(Proxy.NO_PROXY);
            }

            List<Interceptor> interceptors = this.mConfig.getInterceptors();
            List<Interceptor> networkInterceptors = this.mConfig.getNetworkInterceptors();
            // Interceptors are added in list order, which is the order OkHttp runs them.
            if(interceptors != null && interceptors.size() > 0) {
                Iterator<Interceptor> interceptorIterator = interceptors.iterator();

                while(interceptorIterator.hasNext()) {
                    Interceptor interceptor = interceptorIterator.next();
                    clientBuilder.addInterceptor(interceptor);
                }
            }

            if(networkInterceptors != null && networkInterceptors.size() > 0) {
                Iterator<Interceptor> networkInterceptorIterator = networkInterceptors.iterator();

                while(networkInterceptorIterator.hasNext()) {
                    Interceptor networkInterceptor = networkInterceptorIterator.next();
                    clientBuilder.addNetworkInterceptor(networkInterceptor);
                }
            }

            // Both parts are required; if either is null the default TLS setup is kept.
            if(this.mConfig.getX509TrustManager() != null && this.mConfig.getSslSocketFactory() != null) {
                clientBuilder.sslSocketFactory(this.mConfig.getSslSocketFactory(), this.mConfig.getX509TrustManager());
            }

            this.mClient = clientBuilder.build();
        }

    }

    /**
     * Only validates that init stored a context and config; builds nothing.
     */
    private void confRetrofit() {
        this.checkConfig();
    }

    public static GHttpManager getInstance() {
        if(mInstance == null) {
            synchronized(GHttpManager.class) {
                if(mInstance == null) {
                    mInstance = new GHttpManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Returns the client from the first init or the latest resetMClient.
     */
    public OkHttpClient getClient() {
        this.checkConfig();
        return this.mClient;
    }

    public PersistentCookieJar getCookie() {
        this.checkConfig();
        return this.mCookieJar;
    }

    public OkHttpClient init(Context context, HttpManagerConfig config, CookieListener cookieListener) {
        this.mContext = context;
        this.mConfig = config;
        this.mCookieListener = cookieListener;
        this.confOKHttp();
        this.confRetrofit();
        return this.mClient;
    }

    /**
     * Nulling mClient makes confOKHttp build a fresh client from the new config; the cookie jar is
     * not replaced.
     */
    public OkHttpClient resetMClient(Context context, HttpManagerConfig config) {
        this.mClient = null;
        return this.init(context, config, null);
    }

    public OkHttpClient init(Context context, HttpManagerConfig config) {
        return this.init(context, config, null);
    }
}
