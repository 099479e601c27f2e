/*
 * Stand-in for the Weibo SDK's factory (com.sina.weibo.sdk.openapi.WBAPIFactory). The API it makes
 * signs in as Weibo's sign-in service does: once an app key is registered, authorize answers with
 * the uid of this device's Weibo account and a fresh access token; without a registered app key it
 * answers an error. The Weibo client counts as installed when the device has its package.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

import java.security.SecureRandom;

public class WBAPIFactory {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    public static IWBAPI createWBAPI(final Context context) {
        return new IWBAPI() {
            private AuthInfo authInfo;

            @Override
            public void registerApp(Context registerContext, AuthInfo info) {
                authInfo = info;
            }

            @Override
            public boolean isWBAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            // This answers at once with a device-made uid and random token. The real SDK opens the
            // Weibo client or web page, and Weibo issues them.
            @Override
            public void authorize(final WbAuthListener listener) {
                final boolean registered = authInfo != null && !TextUtils.isEmpty(authInfo.getAppKey());
                final Oauth2AccessToken token = registered ? new Oauth2AccessToken(uid(), randomToken()) : null;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (registered) {
                            listener.onComplete(token);
                        } else {
                            listener.onError(new UiError(21301, "app key 未注册", null));
                        }
                    }
                });
            }

            @Override
            public void authorizeCallback(int requestCode, int resultCode, Intent data) {
                // authorize answers its listener directly; no activity result carries a Weibo answer
            }

            /** This device's Weibo account: a numeric uid kept for the device. */
            private String uid() {
                SharedPreferences preferences = context.getSharedPreferences("weibo_account", Context.MODE_PRIVATE);
                String uid = preferences.getString("uid", null);
                if (uid == null) {
                    uid = String.valueOf(1000000000L + (new SecureRandom().nextLong() & Long.MAX_VALUE) % 9000000000L);
                    preferences.edit().putString("uid", uid).apply();
                }
                return uid;
            }

            private String randomToken() {
                byte[] random = new byte[16];
                new SecureRandom().nextBytes(random);
                StringBuilder hex = new StringBuilder("2.00");
                for (byte b : random) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            }
        };
    }
}
