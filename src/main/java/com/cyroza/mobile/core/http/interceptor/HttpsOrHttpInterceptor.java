package com.cyroza.mobile.core.http.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rewrites each request's scheme to https while HTTPS is supported (the default) and to http
 * otherwise. A port left at the old scheme's default moves to the new scheme's default (80/443);
 * any other port is kept.
 */
public class HttpsOrHttpInterceptor implements Interceptor {

    /**
     * volatile, since the flag can be set on any thread while OkHttp threads read it per request.
     */
    private volatile boolean supportedHttps = true;

    public void setSupportedHttps(boolean supportedHttps) {
        this.supportedHttps = supportedHttps;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String scheme = supportedHttps ? "https" : "http";
        // The request already has the wanted scheme, so it passes through unchanged.
        if (scheme.equals(url.scheme())) {
            return chain.proceed(request);
        }
        HttpUrl.Builder builder = url.newBuilder().scheme(scheme);
        if (url.port() == HttpUrl.defaultPort(url.scheme())) {
            builder.port(HttpUrl.defaultPort(scheme));
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
