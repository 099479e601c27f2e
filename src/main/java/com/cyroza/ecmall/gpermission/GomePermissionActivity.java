/*
 * Runs one runtime-permission request for another screen and reports the outcome through listeners
 * filed under a key taken from the intent. onCreate reads the permissions and dialog flags from
 * extras and copies the static listeners into GomePermissionListenerManager under that key. It
 * then either reports success at once or asks the system. onRequestPermissionsResult re-checks the
 * state and, for denials, shows a retry dialog, shows a go-to-settings dialog, or reports straight
 * away, finishing after each report. onDestroy removes the entries registered under the key.
 */
package com.cyroza.ecmall.gpermission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import androidx.annotation.Keep;
import androidx.core.app.ActivityCompat;

import com.cyroza.ecmall.gpermission.util.GomePermissionGoSetting;
import com.cyroza.ecmall.gpermission.util.GomePermissionName;
import com.cyroza.ecmall.gpermission.util.GomePermissionUtil;

import java.lang.ref.SoftReference;
import java.util.List;

@Keep
public class GomePermissionActivity extends Activity {
    public static final String INTENT_KEY_MULTIPLE_PERMISSIONS = "intent_key_multiple_permissions";
    public static final String INTENT_KEY_DIALOG_CANCEL = "intent_key_dialog_cancel";
    public static final String INTENT_KEY_SHOW_DIALOG = "intent_key_show_dialog";
    public static final String INTENT_KEY_SHOW_RATIONALE_DIALOG = "intent_key_show_rationale_dialog";
    public static final String INTENT_KEY_ACTIVITY_CLASSNAME = "intent_key_activity_classname";
    private Context mContext;
    private static final String TAG = "GomePermissionActivity";
    private Dialog mDialog = null;
    private String[] mPermissions;
    private boolean mDialogHasCacel;
    private boolean mDialogisShow;
    private boolean mDialogisShowRationale;
    private String mActivityName;
    /**
     * These are static so a caller can set them before starting the activity. getIntentData reads
     * them, so the set methods must run before onCreate of the instance they are meant for. They
     * stay set after the activity finishes, so a later launch without a new set call reuses them.
     */
    private static GomePermissionListener mRxPermissionListener;
    private static GomePermissionSettingListener mRxPermissionSettingListener;

    private void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Without extras, mPermissions and mActivityName stay null. showApplyPermissionDialog then
        // finishes at once, and onDestroy unregisters nothing because the key is empty.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        mPermissions = bundle.getStringArray(INTENT_KEY_MULTIPLE_PERMISSIONS);
        // All three dialog flags default to true when their extra is absent, and a missing key
        // becomes the empty string.
        mDialogHasCacel = bundle.getBoolean(INTENT_KEY_DIALOG_CANCEL, true);
        mDialogisShow = bundle.getBoolean(INTENT_KEY_SHOW_DIALOG, true);
        mDialogisShowRationale = bundle.getBoolean(INTENT_KEY_SHOW_RATIONALE_DIALOG, true);
        mActivityName = bundle.getString(INTENT_KEY_ACTIVITY_CLASSNAME, "");
        if (mRxPermissionListener != null) {
            GomePermissionListenerManager.getInstance().registerGomePermissionListener(mActivityName, mRxPermissionListener);
        }
        if (mRxPermissionSettingListener != null) {
            GomePermissionListenerManager.getInstance().registerGomePermissionSettingListener(mActivityName, mRxPermissionSettingListener);
        }
        // A soft reference lets the manager find this instance by key without holding it strongly.
        SoftReference<Activity> softReference = new SoftReference<Activity>(GomePermissionActivity.this);
        // 保存当前次的GomePermissionActivity实例
        GomePermissionListenerManager.getInstance().registerPermissionActivityListener(mActivityName, softReference);
    }

    private void initData() {
        mContext = GomePermissionActivity.this;
        GomePermissionName.init();
        getIntentData();
    }

    public static void setGomePermissionListener(GomePermissionListener rxPermissionListener) {
        mRxPermissionListener = rxPermissionListener;
    }

    public static void setGomePermissionSettingListener(GomePermissionSettingListener rxPermissionSettingListener) {
        mRxPermissionSettingListener = rxPermissionSettingListener;
    }

    private void showApplyPermissionDialog() {
        if (mPermissions == null) {
            finish();
            return;
        }

        List<String> deniedList = GomePermission.requestPermission(mContext, mPermissions);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so the
        // listener sees every permission as granted. If nothing is denied but no listener is
        // registered, the request is still sent; everything is already granted, and
        // onRequestPermissionsResult then finishes the activity.
        if (deniedList.size() <= 0 && GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName) != null) {
            GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName).onGomePermission(mPermissions, new int[mPermissions.length]);
            finish();
            return;
        }
        // The cast holds because initData sets mContext to this activity.
        GomePermission.gomePermission((Activity) mContext, mPermissions);
    }

    private void showTipDialog(
            final boolean isGotoSetting,
            List<String> deniedList,
            final String[] permissions,
            final int[] grantResults) {

        // isGotoSetting selects the rationale text and the settings action; otherwise the plain
        // text and a retry are used. An empty message leaves the dialog's default text in place.
        final GomePermissionDialog gomePermissionDialog = new GomePermissionDialog(mContext, R.style.GpermissionCustomDialog);
        gomePermissionDialog.setGomePermissionHasCancel(mDialogHasCacel);
        String msg = GomePermissionUtil.getDeniedPermissionNames(GomePermissionActivity.this, isGotoSetting, deniedList);
        if (isGotoSetting) {
            if (!TextUtils.isEmpty(msg)) {
                gomePermissionDialog.setGomePermissionMessageRationale(msg);
            }
            gomePermissionDialog.setGomePermissionOkButMessage("去允许");
        } else {
            if (!TextUtils.isEmpty(msg)) {
                gomePermissionDialog.setGomePermissionMessage(msg);
            }
            gomePermissionDialog.setGomePermissionOkButMessage("允许");
        }
        gomePermissionDialog.setOnClickListener(new GomePermissionDialog.GomePermissionDialogListener() {

            @Override
            public void onClick(boolean isOk) {
                gomePermissionDialog.dismiss();
                if (isOk) {
                    if (isGotoSetting) {
                        if (GomePermissionListenerManager.getInstance().findGomePermissionSettingListeners(mActivityName) != null) {
                            GomePermissionListenerManager.getInstance().findGomePermissionSettingListeners(mActivityName).onGomePermissionSetting();
                        }
                        GomePermissionGoSetting.gotoPermission(mContext);
                        finish();
                    } else {
                        // Retrying sends the same request again, so the result returns to
                        // onRequestPermissionsResult and this dialog may be shown once more while
                        // the activity stays open.
                        GomePermission.gomePermission((Activity) mContext, permissions);
                    }
                } else {
                    // Cancel reports the system's grantResults from the last request and ends the
                    // flow.
                    if (GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName) != null) {
                        GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName).onGomePermission(permissions, grantResults);
                    }
                    finish();
                }
            }
        });

        mDialog = gomePermissionDialog;
        try {
            mDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        initData();

        showApplyPermissionDialog();
    }

    @Override
    protected void onDestroy() {
        closeDialog();
        // The manager splits this key on '|' and removes the entries found through
        // GomePermissionListenerUtils, so a key without that form unregisters nothing.
        GomePermissionListenerManager.getInstance().unRegiserGomePermissionListener(mActivityName);
        GomePermissionListenerManager.getInstance().unRegiserGomePermissionSettingListener(mActivityName);
        GomePermissionListenerManager.getInstance().unRegiserPermissionActivityListener(mActivityName);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is consumed, so the activity can only end through the permission
        // flow or its dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any request code other than RXREQUESTCODE are ignored.
        if (requestCode != GomePermissionManager.RXREQUESTCODE) {
            return;
        }
        // Denial is re-checked against the current permission state instead of reading
        // grantResults.
        List<String> deniedList = GomePermission.requestPermission(mContext, permissions);
        if (deniedList.size() <= 0) {
            if (GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName) != null) {
                // The listener gets the system's grantResults, not the re-checked list.
                GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName).onGomePermission(permissions, grantResults);
            }
            finish();
        } else {
            int size = 0;
            for (String deniedPermission : deniedList) {
                // shouldShowRequestPermissionRationale returns false for a denied permission once
                // the system will no longer show its prompt, as after "don't ask again". size
                // counts those permissions. For example, if CAMERA and LOCATION are denied and
                // only CAMERA is in that state, size is 1 of 2, which leads to the retry dialog.
                if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, deniedPermission)) {
                    size++;
                }
            }
            // Only when every denied permission is past prompting is the user sent to settings,
            // since a repeated request could not change any of them.
            if (size == deniedList.size()) {
                if (mDialogisShowRationale) {
                    showTipDialog(true, deniedList, permissions, grantResults);
                } else {
                    if (GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName) != null) {
                        GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName).onGomePermission(permissions, grantResults);
                    }
                    finish();
                }
            } else {
                if (mDialogisShow) {
                    showTipDialog(false, deniedList, permissions, grantResults);
                } else {
                    if (GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName) != null) {
                        GomePermissionListenerManager.getInstance().findGomePermissionListeners(mActivityName).onGomePermission(permissions, grantResults);
                    }
                    finish();
                }
            }
        }
    }
}
