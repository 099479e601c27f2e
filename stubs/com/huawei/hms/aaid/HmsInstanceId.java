package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import push.vendor.VendorPush;

/**
 * Stand-in for Huawei HMS instance id (HMS is not served): gives the app a push token for an
 * app id and scope, kept until deleted. Like the service, it refuses to block the main thread.
 */
public class HmsInstanceId {
    public static final int ERROR_MAIN_THREAD = 907122001;
    public static final int ERROR_ARGUMENTS_INVALID = 907122003;

    private final SharedPreferences tokens;

    private HmsInstanceId(Context context) {
        tokens = context.getApplicationContext().getSharedPreferences("hms_push_tokens", Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /**
     * The token is made on the device and kept in preferences here; HMS obtains it from Huawei's
     * push server.
     */
    public String getToken(String appId, String scope) throws ApiException {
        check(appId, scope);
        String key = appId + "/" + scope;
        String token = tokens.getString(key, null);
        if (token == null) {
            token = VendorPush.newId() + appId;
            tokens.edit().putString(key, token).commit();
        }
        return token;
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        check(appId, scope);
        tokens.edit().remove(appId + "/" + scope).commit();
    }

    private static void check(String appId, String scope) throws ApiException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new ApiException(ERROR_MAIN_THREAD, "operation in MAIN thread prohibited");
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scope)) {
            throw new ApiException(ERROR_ARGUMENTS_INVALID, "appId and scope are required");
        }
    }
}
