/*
 * Cordova plugin that lets page script open a URL as a new in-app page, open a URL in an external
 * browser, or close the current screen. initialize captures the hosting fragment, and the open and
 * close actions call through it. Each handled action answers with a one-key JSON object whose
 * value is Y or N and returns true; any other action returns false.
 */
package com.cyroza.mcp.wap.plugin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyroza.mcp.wap.base.BaseWapFragmentInter;
import com.cyroza.mcp.wap.util.GWapJsonUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.LOG;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Route 的action路由由 h5任意定义发起，native统一接受
 *
 */
public class Route extends CordovaPlugin {

    public static final String TAG = "Route";

    /**
     * Reply key for open and openBrowser, with the value Y or N.
     */
    public static final String JSON_OPENED = "opened";

    /**
     * Reply key for a successful close.
     */
    public static final String JSON_CLOSED = "closed";

    private BaseWapFragmentInter mFragment;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // Stored once here, so execute must not run before initialize, because open and close
        // dereference it.
        this.mFragment = cordova.getFragment();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        switch (action) {
            // 打开全屏
            case "open":
                try {
                    // getString throws JSONException when index 0 is missing, and the catch below
                    // answers N; an empty URL also answers N and returns early.
                    String url = args.getString(0);
                    if (TextUtils.isEmpty(url)) {
                        callbackContext.errorJsonString(GWapJsonUtils.stringToJson(JSON_OPENED, "N"));
                        return true;
                    }
                    mFragment.startPageForUrl(url);
                    callbackContext.successJsonString(GWapJsonUtils.stringToJson(JSON_OPENED, "Y"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.errorJsonString(GWapJsonUtils.stringToJson(JSON_OPENED, "N"));
                }
                break;
            // 打开浏览器
            case "openBrowser":
                try {
                    String url = null;
                    url = args.getString(0);
                    if (TextUtils.isEmpty(url)) {
                        callbackContext.errorJsonString(GWapJsonUtils.stringToJson(JSON_OPENED, "N"));
                        return true;
                    }

                    try {
                        // ACTION_VIEW with the browsable category restricts the match to
                        // activities that declare that category.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        cordova.startActivty(intent);
                    } catch (ActivityNotFoundException e) {
                        LOG.e(TAG, "Error loading url " + url, e);
                    }
                    callbackContext.successJsonString(GWapJsonUtils.stringToJson(JSON_OPENED, "Y"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.errorJsonString(GWapJsonUtils.stringToJson(JSON_OPENED, "N"));
                }

                break;
            // 关闭当前界面
            case "close":
                try {
                    // A non-empty result string is handed back to the calling activity as the
                    // resultData extra with result code 6180. The activity is finished whether or
                    // not a result was set.
                    String result = args.optString(0);
                    if (!TextUtils.isEmpty(result)) {
                        Intent responseIntent = new Intent();
                        responseIntent.putExtra("resultData", result);
                        mFragment.activity().setResult(6180, responseIntent);
                    }
                    mFragment.activity().finish();
                    callbackContext.successJsonString(GWapJsonUtils.stringToJson(JSON_CLOSED, "Y"));
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.errorJsonString(GWapJsonUtils.stringToJson(JSON_OPENED, "N"));
                }
                break;
            // Returning false lets Cordova report the action as unknown.
            default:
                return false;
        }
        return true;
    }

}
