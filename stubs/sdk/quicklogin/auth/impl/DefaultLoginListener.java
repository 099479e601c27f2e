/*
 * Stand-in for the ShanYan one-key login SDK's default token listener (an internal of the SDK,
 * which no registry here serves). It ends the running token request and hands the result to the
 * listener the public login manager set.
 */
package sdk.quicklogin.auth.impl;

import android.content.Context;

import com.chuanglan.shanyan_sdk.utils.LogUtils;

import auth.login.core.LoginConstants2;
import sdk.quicklogin.auth.listener.LoginListener;

public class DefaultLoginListener implements LoginListener {
    private final Context context;

    public DefaultLoginListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(int code, int innerCode, String message, String description, String operator,
            long authTime, long netTime, long startTime) {
        LoginConstants2.getTokenState.set(0);
        LogUtils.logError("ExceptionShanYanTask", context.getPackageName(), "getToken failed", code, innerCode, message);
        LoginListener listener = LoginConstants2.loginListener;
        if (listener != null) {
            listener.onResult(code, innerCode, message, description, operator, authTime, netTime, startTime);
        }
    }

    @Override
    public void onTokenResult(int code, int innerCode, String result, String description,
            long authTime, long netTime, long startTime) {
        LoginConstants2.getTokenState.set(0);
        LogUtils.logProcess("ProcessShanYanLogger", context.getPackageName(), "getToken success", code);
        LoginListener listener = LoginConstants2.loginListener;
        if (listener != null) {
            listener.onTokenResult(code, innerCode, result, description, authTime, netTime, startTime);
        }
    }
}
