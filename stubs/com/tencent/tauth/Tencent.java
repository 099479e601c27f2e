/*
 * Stand-in for the QQ open SDK's entry point (com.tencent.tauth.Tencent), which no registry here
 * serves. It signs in as QQ's sign-in service does, with the members the app calls: login answers
 * the listener with the openid of this device's QQ account for the app id and a fresh access
 * token, which UserInfo accepts until it expires. No app id: an error.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Tencent {
    /** Seconds an access token stays valid. */
    private static final long EXPIRES_IN = 7776000;

    /** Access tokens issued: token to "appId|openid|expiry millis". */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * The scope is ignored here, while the QQ SDK requests those permissions.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final Object answer;
        if (TextUtils.isEmpty(appId)) {
            answer = new UiError(110401, "appid 为空", null);
        } else {
            String openid = openid(appId);
            String token = randomHex(16);
            TOKENS.put(token, appId + "|" + openid + "|" + (System.currentTimeMillis() + EXPIRES_IN * 1000));
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
                response.put("openid", openid);
                response.put("access_token", token);
                response.put("expires_in", String.valueOf(EXPIRES_IN));
            } catch (Exception ignored) {
            }
            answer = response;
        }
        answer(listener, answer);
        return 0;
    }

    /** The sign-in answers the listener directly, so no activity result carries a QQ answer. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Hands the listener its answer on the main thread, as QQ does: a UiError is an error. */
    public static void answer(final IUiListener listener, final Object answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer instanceof UiError) {
                    listener.onError((UiError) answer);
                } else {
                    listener.onComplete(answer);
                }
            }
        });
    }

    /** The openid of a token this service issued for the app id, or null when unknown or expired. */
    public static String openidOf(String appId, String accessToken) {
        String grant = accessToken == null ? null : TOKENS.get(accessToken);
        if (grant == null) {
            return null;
        }
        String[] parts = grant.split("\\|");
        if (!parts[0].equals(appId) || Long.parseLong(parts[2]) < System.currentTimeMillis()) {
            return null;
        }
        return parts[1];
    }

    /** This device's QQ account, one openid per app id as QQ gives. */
    private String openid(String appId) {
        SharedPreferences preferences = context.getSharedPreferences("tencent_qq_account", Context.MODE_PRIVATE);
        String account = preferences.getString("account", null);
        if (account == null) {
            account = UUID.randomUUID().toString();
            preferences.edit().putString("account", account).apply();
        }
        try {
            return hex(MessageDigest.getInstance("MD5").digest((appId + ":" + account).getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        new SecureRandom().nextBytes(random);
        return hex(random);
    }

    private static String hex(byte[] value) {
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
