package com.cyroza.ecmall.core.app;

import android.content.Context;

import com.cyroza.analysis.AnalysisManager;
import com.cyroza.ecmall.core.hybrid.CookieProxy;
import com.cyroza.ecmall.core.hybrid.OriginWebViewCookieImpl;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.login.LoginResult;

import java.util.Map;

/**
 * The app's side of every login (LoginManager.Builder.loginListener; with it set, LoginManager
 * also keeps the last login method for the hub): the signed-in state and the user for analytics,
 * the cookie header the requests send, and the session cookies handed to the web pages' WebView,
 * which logout clears again (LoginOutTask.loginOutclear).
 */
public class GlobalLoginListener implements LoginManager.LoginListener {
    private final Context context;

    public GlobalLoginListener(Context context) {
        this.context = context;
    }

    @Override
    public void updateCookie(Map<String, String> cookies) {
        // A fresh cookie proxy is built on each call, and init must come before any cookie is set.
        CookieProxy webCookies = new OriginWebViewCookieImpl();
        webCookies.init(context);
        webCookies.setAcceptCookie(true);
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            // Every cookie is bound to SERVER_URL as a bare "name=value", with no path or expiry
            // of its own.
            webCookies.setCookie(AppConstants.SERVER_URL, cookie.getKey() + "=" + cookie.getValue());
        }
        // Synced once after the loop, so the WebView gets the whole set at once.
        webCookies.sync();
    }

    @Override
    public void updateHeader(String header) {
        GlobalConfig.getInstance().cookieInfo = header;
    }

    @Override
    public void updateResponse(LoginResult loginResult) {
        // A failed login leaves isLogin as it was. The analytics user id is whatever
        // GlobalConfig.profileId holds at this moment.
        if (loginResult.isSuccess) {
            GlobalConfig.isLogin = true;
            AnalysisManager.getInstance().addUserId(GlobalConfig.profileId);
        }
    }
}
