/*
 * Stand-in for the Fragment-hosted CordovaInterfaceImpl of the modified Cordova com.cyroza.mcp.wap
 * is written against (no registry serves it): plugins start activities from the web fragment and
 * the fragment's activity results go back to the plugin that asked.
 */
package org.apache.cordova;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.cyroza.mcp.wap.base.BaseWapFragment;

public class CordovaInterfaceImpl implements CordovaInterface {

    private static final String CALLBACK_SERVICE = "callbackService";

    private final BaseWapFragment fragment;
    public CordovaPlugin activityResultCallback;
    private String initCallbackService;

    public CordovaInterfaceImpl(BaseWapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public FragmentActivity getActivity() {
        return fragment.activity();
    }

    @Override
    public BaseWapFragment getFragment() {
        return fragment;
    }

    @Override
    public void startActivty(Intent intent) {
        fragment.startActivity(intent);
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        setActivityResultCallback(command);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        // Replaces a waiting plugin silently; Cordova first sends it RESULT_CANCELED.
        activityResultCallback = plugin;
    }

    @Override
    public Object onMessage(String id, Object data) {
        // Ignores every id; Cordova finishes the activity on exit.
        return null;
    }

    /** The plugin a restored fragment was waiting on gets its result again. */
    public void onCordovaInit(PluginManager pluginManager) {
        if (initCallbackService != null) {
            activityResultCallback = pluginManager.getPlugin(initCallbackService);
            initCallbackService = null;
        }
    }

    public void setActivityResultRequestCode(int requestCode) {
        // results are routed by the waiting plugin, which checks its own request code
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        CordovaPlugin callback = activityResultCallback;
        activityResultCallback = null;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityResultCallback != null) {
            outState.putString(CALLBACK_SERVICE, activityResultCallback.serviceName);
        }
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        initCallbackService = savedInstanceState.getString(CALLBACK_SERVICE);
    }
}
