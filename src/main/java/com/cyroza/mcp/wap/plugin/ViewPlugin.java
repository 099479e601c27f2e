/*
 * Cordova plugin that drives the hosting fragment's page views: an error layout, a loading
 * indicator, toasts and, through a proxy, the title bar. execute posts all work to the activity's
 * UI thread and returns true at once, so results reach the page later through the callback
 * context. Any action not matched here is handed to the ViewPluginProxy that initialize creates.
 * onDestroy drops the progress dialog reference and then destroys the alert view and the proxy.
 */
package com.cyroza.mcp.wap.plugin;

import android.app.ProgressDialog;

import com.cyroza.mcp.wap.base.BaseWapFragment;
import com.cyroza.mcp.wap.util.GWapJsonUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;

public class ViewPlugin extends CordovaPlugin {

    /**
     * Key of the reply object sent by this class and by ViewPluginProxy.
     */
    public static final String RESULT_KEY = "isSuccessed";

    public static final String ACTION_SHOW_ERROR_VIEW = "showErrorView";

    public static final String ACTION_HIDE_ERROR_VIEW = "hideErrorView";

    public static final String ACTION_SHOW_LOADING = "showLoading";

    public static final String ACTION_HIDE_LOADING = "hideLoading";

    public static final String ACTION_TOAST = "toast";

    // ！！ ViewPluginProxy 里面的 Action 不能与 ViewPlugin 里面的 Action 一模一样。
    public static final String ACTION_SHOW_TITLE_BAR = "showTitleBar";

    public static final String ACTION_HIDE_TITLE_BAR = "hideTitleBar";

    public static final String ACTION_INIT_TITLE_BAR = "initTitleBar";

    private ViewPluginProxy mPluginProxy;

    private BaseWapFragment mFragment;

    /**
     * Fallback dialog shown only when the alert view does not show its own loading view; kept so
     * hideLoading can cancel it.
     */
    private ProgressDialog pd;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        this.mFragment = cordova.getFragment();
        // The fragment builds the proxy, which receives every action this class does not match.
        mPluginProxy = mFragment.createViewPluginProxy(this);
    }

    @Override
    public boolean execute(final String action, final CordovaArgs args, final CallbackContext callbackContext) throws JSONException {
        // callbackContext 需要在线程完成操作之前缓存
        mFragment.activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // True has already been returned to Cordova. If the proxy does not recognize an
                // action, its false result is ignored and no callback is sent.
                switch (action) {
                    case ACTION_SHOW_ERROR_VIEW: {
                        mFragment.getAlertView().showLoadFailedLayout();
                        callbackContext.successJsonString(GWapJsonUtils.stringToJson(RESULT_KEY, "Y"));
                        break;
                    }
                    case ACTION_HIDE_ERROR_VIEW: {
                        mFragment.getAlertView().hideAll();
                        callbackContext.successJsonString(GWapJsonUtils.stringToJson(RESULT_KEY, "Y"));
                        break;
                    }
                    case ACTION_SHOW_LOADING:

                        // A false return means the alert view did not show a loading view, so a
                        // progress dialog that ignores outside touches is shown instead.
                        if (!mFragment.getAlertView().showLoadingView()) {
                            pd = new ProgressDialog(mFragment.activity());
                            pd.setMessage("loading");
                            pd.setCanceledOnTouchOutside(false);
                            pd.show();
                        }

                        callbackContext.successJsonString(GWapJsonUtils.stringToJson(RESULT_KEY, "Y"));
                        break;
                    case ACTION_HIDE_LOADING:
                        // Mirrors showLoading: the dialog is cancelled only when the alert view
                        // hid nothing and the dialog is still showing.
                        if (!mFragment.getAlertView().hideLoadingView()) {
                            if (pd != null && pd.isShowing()) {
                                pd.cancel();
                            }
                        }

                        callbackContext.successJsonString(GWapJsonUtils.stringToJson(RESULT_KEY, "Y"));
                        break;
                    case ACTION_TOAST: {
                        // optString gives an empty message when no argument is passed.
                        String message = args.optString(0);
                        mFragment.getAlertView().showToastView(mFragment.getContext(), message);
                        callbackContext.successJsonString(GWapJsonUtils.stringToJson(RESULT_KEY, "Y"));
                        break;
                    }
                    default:
                        mPluginProxy.execute(action, args, callbackContext);
                }
            }
        });

        return true;
    }

    @Override
    public void onDestroy() {
        // The dialog reference is cleared first, and super.onDestroy runs last, after the alert
        // view and proxy are torn down.
        pd = null;
        mFragment.getAlertView().onDestroy();
        mPluginProxy.onDestroy();
        super.onDestroy();
    }

}
