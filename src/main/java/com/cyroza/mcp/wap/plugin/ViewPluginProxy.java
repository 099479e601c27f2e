/*
 * Handles the title bar actions that ViewPlugin forwards: hide, show and initialize. The
 * constructor reads the activity and the fragment's title controller from the plugin's Cordova
 * interface, so the plugin must already be initialized. Each handled action answers with the
 * ViewPlugin result key, using the controller's return value, or N when there is no controller.
 */
package com.cyroza.mcp.wap.plugin;

import android.app.Activity;

import com.cyroza.mcp.wap.base.GWapTitleController;
import com.cyroza.mcp.wap.util.GWapJsonUtils;
import com.cyroza.mcp.wap.util.GWapUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;

/**
 * 用来处理 ViewPlugin 更具体的操作，里面所有方法都在主线程执行
 *
 */
public class ViewPluginProxy {

    public static final String TAG = "ViewPluginProxy";

    // 标题 fragment 显示或隐藏时候的动画时间 单位：毫秒
    private static final int TITLE_BAR_ANIM_TIME = 300;
    private Activity mActivity;
    private CordovaPlugin mPlugin;
    /**
     * May be null. In that case every title action logs an error and answers N.
     */
    private GWapTitleController titileController;

    /**
     * plugin.cordova must already be set, or reading the activity and the fragment fails.
     */
    public ViewPluginProxy(CordovaPlugin plugin) {
        this.mActivity = plugin.cordova.getActivity();
        mPlugin = plugin;
        this.titileController = plugin.cordova.getFragment().getTitleController();
    }

    /**
     * 这个方法是在主线程中执行的
     *
     * @param action          action 名称
     * @param args            传入的参数
     * @param callbackContext
     * @return
     */
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) {
        switch (action) {
            case ViewPlugin.ACTION_HIDE_TITLE_BAR: {
                if (titileController != null) {
                    // The requested duration, 0 when absent, is passed to GWapUtils.getTime
                    // together with the 300 ms default.
                    int time = GWapUtils.getTime(args.optInt(0),
                            TITLE_BAR_ANIM_TIME);
                    callbackContext.successJsonString(GWapJsonUtils.stringToJson(ViewPlugin.RESULT_KEY, titileController.hideTitleBar(time)));
                } else {
                    LOG.e(TAG, "TitleController is null !!!");
                    callbackContext.successJsonString(GWapJsonUtils.stringToJson(ViewPlugin.RESULT_KEY, "N"));
                }
                break;
            }
            case ViewPlugin.ACTION_SHOW_TITLE_BAR: {
                if (titileController != null) {
                    int time = GWapUtils.getTime(args.optInt(0),
                            TITLE_BAR_ANIM_TIME);
                    callbackContext.successJsonString(GWapJsonUtils.stringToJson(ViewPlugin.RESULT_KEY, titileController.showTitleBar(time)));
                } else {
                    LOG.e(TAG, "TitleController is null !!!");
                    callbackContext.successJsonString(GWapJsonUtils.stringToJson(ViewPlugin.RESULT_KEY, "N"));
                }
                break;
            }
            case ViewPlugin.ACTION_INIT_TITLE_BAR:
                // optString gives an empty title when none is passed. The plugin itself goes to
                // the controller along with the title.
                String title = args.optString(0);
                if (titileController != null) {
                    callbackContext.successJsonString(GWapJsonUtils.stringToJson(ViewPlugin.RESULT_KEY, titileController.initTitleBarForPlugin(mPlugin, title)));
                } else {
                    LOG.e(TAG, "TitleController is null !!!");
                    callbackContext.successJsonString(GWapJsonUtils.stringToJson(ViewPlugin.RESULT_KEY, "N"));
                }

                break;
            default:
                // False marks the action as unhandled, but ViewPlugin does not read this return
                // value.
                return false;
        }
        return true;
    }

    public void onDestroy() {
        // Releases the controller when there is one; ViewPlugin.onDestroy calls this.
        if (titileController != null) {
            titileController.onDestroy();
        }
    }

}
