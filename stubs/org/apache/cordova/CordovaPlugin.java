/*
 * Stand-in for Apache Cordova's CordovaPlugin in the modified Cordova com.cyroza.mcp.wap is written
 * against (no registry serves it; its plugins also ask for permissions through it, here through
 * the app's own GomePermissionManager).
 */
package org.apache.cordova;

import android.content.Intent;

import com.cyroza.ecmall.gpermission.GomePermission;
import com.cyroza.ecmall.gpermission.GomePermissionListener;
import com.cyroza.ecmall.gpermission.GomePermissionManager;
import com.cyroza.ecmall.gpermission.GomePermissionSettingListener;
import com.cyroza.ecmall.gpermission.PermissionItem;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {

    public CordovaWebView webView;
    public CordovaInterface cordova;
    String serviceName;

    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
    }

    /** A plugin overrides one of the execute forms; false means it has no such action. */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return execute(action, new CordovaArgs(args), callbackContext);
    }

    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onDestroy() {
    }

    public void checkPermissions(GomePermissionListener listener, String... permissions) {
        checkPermissions(listener, null, true, true, true, permissions);
    }

    /** Asks for the permissions; the listener gets the grant results, the setting listener a trip to settings. */
    public void checkPermissions(GomePermissionListener listener, GomePermissionSettingListener settingListener,
                                 boolean dialogCancel, boolean dialogShow, boolean dialogShowRationale,
                                 String... permissions) {
        PermissionItem[] items = new PermissionItem[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            items[i] = new PermissionItem(permissions[i]);
        }
        new GomePermissionManager.Builder(items)
                .setDialogCancel(dialogCancel)
                .setDialogisShow(dialogShow)
                .setDialogisShowRationale(dialogShowRationale)
                .setGomePermissionListener(listener)
                .setGomePermissionSettingListener(settingListener)
                .builder()
                .applyPermission(cordova.getActivity());
    }

    public boolean checkSelfPermission(String... permissions) {
        return GomePermission.requestPermission(cordova.getActivity(), permissions).isEmpty();
    }
}
