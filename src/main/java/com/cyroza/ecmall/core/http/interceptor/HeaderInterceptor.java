/*
 * Interceptor that fills in missing User-Agent and gparams headers from the header info, then
 * applies its extra header map before sending the request on.
 */
package com.cyroza.ecmall.core.http.interceptor;

import android.text.TextUtils;

import com.cyroza.ecmall.frame.http.core.IHeaderInfo;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HeaderInterceptor implements Interceptor {

    private IHeaderInfo mHeaderInfo;

    public HeaderInterceptor(IHeaderInfo headerInfo) {
        this.mHeaderInfo = headerInfo;
    }

    /**
     * Headers the caller already set, if non-empty, are left untouched; getGParams is called only
     * when the gparams header is absent or empty.
     */
    public void addUAParamsHeader(Request.Builder builder, Request request) {
        //外部的UA和gparams，则不处理
        String ua = request.header("User-Agent");
        String gparams = request.header("gparams");
        //加入UA
        if (TextUtils.isEmpty(ua)) {
            builder.addHeader("User-Agent", mHeaderInfo.getUserAgent());
        }
        //加入GParams
        if (TextUtils.isEmpty(gparams)) {
            builder.addHeader("gparams", mHeaderInfo.getGParams());
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        addUAParamsHeader(builder, request);
        Request newRequest;
        if (mHeaderInfo != null) {
            HashMap<String, String> hashMap = mHeaderInfo.getGHeader();
            // A null map means no extra headers; the request proceeds with only the User-Agent and
            // gparams additions.
            if (hashMap == null) {
                newRequest = builder.build();
                return chain.proceed(newRequest);
            }
            for (String key : hashMap.keySet()) {
                String value = hashMap.get(key);
                // header() replaces existing values for that name, so a map entry overrides the
                // caller's header and the User-Agent or gparams just added.
                builder.header(key, value);
            }
        }

        newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
