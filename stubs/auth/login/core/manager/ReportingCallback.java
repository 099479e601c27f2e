/*
 * Stand-in for the ShanYan one-key login SDK's pre-fetch reporter (an internal of the SDK, which no
 * registry here serves). It ends the running pre-fetch, records which SIM the cached number
 * belongs to, and hands the result to the listener the public login manager set.
 */
package auth.login.core.manager;

import android.content.Context;

import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.PreferenceUtils;
import com.chuanglan.shanyan_sdk.utils.SimUtils;

import auth.login.core.LoginConstants2;
import auth.login.core.listener.PreFetchCallback;

public class ReportingCallback implements PreFetchCallback {
    private final Context context;

    public ReportingCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(int code, int innerCode, String message, String description, int type,
            long elapsedTime, long startTime, long deadline) {
        PreferenceUtils.putString(context, "SIMOperator", DeviceUtils.getSimOperator(context));
        PreferenceUtils.putInt(context, "SIMDATAID", SimUtils.getSimId(context));
        PreferenceUtils.putBoolean(context, "preInitStatus", true);
        LoginConstants2.preInfoStatus.set(1);
        LoginConstants2.phoneInfoState.set(0);
        LogUtils.logProcess("ProcessShanYanLogger", "getPhoneInfo success", code, description);
        PreFetchCallback listener = LoginConstants2.preFetchListener;
        if (listener != null) {
            listener.onSuccess(code, innerCode, message, description, type, elapsedTime, startTime, deadline);
        }
    }

    @Override
    public void onFailure(int code, int innerCode, String message, String description, int type, String operator,
            long elapsedTime, long startTime, long deadline) {
        PreferenceUtils.putBoolean(context, "preInitStatus", false);
        LoginConstants2.preInfoStatus.set(0);
        LoginConstants2.phoneInfoState.set(0);
        LogUtils.logError("ExceptionShanYanTask", "getPhoneInfo failed", code, innerCode, message);
        PreFetchCallback listener = LoginConstants2.preFetchListener;
        if (listener != null) {
            listener.onFailure(code, innerCode, message, description, type, operator, elapsedTime, startTime, deadline);
        }
    }
}
