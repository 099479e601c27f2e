/*
 * Stand-in for China Unicom's "Wo" account SDK (com.unicom.xiaowo.account.shield), which no
 * registry here serves. Only the members called. The carrier's gateway knows the number of the SIM
 * the request comes from; here it is the SIM's line number from the telephony service. login
 * answers it masked with a one-time access code; without a number on the SIM it fails. Answers come on the main thread.
 */
package com.unicom.xiaowo.account.shield;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class UniAccountHelper {
    private static final UniAccountHelper INSTANCE = new UniAccountHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    private UniAccountHelper() {
    }

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String clientId, String clientSecret) {
        this.context = context.getApplicationContext();
    }

    public void login(int timeoutMillis, final ResultListener listener) {
        final JSONObject result = new JSONObject();
        String number = lineNumber();
        try {
            if (number == null) {
                result.put("resultCode", 1).put("resultMsg", "no phone number on this SIM");
            } else {
                result.put("resultCode", 0).put("resultMsg", "success").put("resultData", new JSONObject()
                        .put("mobile", number.substring(0, 3) + "****" + number.substring(number.length() - 4))
                        .put("accessCode", UUID.randomUUID().toString().replace("-", "")).toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result.toString());
            }
        });
    }

    private String lineNumber() {
        if (context == null) {
            return null;
        }
        try {
            String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            if (number == null) {
                return null;
            }
            number = number.replaceAll("\\D", "");
            return number.length() < 11 ? null : number.substring(number.length() - 11);
        } catch (SecurityException e) {
            return null;
        }
    }
}
