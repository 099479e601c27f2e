package com.cyroza.ecmall.core.app;

import android.app.Application;
import android.content.Context;

import com.cyroza.ecmall.frame.app.GFrameApp;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.login.config.LoginConfig;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The app's Application: holds the process context the core reads statically, starts the image
 * pipeline and builds the login module (LoginManager.Builder), which sets up toasts, preferences,
 * stored cookies, the signed HTTP chain and the device fingerprint.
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
        boolean debug = Boolean.getBoolean("dabanjia.debug");
        AppConfig.DEBUG = debug;
        isSupportedHttp = AppConstants.SERVER_URL.startsWith("http://");
        GFrameApp.isAppSupportedHttps = !isSupportedHttp;
        Fresco.initialize(this);
        new LoginManager.Builder(this).name("dabanjia").loginConfig(loginConfig()).debug(debug).build();
    }

    /**
     * The login module's app key and keys come from the settings (dabanjia.appKey,
     * dabanjia.login.*); a key left unset falls back to GSecret's native keys.
     */
    private static LoginConfig loginConfig() {
        LoginConfig config = new LoginConfig();
        config.setLoginAppID(AppConfig.MCP_APP_KEY);
        config.loginKey = System.getProperty("dabanjia.login.loginKey");
        config.loginDesKey = System.getProperty("dabanjia.login.loginDesKey");
        config.privateKey = System.getProperty("dabanjia.login.privateKey");
        config.findPasswordKey = System.getProperty("dabanjia.login.findPasswordKey");
        config.fastLoginAesKey = System.getProperty("dabanjia.login.fastLoginAesKey");
        config.fastLoginMd5Key = System.getProperty("dabanjia.login.fastLoginMd5Key");
        config.newRegisterAesKey = System.getProperty("dabanjia.login.newRegisterAesKey");
        config.newRegisterMd5Key = System.getProperty("dabanjia.login.newRegisterMd5Key");
        return config;
    }
}
