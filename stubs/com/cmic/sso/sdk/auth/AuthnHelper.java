/*
 * Stand-in for China Mobile's one-key auth SDK (com.cmic.sso.sdk), which no registry here serves.
 * Only the members called. The carrier's gateway knows the number of the SIM the request comes
 * from; here the number is the SIM's line number from the telephony service. getPhoneInfo answers
 * it masked, loginAuth (after the authorisation page's button, which has no screen here) answers a
 * one-time token; a SIM without a number gets a failure code. Answers come on the main thread.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

import auth.carrier.CarrierGateway;

public class AuthnHelper {
    private static volatile AuthnHelper instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AuthThemeConfig themeConfig;

    private AuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AuthnHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthnHelper.class) {
                if (instance == null) {
                    instance = new AuthnHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * The stand-in answers at once, inside any timeout.
     */
    public void setOverTime(long millis) {
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        this.themeConfig = config;
    }

    public void getPhoneInfo(String appId, String appKey, final TokenListener listener) {
        final JSONObject result = new JSONObject();
        String number = CarrierGateway.lineNumber(context);
        try {
            if (number == null) {
                result.put("resultCode", "200010").put("desc", "no phone number on this SIM");
            } else {
                result.put("resultCode", "103000").put("desc", "true")
                        .put("securityphone", CarrierGateway.masked(number));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, result);
    }

    public void loginAuth(String appId, String appKey, final TokenListener listener) {
        final JSONObject result = new JSONObject();
        try {
            if (CarrierGateway.lineNumber(context) == null) {
                result.put("resultCode", "200010").put("desc", "no phone number on this SIM");
            } else {
                if (themeConfig != null && themeConfig.getLoginClickListener() != null) {
                    themeConfig.getLoginClickListener().onLoginClickStart(context, new JSONObject());
                    themeConfig.getLoginClickListener().onLoginClickComplete(context, new JSONObject());
                }
                result.put("resultCode", "103000").put("desc", "true")
                        .put("token", CarrierGateway.oneTimeCode());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(listener, result);
    }

    public void quitAuthActivity() {
    }

    private void answer(final TokenListener listener, final JSONObject result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(0, result);
            }
        });
    }
}
