/*
 * Carries HTTP client settings, which are assembled with a fluent Builder from newBuilder and
 * turned into a config by build. The private constructor copies every builder field and puts the
 * interceptors into the config's own lists, so adding to the builder afterwards leaves a built
 * config unchanged. GHttpManager reads the timeouts, redirect and retry flags, cache, proxy
 * switch, interceptors and TLS pair. Within this class the base URL, call factory, executors,
 * certificates and debug flag are only stored and returned. getCookieJar can substitute a locally
 * backed jar when local cookies were enabled with a context.
 */
package com.cyroza.ecmall.frame.http.internal.config;

import android.content.Context;

import com.cyroza.mobile.frame.ghttp.cookielocalmanager.CookiesManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpManagerConfig {
    private Cache cache;
    private Call.Factory callFactory;
    private Executor callbackExecutor;
    private HttpUrl baseUrl;
    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager x509TrustManager;
    private ExecutorService executorService;
    private boolean followSslRedirects;
    private boolean followRedirects;
    private boolean retryOnConnectionFailure;
    private int connectTimeout;
    private int readTimeout;
    private int writeTimeout;
    /**
     * Final and filled by addAll in the constructor; the getters return these live lists, so
     * callers can still add to them after build.
     */
    private final List<Interceptor> interceptors = new ArrayList();
    private final List<Interceptor> networkInterceptors = new ArrayList();
    private boolean disableProxy;
    private CookieJar mCookieJar;
    /**
     * False unless the builder enabled it; decides whether getCookieJar substitutes a
     * CookiesManager.
     */
    private boolean cookieLocalEnable =false;
    private InputStream[] certs;
    private boolean debugEnble = false;
    private Context mContext;

    /**
     * Returns its argument unchanged so it can be used inline, as in client(); a null argument
     * throws NullPointerException carrying the given message.
     */
    static <T> T checkNotNull(T object, String message) {
        if(object == null) {
            throw new NullPointerException(message);
        } else {
            return object;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public HttpUrl getBaseUrl() {
        return this.baseUrl;
    }

    public Cache getCache() {
        return this.cache;
    }

    public Call.Factory getCallFactory() {
        return this.callFactory;
    }

    public Executor getCallbackExecutor() {
        return this.callbackExecutor;
    }

    /**
     * Returns the array the builder was given, not a copy.
     */
    public InputStream[] getCerts() {
        return this.certs;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    /**
     * With local cookies enabled, every call builds a new CookiesManager from the stored context
     * and overwrites mCookieJar, so two calls return different instances; otherwise it returns the
     * jar set through cookieJar(), which may be null.
     */
    public CookieJar getCookieJar() {
        if (this.cookieLocalEnable) {
            this.mCookieJar = new CookiesManager(this.mContext);
        }
        return this.mCookieJar;
    }

    public ExecutorService getExecutorService() {
        return this.executorService;
    }

    public List<Interceptor> getInterceptors() {
        return this.interceptors;
    }

    public List<Interceptor> getNetworkInterceptors() {
        return this.networkInterceptors;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return this.sslSocketFactory;
    }

    public int getWriteTimeout() {
        return this.writeTimeout;
    }

    public X509TrustManager getX509TrustManager() {
        return this.x509TrustManager;
    }

    public boolean isDebugEnble() {
        return this.debugEnble;
    }

    public boolean isDisableProxy() {
        return this.disableProxy;
    }

    public boolean isFollowRedirects() {
        return this.followRedirects;
    }

    public boolean isFollowSslRedirects() {
        return this.followSslRedirects;
    }

    public boolean isRetryOnConnectionFailure() {
        return this.retryOnConnectionFailure;
    }

    /**
     * Copies each builder field; interceptors are copied element by element, while the certificate
     * array, cache and other objects are shared by reference.
     */
    private HttpManagerConfig(HttpManagerConfig.Builder builder) {
        this.interceptors.addAll(builder.interceptors);
        this.networkInterceptors.addAll(builder.networkInterceptors);
        this.cache = builder.cache;
        this.sslSocketFactory = builder.sslSocketFactory;
        this.x509TrustManager = builder.x509TrustManager;
        this.followSslRedirects = builder.followSslRedirects;
        this.followRedirects = builder.followRedirects;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.callFactory = builder.callFactory;
        this.baseUrl = builder.baseUrl;
        this.callbackExecutor = builder.callbackExecutor;
        this.disableProxy = builder.disableProxy;
        this.executorService = builder.executorService;
        this.mCookieJar = builder.cookieJar;
        this.cookieLocalEnable = builder.cookieLocalEnable;
        this.certs = builder.certs;
        this.debugEnble = builder.debugEnble;
        this.mContext = builder.mContext;
    }

    public static final class Builder {
        /**
         * Kept in the order added and copied into the config on build.
         */
        private List<Interceptor> interceptors = new ArrayList();
        private List<Interceptor> networkInterceptors = new ArrayList();
        private Cache cache;
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager x509TrustManager;
        /**
         * Redirects and retry default to on and each timeout to 30, which GHttpManager applies as
         * seconds; disableProxy and cookieLocalEnable default to false.
         */
        private boolean followSslRedirects = true;
        private boolean followRedirects = true;
        private boolean retryOnConnectionFailure = true;
        private int connectTimeout = 30;
        private int readTimeout = 30;
        private int writeTimeout = 30;
        private Call.Factory callFactory;
        private HttpUrl baseUrl;
        private Executor callbackExecutor;
        private ExecutorService executorService;
        private boolean disableProxy;
        private CookieJar cookieJar;
        private boolean cookieLocalEnable;
        private InputStream[] certs;
        private boolean debugEnble;
        private Context mContext;

        private Builder() {
        }

        public HttpManagerConfig.Builder addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public HttpManagerConfig.Builder addNetworkInterceptor(Interceptor interceptor) {
            this.networkInterceptors.add(interceptor);
            return this;
        }

        public HttpManagerConfig.Builder baseUrl(HttpUrl baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Example: null throws NullPointerException with "baseUrl == null"; a string HttpUrl.parse
         * rejects, such as one with an ftp scheme, throws IllegalArgumentException; a valid http
         * or https URL is parsed and stored through the HttpUrl overload.
         */
        public HttpManagerConfig.Builder baseUrl(String baseUrl) {
            HttpManagerConfig.checkNotNull(baseUrl, "baseUrl == null");
            HttpUrl httpUrl = HttpUrl.parse(baseUrl);
            if(httpUrl == null) {
                throw new IllegalArgumentException("Illegal URL: " + baseUrl);
            } else {
                return this.baseUrl(httpUrl);
            }
        }

        /**
         * Each call creates a separate config from the current builder state, so one builder can
         * produce several configs.
         */
        public HttpManagerConfig build() {
            return new HttpManagerConfig(this);
        }

        public HttpManagerConfig.Builder cache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public HttpManagerConfig.Builder callFactory(Call.Factory callFactory) {
            this.callFactory = callFactory;
            return this;
        }

        public HttpManagerConfig.Builder callbackExecutor(Executor callbackExecutor) {
            this.callbackExecutor = callbackExecutor;
            return this;
        }

        public HttpManagerConfig.Builder certs(InputStream[] certs) {
            this.certs = certs;
            return this;
        }

        /**
         * OkHttpClient implements Call.Factory, so the client is stored as the call factory; a
         * null client throws NullPointerException.
         */
        public HttpManagerConfig.Builder client(OkHttpClient client) {
            return this.callFactory(HttpManagerConfig.checkNotNull(client, "client == null"));
        }

        /**
         * Not checked here; GHttpManager passes it to OkHttp as seconds, where 0 means no timeout
         * and a negative value is rejected by OkHttp.
         */
        public HttpManagerConfig.Builder connectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public HttpManagerConfig.Builder cookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        /**
         * The context is stored even when the flag is false, since getCookieJar needs it to build
         * a CookiesManager.
         */
        public HttpManagerConfig.Builder cookieLocalEnable(boolean cookieLocalEnable,Context context) {
            this.cookieLocalEnable = cookieLocalEnable;
            this.mContext = context;
            return this;
        }

        public HttpManagerConfig.Builder debugEnble(boolean debugEnble) {
            this.debugEnble = debugEnble;
            return this;
        }

        public HttpManagerConfig.Builder executorService(ExecutorService executorService) {
            this.executorService = executorService;
            return this;
        }

        public HttpManagerConfig.Builder followRedirects(boolean followRedirects) {
            this.followRedirects = followRedirects;
            return this;
        }

        public HttpManagerConfig.Builder followSslRedirects(boolean followSslRedirects) {
            this.followSslRedirects = followSslRedirects;
            return this;
        }

        public HttpManagerConfig.Builder readTimeout(int timeout) {
            this.readTimeout = timeout;
            return this;
        }

        public HttpManagerConfig.Builder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }

        /**
         * Takes a boxed Boolean and unboxes it, so passing null throws NullPointerException.
         */
        public HttpManagerConfig.Builder setDisableProxy(Boolean disableProxy) {
            this.disableProxy = disableProxy.booleanValue();
            return this;
        }

        /**
         * Set as a pair because GHttpManager applies them only when both are non-null.
         */
        public HttpManagerConfig.Builder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager x509TrustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.x509TrustManager = x509TrustManager;
            return this;
        }

        public HttpManagerConfig.Builder writeTimeout(int timeout) {
            this.writeTimeout = timeout;
            return this;
        }
    }
}
