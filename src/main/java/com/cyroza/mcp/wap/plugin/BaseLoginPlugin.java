/*
 * Bridges a Cordova web page to a native login flow that subclasses supply. execute handles three
 * actions on the UI thread. Subclasses open the login screen, report the login state and return
 * user info. callbackLoginStatus wraps a state as an isLogined value of Y or N, built by
 * GWapJsonUtils.stringToJson. The login action registers this plugin for activity results, so
 * onActivityResult can answer the stored callback once the login screen returns.
 */
package com.cyroza.mcp.wap.plugin;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cyroza.mcp.wap.util.GWapJsonUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLoginPlugin extends CordovaPlugin {

    public static final String CMD_LOGIN = "showLoginView";
    public static final String CMD_IS_LOGIN = "isLogin";
    public static final String CMD_GET_USER_INFO = "getUserInfo";

    public static final String JSON_IS_LOGIN = "isLogined";

    public static final int REQUEST_CODE_LOGIN = 2008;

    /**
     * Callback of the latest execute call. onActivityResult answers it, so a later call replaces
     * the context a pending login would reply to.
     */
    protected CallbackContext mCallback;

    protected abstract void gotoLogin(Fragment fragment, int requestCode);

    /**
     * 登录回调 true:已登录 false:未登录
     *
     * @param data Intent
     * @return 登录状态
     */
    protected abstract boolean isLogin(Intent data);

    /**
     * 获取登录用户信息
     *
     * @return 用户信息
     */
    protected abstract JSONObject getUserInfoJson();

    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) {

        mCallback = callbackContext;

        // Every action runs on the UI thread and execute returns true at once, so the JS side gets
        // its reply later, from this task or from onActivityResult.
        this.cordova.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                switch (action) {
                    case CMD_LOGIN:
                        gotoLogin(cordova.getFragment(), REQUEST_CODE_LOGIN);
                        cordova.setActivityResultCallback(BaseLoginPlugin.this);
                        break;
                    case CMD_IS_LOGIN:
                        // Passes null because there is no activity result here, so a subclass's
                        // isLogin must accept a null Intent.
                        callbackLoginStatus(callbackContext, isLogin(null));
                        break;
                    case CMD_GET_USER_INFO:
                        JSONObject jsonObject = getUserInfoJson();
                        if (jsonObject == null) {
                            // A null user-info object counts as not logged in and is answered with
                            // isLogined N instead of user data.
                            callbackLoginStatus(callbackContext, GWapJsonUtils.stringToJson(JSON_IS_LOGIN, "N"));
                            return;
                        }
                        callbackContext.success(jsonObject);
                        break;
                }

            }
        });

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes are ignored, and the null check skips a result that
        // arrives before any execute call.
        if (mCallback != null && REQUEST_CODE_LOGIN == requestCode) {
           callbackLoginStatus(mCallback, isLogin(data));
        }
    }

    protected void callbackLoginStatus(CallbackContext context, boolean isLogin) {
        callbackLoginStatus(context, GWapJsonUtils.stringToJson(JSON_IS_LOGIN, isLogin ? "Y" : "N"));
    }

    /**
     * Parses the string into a JSONObject; if the string is not valid JSON, the callback gets a
     * bare ERROR result instead.
     */
    protected void callbackLoginStatus(CallbackContext context, String jsonStr) {

        try {
            context.success(new JSONObject(jsonStr));
        } catch (JSONException e) {
            e.printStackTrace();
            context.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
        }
    }
}
