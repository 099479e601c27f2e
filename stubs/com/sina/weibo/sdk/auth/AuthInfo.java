/*
 * Stand-in for the Weibo SDK's app registration (com.sina.weibo.sdk.auth.AuthInfo): the app key a
 * sign-in is asked with (the redirect url and scope matter only to Weibo's own pages).
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
