/*
 * Interceptor that adds the stored cookie string to requests lacking a Cookie header, then passes
 * any Set-Cookie values from the response to the header info for storage. An existing non-empty
 * Cookie header always wins over the stored one.
 */
package com.cyroza.ecmall.core.http.interceptor;

import android.text.TextUtils;

import com.cyroza.ecmall.frame.http.core.IHeaderInfo;
import com.cyroza.ecmall.frame.http.utils.GHttpInterceptUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {
    private IHeaderInfo mHeaderInfo;

    public CookieInterceptor(IHeaderInfo headerInfo) {
        this.mHeaderInfo = headerInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        //加入GHeaderInfo中的Cookie
        //如果Request中没有Cookie,则使用GHeaderInfo中Cookie,否则使用Request中的Cookie.
        String cookieStr = request.header("Cookie");
        String localCookie = mHeaderInfo.getCookieInfo();
        // Both must hold: with no stored cookie, null or empty, no header is added at all.
        if (TextUtils.isEmpty(cookieStr) && !TextUtils.isEmpty(localCookie)) {
            builder.addHeader("Cookie", localCookie);
        }
        //加入GsetCookie
        Response response = chain.proceed(builder.build());
        if (response != null) {
            List<String> cookies = response.headers("Set-Cookie");
            // Storing happens after the response returns, so cookies set by this response reach
            // only later requests.
            if (!GHttpInterceptUtils.isEmptyList(cookies)) {
                mHeaderInfo.storeCookies(cookies);
            }
        }
        return response;
    }
}
