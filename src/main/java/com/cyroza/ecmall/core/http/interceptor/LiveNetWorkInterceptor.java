/*
 * Interceptor that throws NetException before touching the request when NetUtils reports no usable
 * network; otherwise it forwards the request unchanged.
 */
package com.cyroza.ecmall.core.http.interceptor;

import android.content.Context;

import com.cyroza.ecmall.core.http.interceptor.exception.NetException;
import com.cyroza.mobile.frame.gutils.NetUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 当连网的时候，直接交给下一个拦截器处理
 * 当没有网络的时候，抛出 NetException
 */
public class LiveNetWorkInterceptor implements Interceptor {
    private Context mContext;

    public LiveNetWorkInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Checked on each call, so requests made after connectivity returns pass again without any
        // reset.
        if (!NetUtils.isNetAvailable(mContext)) {
            throw new NetException();
        }
        Request request = chain.request();
        return chain.proceed(request);
    }
}
