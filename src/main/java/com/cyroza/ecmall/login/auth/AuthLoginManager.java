package com.cyroza.ecmall.login.auth;

import android.content.Context;

/**
 * 授权登录的配置：appId、接收回调的 urlScheme、RSA 公钥文件，以及授权 App 未安装或版本不支持时的回调。
 * Builder.build() 之后由 getLoginAuthManager() 取得。
 */
public class AuthLoginManager {

    /**
     * Null until the first build(); each build() replaces it.
     */
    private static AuthLoginManager sLoginAuthManager;

    private Context mContext;
    private boolean isDebug;
    private String mAppID;
    private String mUrlScheme;
    private String mRsaPublicKeyPath;
    private GomeAuthListener mGomeAuthListener;

    private AuthLoginManager() {
    }

    public static AuthLoginManager getLoginAuthManager() {
        return sLoginAuthManager;
    }

    public String getmAppID() {
        return mAppID;
    }

    public String getUrlScheme() {
        return mUrlScheme;
    }

    public String getRsaPublicKeyPath() {
        return mRsaPublicKeyPath;
    }

    /**
     * Without a listener, this and gomeAppNotInstalled do nothing.
     */
    public void authLoginNotSupported(Context context) {
        if (mGomeAuthListener != null) {
            mGomeAuthListener.authLoginNotSupported(context);
        }
    }

    public void gomeAppNotInstalled(Context context) {
        if (mGomeAuthListener != null) {
            mGomeAuthListener.gomeAppNotInstalled(context);
        }
    }

    public interface GomeAuthListener {

        void authLoginNotSupported(Context context);

        void gomeAppNotInstalled(Context context);
    }

    public static class Builder {
        /**
         * This is the one instance build() publishes, so a setter called after build() still
         * changes the published manager.
         */
        private final AuthLoginManager manager = new AuthLoginManager();

        public Builder(Context context) {
            manager.mContext = context;
        }

        public Builder debug(boolean debug) {
            manager.isDebug = debug;
            return this;
        }

        public Builder loginAppid(String appId) {
            manager.mAppID = appId;
            return this;
        }

        public Builder urlScheme(String urlScheme) {
            manager.mUrlScheme = urlScheme;
            return this;
        }

        public Builder rsaPublicKeyPath(String rsaPublicKeyPath) {
            manager.mRsaPublicKeyPath = rsaPublicKeyPath;
            return this;
        }

        public Builder gomeAuthListener(GomeAuthListener gomeAuthListener) {
            manager.mGomeAuthListener = gomeAuthListener;
            return this;
        }

        public AuthLoginManager build() {
            // Published before return, so getLoginAuthManager sees the last built manager.
            sLoginAuthManager = manager;
            return manager;
        }
    }
}
