/*
 * Base for login screens that registers each instance with the shared ActivityTack stack on
 * creation and removes it on finish or destroy, so the stack tracks only live login screens.
 * Subclasses put their setup in localOnCreate, which runs after registration.
 */
package com.cyroza.ecmall.business.login;

import android.os.Bundle;

import com.cyroza.ecmall.core.ui.activity.BaseCommonActivity;
import com.cyroza.ecmall.core.util.BDebug;
import com.cyroza.ecmall.frame.common.ActivityTack;

public abstract class LoginBaseActivity extends BaseCommonActivity {
    public static final String TAG = "LoginBaseActivity";
    private ActivityTack tack = ActivityTack.getInstanse();

    @Override
    public void finish() {
        // Removal happens in both finish and onDestroy, so an activity destroyed without finish
        // being called still leaves the stack.
        tack.removeActivity(this);
        super.finish();
    }

    public void goback() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tack.addActivity(this);
        localOnCreate();
    }

    /**
     * Builds a screen that sets itself up here rather than in onCreate (PasswordResetActivity);
     * nothing by default.
     */
    protected void localOnCreate() {
    }

    @Override
    protected void onDestroy() {
        tack.removeActivity(this);

        super.onDestroy();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only logs; no resources are released here.
        BDebug.e("TrimMemory", ">>>>> " + TAG + " is onLowMemory");
    }
}
