/*
 * Shows a one-key login dialog over this page and reports to the opening screen how the login
 * ended. onCreate ends any current session, keeps the launching intent and shows the dialog, whose
 * dismissal closes the page through finishPage. A login result arrives through
 * dispatchLoginResult, which either reports it to the global login listener and sets the result at
 * once, or stores it and calls a separate listener, with onActivityResult reading the stored
 * result later. switchToOriginLoginPage opens LoginActivity, whose result is also handled in
 * onActivityResult.
 */
package com.cyroza.ecmall.business.login.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cyroza.ecmall.business.login.LoginActivity;
import com.cyroza.ecmall.business.login.LoginBaseActivity;
import com.cyroza.ecmall.business.login.view.OneKeyLoginDialog;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.BDebug;
import com.cyroza.ecmall.core.util.LoginUtils;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.frame.gutils.AppUtils;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.login.LoginResult;
import com.cyroza.mobile.widget.toast.ToastUtils;

public class OneKeyLoginActivity extends LoginBaseActivity {
    public static final String TAG = "OneKeyLoginActivity";
    OneKeyLoginDialog oneKeyLoginDialog;
    /**
     * Set only on the bang-bang path of dispatchLoginResult; onActivityResult passes it to the
     * global listener when present.
     */
    private LoginResult mResult; // 一键登录返回客户数据
    Intent originIntent; // 打开一键登录页面前的原始intent

    @Override
    protected void onCreate(Bundle savedStanceState) {
        super.onCreate(savedStanceState);
        // A logged-in session is ended first, so this page starts from a logged-out state.
        if (GlobalConfig.isLogin) {
            LoginUtils.loginOut(false);
        }
        handleIntent();
        initOneKeyLoginDialog();
        showOneKeyLoginDialog();
    }

    private void handleIntent() {
        originIntent = getIntent();
    }

    private void initOneKeyLoginDialog() {
        oneKeyLoginDialog = new OneKeyLoginDialog(this);
        // Registers finishPage to run when the dialog reports dismissal; finishResult and
        // onBackPressed dismiss the dialog as part of closing.
        oneKeyLoginDialog.setDialogDismissCallback(new OneKeyLoginDialog.DialogDismissCallback() {
            @Override
            public void onDialogDismiss() {
                finishPage();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {

        // Makes the status bar transparent and sets its light mode once the window is attached;
        // onStart applies light mode again.
        AppUtils.transparencyBar(getWindow());
        AppUtils.StatusBarLightMode(getWindow());
    }

    private void showOneKeyLoginDialog() {
        if (oneKeyLoginDialog != null && !oneKeyLoginDialog.isShowing()) {
            oneKeyLoginDialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setImmersionBarLightMode();
    }

    private void setImmersionBarLightMode() {
        try {
            // A ClassCastException from the helper is only printed, so the page still starts.
            AppUtils.supportStatusBarLightMode(this);
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 处理跳转一键登录页面后的不同返回结果
     */
    //点击一键登录/登录页其他登录方式登录成功，跳转成功后返回到一键登录页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 with result 102 (the value NewRegisterActivity uses for LOGGED_IN) counts
        // as success: any stored result goes to the global listener and code 1 is set. With -102
        // the stored result is marked failed, reported, and the page closes without setting a
        // result here. Any other pair passes resultCode through unchanged.
        if (requestCode == 1001 && resultCode == 102) {
            if (mResult != null) {
                LoginManager.getLoginManager().callGlobalLoginListener(mResult, null, GlobalConfig.getInstance().cookieMap);
            }
            finishResult(1);
        } else if (requestCode == 1001 && resultCode == -102) {
            if (mResult != null) {
                mResult.isSuccess = false;
                LoginManager.getLoginManager().callGlobalLoginListener(mResult, null, GlobalConfig.getInstance().cookieMap);
            }
            finishPage();
        } else {
            BDebug.d(TAG, "点其他登录方式进LoginActivity再返回 resultCode is: " + resultCode);
            finishResult(resultCode);
        }
    }

    public void finishPage() {
        // Calls super.finish, then applies the fade transition and tells the close listener,
        // passing this activity.
        super.finish();
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        LoginManager.getLoginManager().callLoginPageCloseListener(this);
    }

    @Override
    public void onBackPressed() {
        BDebug.w(TAG, "onBackPressed called");
        if (oneKeyLoginDialog != null && oneKeyLoginDialog.isShowing()) {
            oneKeyLoginDialog.dismiss();
        }
        finishPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 0x194 is 404; it is set on every key press before the default handling, and any later
        // setResult replaces it.
        setResult(0x194);//向上返回404
        return super.onKeyDown(keyCode, event);
    }

    private void finishResult(int resultCode) {
        // Copies className from the launching intent into a result tagged with the loginSuccess
        // action. It does not call finish itself; closing is left to the dismiss callback
        // registered in initOneKeyLoginDialog.
        String className = getIntent().getStringExtra("className");
        Intent intent = new Intent();
        intent.putExtra("className", className);
        intent.setAction("loginSuccess");
        setResult(resultCode, intent);
        if (oneKeyLoginDialog != null && oneKeyLoginDialog.isShowing()) {
            oneKeyLoginDialog.dismiss();
        }
    }

    public void dispatchLoginResult(LoginResult loginResult) {
        // With a bang-bang listener registered, a non-null result is kept in mResult and that
        // listener is called with this activity, while a null result does nothing. Otherwise a
        // non-null result is reported to the global listener at once, and code 1 is set even when
        // the result is null.
        if (LoginManager.getLoginManager().isBangBangListener()) {
            if (loginResult != null) {
                mResult = loginResult;
                LoginManager.getLoginManager().callBangBangLoginListener(this);
            }
        } else {
            if (loginResult != null) {
                LoginManager.getLoginManager().callGlobalLoginListener(loginResult, null, GlobalConfig.getInstance().cookieMap);
            }
            finishResult(1);
        }
    }

    public void switchToOriginLoginPage() {
        // Reuses the launching intent so its extras reach LoginActivity, with
        // needHandleOneKeyLogin forced to false and the request code taken from its requestCode
        // extra, 0 when absent. The fallback copies only className and the request code.
        if (originIntent != null) {
            originIntent.setClass(OneKeyLoginActivity.this, LoginActivity.class);
            originIntent.putExtra("needHandleOneKeyLogin", false);
            BDebug.d(TAG, "origin intent requestCode : " + originIntent.getIntExtra("requestCode", 0));
            startActivityForResult(originIntent, originIntent.getIntExtra("requestCode", 0));
            BDebug.d(TAG, "origin intent param : " + originIntent.getStringExtra("className"));
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("needHandleOneKeyLogin", false);
            intent.putExtra("className", getIntent().getStringExtra("className"));
            startActivityForResult(intent, getIntent().getIntExtra("requestCode", 0));
        }
    }

    public void showTipOneKeyLoginFailedToast(String errorCode) {
        String info = "请选择其他登录方式登录";
        String title = "登录失败";
        // Null or empty codes keep the default title and text; only "501" replaces both. Title and
        // text are shown in one toast on separate lines.
        if (!TextUtils.isEmpty(errorCode)) {
            if ("501".equals(errorCode)) {
                title = "操作过于频繁";
                info = "请使用其他登录方式，或明天再试";
            } else if ("502".equals(errorCode)) {
            }
        }
        ToastUtils.showToast(title + "\n" + info);
    }
}
