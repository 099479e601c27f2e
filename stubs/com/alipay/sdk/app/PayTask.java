/*
 * Stand-in for the Alipay SDK's PayTask, which no registry serves. A billing stand-in: it can take
 * no payment, so every order comes back unpaid (resultStatus 4000, payment failed).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Called off the main thread, like the SDK's; answers with resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> unpaid = new HashMap<>();
        unpaid.put("resultStatus", "4000");
        unpaid.put("result", "");
        unpaid.put("memo", "unpaid: no payment service here");
        return unpaid;
    }
}
