package com.cyroza.ecmall.core.app;

import android.app.Application;
import android.content.Context;

import com.cyroza.ecmall.core.http.GHeaderInfo;
import com.cyroza.ecmall.core.http.interceptor.AppInterceptor;
import com.cyroza.ecmall.core.http.interceptor.CookieInterceptor;
import com.cyroza.ecmall.core.http.interceptor.PlusSignInterceptor;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.ecmall.frame.app.GFrameApp;
import com.cyroza.ecmall.frame.http.core.GHttp;
import com.cyroza.ecmall.frame.http.core.OkHttpStack;
import com.cyroza.ecmall.frame.http.internal.GHttpManager;
import com.cyroza.ecmall.frame.http.internal.config.HttpManagerConfig;
import com.cyroza.mobile.widget.toast.ToastUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.HashMap;

/**
 * The app's Application: holds the process context the core reads statically and sets the core
 * going (images, toasts, preferences, stored cookies, the signed HTTP chain).
 */
public class GlobalApplication_ extends Application {
    public static Context mDemoApp_;
    /** "Y" when the host asked for quick (one-key) login. */
    public static String isQuickLogin;
    /** True when the server takes plain http (its setting names an http:// address). */
    public static boolean isSupportedHttp;

    @Override
    public void onCreate() {
        super.onCreate();
        mDemoApp_ = this;
        // Settings read at start: the debug environment and the server's scheme.
        AppConfig.DEBUG = Boolean.getBoolean("dabanjia.debug");
        isSupportedHttp = AppConstants.SERVER_URL.startsWith("http://");
        GFrameApp.isAppSupportedHttps = !isSupportedHttp;
        Fresco.initialize(this);
        ToastUtils.init(this);
        PreferenceUtils.getSharePreferfence(this);
        HashMap<String, String> cookies = PreferenceUtils.getObjectInfo(GlobalConfig.COOKIE_INFO_KEY);
        if (cookies != null) {
            GlobalConfig.getInstance().cookieMap.putAll(cookies);
        }
        GHeaderInfo headerInfo = new GHeaderInfo(this);
        HttpManagerConfig config = HttpManagerConfig.newBuilder()
                .addInterceptor(new PlusSignInterceptor(headerInfo))
                .addInterceptor(new AppInterceptor(headerInfo))
                .addInterceptor(new CookieInterceptor(headerInfo))
                .build();
        GHttp.getInstance().initGHttp(OkHttpStack.getInstance(GHttpManager.getInstance().init(this, config)));
    }
}
