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

import org.json.JSONException;
import org.json.JSONObject;

import auth.carrier.CarrierGateway;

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

    /**
     * timeoutMillis is ignored here; the Unicom SDK gives up after that many milliseconds.
     */
    public void login(int timeoutMillis, final ResultListener listener) {
        final JSONObject result = new JSONObject();
        String number = CarrierGateway.lineNumber(context);
        try {
            if (number == null) {
                result.put("resultCode", 1).put("resultMsg", "no phone number on this SIM");
            } else {
                result.put("resultCode", 0).put("resultMsg", "success").put("resultData", new JSONObject()
                        .put("mobile", CarrierGateway.masked(number))
                        .put("accessCode", CarrierGateway.oneTimeCode()).toString());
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
}
