/*
 * Stand-in for China Telecom's one-key auth SDK (cn.com.chinatelecom.account.api), which no
 * registry here serves. Only the members called. The carrier's gateway knows the number of the SIM
 * the request comes from; here it is the SIM's line number from the telephony service. The
 * pre-login answers it masked with a one-time access code and gateway check; a SIM without a
 * number gets a failure. Answers come on the main thread. The app's code never hands this SDK a
 * Context, so the stand-in reads the telephony service through the running Application.
 */
package cn.com.chinatelecom.account.api;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import auth.carrier.CarrierGateway;

public final class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CtAuth() {
    }

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void requestPreLogin(CtSetting setting, final ResultListener listener) {
        final JSONObject result = new JSONObject();
        // The setting is ignored and no gateway is contacted. The SDK instead asks the carrier's
        // gateway over the mobile network.
        String number = CarrierGateway.lineNumber(ActivityThread.currentApplication());
        try {
            if (number == null) {
                result.put("result", 80000).put("msg", "no phone number on this SIM");
            } else {
                result.put("result", 0).put("msg", "success").put("data", new JSONObject()
                        .put("number", CarrierGateway.masked(number))
                        .put("accessCode", CarrierGateway.oneTimeCode())
                        .put("gwAuth", UUID.randomUUID().toString().substring(0, 8)));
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
