/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app), a sign-in service that is not to be
 * had here. It answers as Alipay's authorisation does: a signed request naming the app (app_id,
 * pid, target_id, sign) is granted for this device's Alipay account with resultStatus 9000 and a
 * result carrying result_code 200 and an auth_code the sign-in server redeems for that account;
 * an unsigned or incomplete request is refused (resultStatus 4000, result_code 1005).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Called off the main thread, like the SDK's; answers with resultStatus, result and memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        // showLoading is ignored and nothing is shown. The SDK instead hands the request to Alipay
        // for the user to approve.
        Map<String, String> request = new HashMap<>();
        for (String pair : authInfo == null ? new String[0] : authInfo.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                request.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        Map<String, String> answer = new HashMap<>();
        String[] required = {"app_id", "pid", "target_id", "sign"};
        for (String key : required) {
            if (TextUtils.isEmpty(request.get(key))) {
                answer.put("resultStatus", "4000");
                answer.put("result", "success=false&result_code=1005");
                answer.put("memo", "授权请求缺少 " + key);
                return answer;
            }
        }
        String userId = userId();
        String authCode;
        try {
            JSONObject grant = new JSONObject();
            grant.put("appId", request.get("app_id"));
            grant.put("userId", userId);
            grant.put("targetId", request.get("target_id"));
            authCode = Base64.encodeToString(grant.toString().getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            answer.put("resultStatus", "6001");
            answer.put("memo", String.valueOf(e));
            return answer;
        }
        answer.put("resultStatus", "9000");
        answer.put("result", "success=true&auth_code=" + authCode + "&result_code=200&user_id=" + userId);
        answer.put("memo", "");
        return answer;
    }

    /** This device's Alipay account: a 16-digit user id kept for the device. */
    private String userId() {
        SharedPreferences preferences = activity.getSharedPreferences("alipay_account", Context.MODE_PRIVATE);
        String userId = preferences.getString("userId", null);
        if (userId == null) {
            userId = "2088" + String.format("%012d", (new SecureRandom().nextLong() & Long.MAX_VALUE) % 1000000000000L);
            preferences.edit().putString("userId", userId).apply();
        }
        return userId;
    }
}
