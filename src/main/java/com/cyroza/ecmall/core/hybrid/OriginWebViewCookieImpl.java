/*
 * Implements CookieProxy with Android's CookieManager and CookieSyncManager. init must run first:
 * it creates the sync manager instance and caches the cookie manager, and each other method throws
 * if init has not run.
 */
package com.cyroza.ecmall.core.hybrid;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class OriginWebViewCookieImpl implements CookieProxy {

    CookieManager mCookieManager;

    @Override
    public void init(Context context) {
        CookieSyncManager.createInstance(context);
        mCookieManager = CookieManager.getInstance();
    }

    @Override
    public void removeAllCookie() {
        mCookieManager.removeAllCookie();
    }

    @Override
    public void setAcceptCookie(boolean accept) {
        mCookieManager.setAcceptCookie(accept);
    }

    @Override
    public void setCookie(String url, String value) {
        mCookieManager.setCookie(url, value);
    }

    @Override
    public void sync() {
        CookieSyncManager.getInstance().sync();
    }
}
