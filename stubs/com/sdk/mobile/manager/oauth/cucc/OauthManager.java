/*
 * Stand-in for China Unicom's one-key auth SDK (com.sdk.mobile.manager.oauth.cucc), which no
 * registry here serves. Only the members called. The carrier's gateway knows the number of the SIM
 * the request comes from; here it is the SIM's line number from the telephony service. The
 * authorise code answers it masked with a one-time access code; without a number on the SIM it
 * fails. Answers come on the main thread.
 */
package com.sdk.mobile.manager.oauth.cucc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sdk.base.api.CallBack;
import com.sdk.base.module.manager.SDKManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import auth.carrier.CarrierGateway;

public class OauthManager extends SDKManager {
    private static volatile OauthManager manager;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OauthManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static OauthManager getInstance(Context context) {
        if (manager == null) {
            synchronized (OauthManager.class) {
                if (manager == null) {
                    manager = new OauthManager(context);
                }
            }
        }
        return manager;
    }

    @SuppressWarnings("unchecked")
    public <T> void getAuthoriseCode(int timeoutSeconds, final CallBack<T> callBack) {
        final String seq = UUID.randomUUID().toString();
        final String number = CarrierGateway.lineNumber(context);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (number == null) {
                    callBack.onFailed(1, 101004, "no phone number on this SIM", seq);
                } else {
                    try {
                        JSONObject data = new JSONObject()
                                .put("fakeMobile", CarrierGateway.masked(number))
                                .put("accessCode", CarrierGateway.oneTimeCode());
                        callBack.onSuccess(0, "success", 1, (T) data.toString(), seq);
                    } catch (JSONException e) {
                        callBack.onFailed(1, 101005, e.toString(), seq);
                    }
                }
            }
        });
    }
}
