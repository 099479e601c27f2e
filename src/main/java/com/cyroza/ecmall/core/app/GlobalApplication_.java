package com.cyroza.ecmall.core.app;

import android.app.Application;
import android.content.Context;

import com.cyroza.ecmall.business.login.oneKeyLogin.impl.ShanYanOneKeyLoginImpl;
import com.cyroza.ecmall.frame.app.GFrameApp;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.login.config.BaseLoginConfig;
import com.cyroza.mobile.login.config.LoginConfig;
import com.cyroza.mobile.login.config.QQLoginConfig;
import com.cyroza.mobile.login.config.WechatLoginConfig;
import com.cyroza.mobile.login.config.WeiboLoginConfig;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.Arrays;
import java.util.List;

/**
 * The app's Application: holds the process context the core reads statically, starts the image
 * pipeline and builds the login module (LoginManager.Builder), which sets up toasts, preferences,
 * stored cookies, the signed HTTP chain and the device fingerprint.
 */
public class GlobalApplication_ extends Application {
    /**
     * Set first in onCreate, before anything else here runs that might read it.
     */
    public static Context mDemoApp_;
    /** "Y" when the login page offers quick (SMS code) login; setting dabanjia.quickLogin, default "Y". */
    public static String isQuickLogin;
    /** True when the server takes plain http (its setting names an http:// address). */
    public static boolean isSupportedHttp;

    @Override
    public void onCreate() {
        super.onCreate();
        mDemoApp_ = this;
        // Settings read at start: the debug environment (LoginManager.Builder sets AppConfig.DEBUG
        // from it) and the server's scheme.
        boolean debug = Boolean.getBoolean("dabanjia.debug");
        isSupportedHttp = AppConstants.SERVER_URL.startsWith("http://");
        isQuickLogin = System.getProperty("dabanjia.quickLogin", "Y");
        GFrameApp.isAppSupportedHttps = !isSupportedHttp;
        Fresco.initialize(this);
        // The login module is built last, once the image pipeline and the https flag are set.
        new LoginManager.Builder(this).name("dabanjia").loginConfig(loginConfig()).debug(debug)
                .thirdPartyLoginConfig(thirdPartyLoginConfig()).oneKeyLogin(new ShanYanOneKeyLoginImpl())
                .urlScheme("dabanjia").loginListener(new GlobalLoginListener(this)).build();
    }

    /** The third-party sign-in apps' ids, from the settings dabanjia.qq.appId, dabanjia.wechat.appId, dabanjia.weibo.*. */
    private static List<BaseLoginConfig> thirdPartyLoginConfig() {
        // An unset property gives null, which is passed to the config as it is.
        return Arrays.asList(new QQLoginConfig(System.getProperty("dabanjia.qq.appId"), "all"),
                new WechatLoginConfig(System.getProperty("dabanjia.wechat.appId")),
                new WeiboLoginConfig(System.getProperty("dabanjia.weibo.appKey"),
                        System.getProperty("dabanjia.weibo.redirectUrl")));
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
