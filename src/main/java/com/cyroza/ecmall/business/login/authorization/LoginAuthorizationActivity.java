/*
 * Runs a third-party app's request to sign in with this app's account. Query parameters from the
 * opening link describe the caller. The user is sent to log in if needed, the caller is checked on
 * the server, and a tap on the authorize button fetches an authorization code. Every outcome goes
 * through authResultCallback: it stores a result code, a message and a code in fields that
 * generateAuthCallbackUri reads to build a link on the caller's callback scheme, sent to the
 * caller's package before this screen finishes. A trace id saved in preferences on destroy sends a
 * second opening with the same trace id to the home screen instead.
 */
package com.cyroza.ecmall.business.login.authorization;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.ecmall.business.login.LoginBaseActivity;
import com.cyroza.ecmall.business.login.authorization.bean.CheckApp;
import com.cyroza.ecmall.business.login.authorization.bean.GetShortToken;
import com.cyroza.ecmall.business.login.authorization.task.AuthCheckAppTask;
import com.cyroza.ecmall.business.login.authorization.task.AuthGetShortTokenTask;
import com.cyroza.ecmall.business.login.task.DownLoadPicTask;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.ecmall.login.R;
import com.cyroza.ecmall.login.auth.util.AuthLoginConstant;
import com.cyroza.mobile.frame.gutils.AppUtils;
import com.cyroza.mobile.login.LoginManager;

import java.net.URLEncoder;

/**
 * 第三方授权登录界面
 */
public class LoginAuthorizationActivity extends LoginBaseActivity implements View.OnClickListener {


    private Button btnAuthTitleBack;
    private ImageView ivLoginIcon;
    private TextView tvLoginPhone;
    private TextView tvLoginAuthTips;
    private Button btnAuth;
    /**
     * Link parameters fill the first fields; errStr and code hold the pending result read when the
     * callback link is built.
     */
    private String appId, requestKey, deviceModel, traceId, appName, packageName, callbackScheme, sdkVersion, errStr,code;
    /**
     * Starts as failed so a callback built without an explicit result still reports failure;
     * clearData restores this default.
     */
    private String errCode = AuthLoginConstant.AUTH_RESULT_FAILED;
    /**
     * Kept so a new check or token request can cancel one still running before replacing it.
     */
    private AuthCheckAppTask authCheckAppTask;
    private AuthGetShortTokenTask authGetShortTokenTask;

    @Override
    public void onAttachedToWindow() {
        AppUtils.transparencyBar(getWindow());
        AppUtils.StatusBarLightMode(getWindow());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A result can only be sent back when the caller gave an app id and a callback scheme;
        // otherwise the screen just closes.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(callbackScheme)) {
            authResultCallback(AuthLoginConstant.AUTH_RESULT_CANCEL, "用户取消授权！", "");
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mygome_login_authorization_activity);

        btnAuthTitleBack = (Button) findViewById(R.id.btnAuthTitleBack);
        ivLoginIcon = (ImageView) findViewById(R.id.ivLoginIcon);
        tvLoginPhone = (TextView) findViewById(R.id.tvLoginPhone);
        tvLoginAuthTips = (TextView) findViewById(R.id.tvLoginAuthTips);
        btnAuth = (Button) findViewById(R.id.btnAuth);

        btnAuthTitleBack.setOnClickListener(this);
        btnAuth.setOnClickListener(this);
        tvLoginAuthTips.setText("");
        btnAuth.setEnabled(false);

        // With no link data there is nothing to authorize, so it ends with the parameter error
        // toast.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            appId = uri.getQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_APPID);
            requestKey = uri.getQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_RK);
            deviceModel = uri.getQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_DM);
            traceId = uri.getQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_TA);
            appName = uri.getQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_AN);
            packageName = uri.getQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_PACKAGE_NAME);
            callbackScheme = uri.getQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_CALLBACK);
            sdkVersion = uri.getQueryParameter(AuthLoginConstant.AUTH_PARAM_KEY_V);

            // Preferences are initialised here before the saved trace id is read.
            PreferenceUtils.getSharePreferfence(this);
            String spTA = PreferenceUtils.getStringValue(AuthLoginConstant.AUTH_PARAM_KEY_TA, "");
            // A trace id equal to the one saved by onDestroy means this request was already
            // handled, so it goes to the home screen after 20 ms and stops.
            if (!TextUtils.isEmpty(spTA) && spTA.equals(traceId)) {
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jumpHome();
                    }
                }, 20);
                return;
            }

            // sdkVersion is the only link parameter not required; it may be null when passed to
            // the tasks.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(requestKey) || TextUtils.isEmpty(deviceModel) || TextUtils.isEmpty(traceId)
                    || TextUtils.isEmpty(appName) || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(callbackScheme)) {
                showErrorToastAndFinish();
            } else {
                // When logged out, login starts 20 ms later and its result comes back in
                // onActivityResult, which runs checkApp; when logged in, the check starts at once.
                if (!LoginManager.getLoginManager().isLogin()) {
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoginManager.getLoginManager().login(LoginAuthorizationActivity.this);
                        }
                    }, 20);
                } else {
                    checkApp();
                }
            }
        } else {
            showErrorToastAndFinish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAuth) {
            gomeAuth();
        } else if (v.getId() == R.id.btnAuthTitleBack) {
            authResultCallback(AuthLoginConstant.AUTH_RESULT_CANCEL, "用户取消授权！", "");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setImmersionBarLightMode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The trace id is saved before clearData blanks it; in the other order an empty string
        // would be stored and the repeat check in onCreate would never match.
        PreferenceUtils.setStringValue(AuthLoginConstant.AUTH_PARAM_KEY_TA, traceId);
        clearData();
    }

    /**
     * The fields must be set before finishAuthActivity, because the callback URI is built from
     * them rather than from arguments.
     */
    private void authResultCallback(String resultCode, String resultInfo, String tcode) {
        errCode = resultCode;
        errStr = resultInfo;
        code = tcode;
        finishAuthActivity();
    }

    /**
     * 回调用户取消登录的结果
     */
    private void cancelLoginAndAuth() {
        // The cancel result is sent back 20 ms later.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                authResultCallback(AuthLoginConstant.AUTH_RESULT_CANCEL, "用户取消登录！", "");
            }
        }, 20);
    }

    /**
     * 生成要回调到第三方App的Uri
     *
     * @return Uri
     */
    private Uri generateAuthCallbackUri() {
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    getPackageName(), 8192);
            applicationInfo.loadLabel(packageManager).toString();
            Uri.Builder builder = new Uri.Builder();
            builder.scheme(callbackScheme);
            builder.authority(AuthLoginConstant.AUTH_CALLBACK_PARAM_KEY_HOST);
            builder.path(AuthLoginConstant.AUTH_CALLBACK_PARAM_KEY_PATH);
            builder.appendQueryParameter(AuthLoginConstant.AUTH_CALLBACK_PARAM_KEY_APPID, appId);
            builder.appendQueryParameter(AuthLoginConstant.AUTH_CALLBACK_PARAM_KEY_TA, traceId);
            // The code is URL-encoded as UTF-8 before being added and is set only on success.
            if (!TextUtils.isEmpty(code))
                builder.appendQueryParameter(AuthLoginConstant.AUTH_CALLBACK_PARAM_KEY_C, URLEncoder.encode(code,"utf-8"));
            if (!TextUtils.isEmpty(errCode))
                builder.appendQueryParameter(AuthLoginConstant.AUTH_CALLBACK_PARAM_KEY_AR, errCode);
            if (!TextUtils.isEmpty(errStr))
                builder.appendQueryParameter(AuthLoginConstant.AUTH_CALLBACK_PARAM_KEY_ES, errStr);
            return builder.build();
        } catch (Exception e) {

        }
        // Any exception while building yields null.
        return null;
    }

    private void finishAuthActivity() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, generateAuthCallbackUri());
            // Limited to packageName, which checkApp replaces with the server's value once the
            // check succeeds.
            intent.setPackage(packageName);
            startActivity(intent);
        } catch (Exception e) {

        } finally {
            // The screen finishes whether or not the callback activity could be started.
            finish();
        }
    }

    private void jumpHome() {
        try {
            Intent intent = new Intent();
            intent.setClassName(AuthLoginConstant.GOME_PLUS_PACKAGE_NAME, "com.cyroza.ecmall.homepage.activity.GomePlusHomeActivity");
            startActivity(intent);
        } catch (Exception e) {

        } finally {
            // Finishes even when the home activity cannot be started.
            finish();
        }
    }

    /**
     * 设置黑色字体的沉浸式状态栏
     */
    private void setImmersionBarLightMode() {
        try {
            AppUtils.supportStatusBarLightMode(this);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    private void clearData() {
        // Resets every request field and the result back to the failed default and drops task
        // references.
        btnAuth.setEnabled(false);

        appId = "";
        requestKey = "";
        deviceModel = "";
        traceId = "";
        sdkVersion = "";
        appName = "";
        packageName = "";
        callbackScheme = "";

        errCode = AuthLoginConstant.AUTH_RESULT_FAILED;
        errStr = "";
        code = "";
        authCheckAppTask = null;
        authGetShortTokenTask = null;
    }

    @SuppressLint("StaticFieldLeak")
    private void checkApp() {
        // Shows the member icon and masked account first so the screen is filled while the check
        // runs.
        DownLoadPicTask.downLoadCircleUrlImg(this, GlobalConfig.memberIcon, ivLoginIcon, R.drawable.third_login_load_icon);
        currentLoginPhone();
        // A check still running is cancelled so only the newest one reports.
        if (authCheckAppTask != null) {
            authCheckAppTask.cancel(true);
            authCheckAppTask = null;
        }
        // The second argument is passed as true to the task's constructor.
        authCheckAppTask = new AuthCheckAppTask(this, true, appId, requestKey, deviceModel, sdkVersion) {
            @Override
            public void onPost(boolean result, CheckApp mode, String warnInfo) {
                super.onPost(result, mode, warnInfo);
                if (mode == null) {
                    authResultCallback(AuthLoginConstant.AUTH_RESULT_FAILED, "网络异常！", "");
                } else {
                    // Success needs both isSuccess "Y" and failCode "200"; any other pair returns
                    // the server's failCode and failReason to the caller.
                    if ("Y".equals(mode.isSuccess) && "200".equals(mode.failCode)) {
                        tvLoginAuthTips.setText(mode.appName);
                        // the answer goes to the package registered for the app id, not the one the link names
                        packageName = mode.packageName;
                        // The button is enabled only here, so gomeAuth runs only after a passing
                        // check.
                        btnAuth.setEnabled(true);
                    } else {
                        authResultCallback(mode.failCode, mode.failReason, "");
                    }
                }
            }

        };
        authCheckAppTask.exec();
    }

    private void currentLoginPhone() {
        String loginMobile = PreferenceUtils.getStringValue("loginMobile", "");
        String loginNick=PreferenceUtils.getStringValue("loginNick", "");
        // Example: "13812345678" gives substring "1234" and shows "138****5678". A mobile of seven
        // characters or fewer leaves the text unchanged.
        if (!TextUtils.isEmpty(loginMobile) && loginMobile.length() > 7) {
            String encryStr = loginMobile.substring(3, 7);
            tvLoginPhone.setText(loginMobile.replace(encryStr, "****"));
        } else if (TextUtils.isEmpty(loginMobile) && !TextUtils.isEmpty(loginNick)) {
            if (loginNick.length() > 4) {
                // Example: nickname "abcdefg" gives s = "cde", the loop adds two stars, and
                // "ab**fg" is shown.
                String s = loginNick.substring(2, loginNick.length() - 2);
                StringBuilder sb = new StringBuilder();
                // At most two stars are appended however long the middle part is.
                for (int i = 0; i < loginNick.length() - 4; i++) {
                    if (i < 2)
                        sb.append("*");
                }
                tvLoginPhone.setText(loginNick.replace(s, sb.toString()));
            } else {
                // Nicknames of four characters or fewer are shown unmasked.
                tvLoginPhone.setText(loginNick);
            }

        }
    }

    private void showErrorToastAndFinish() {
        // The toast shows a parameter error message, and the screen closes without any callback.
        showToast(this, "授权登录参数错误！");
        finish();
    }

    @SuppressLint("StaticFieldLeak")
    private void gomeAuth() {
        // A token request still running is cancelled so a second tap does not send two results.
        if (authGetShortTokenTask != null) {
            authGetShortTokenTask.cancel(true);
            authGetShortTokenTask = null;
        }
        // The token is requested for the app id with the logged-in user's profileId.
        authGetShortTokenTask = new AuthGetShortTokenTask(this, true, appId, GlobalConfig.profileId, sdkVersion) {

            @Override
            public void onPost(boolean result, GetShortToken mode, String warnInfo) {
                super.onPost(result, mode, warnInfo);
                if (mode == null) {
                    authResultCallback(AuthLoginConstant.AUTH_RESULT_FAILED, "网络异常！", "");
                } else {
                    if ("Y".equals(mode.isSuccess) && "200".equals(mode.failCode)) {
                        // A success response with an empty tcode is still reported back as failed.
                        if (!TextUtils.isEmpty(mode.tcode)) {
                            authResultCallback(AuthLoginConstant.AUTH_RESULT_SUCCESS, "授权成功！", mode.tcode);
                        } else {
                            authResultCallback(AuthLoginConstant.AUTH_RESULT_FAILED, "授权码为空！", "");
                        }
                    } else {
                        authResultCallback(mode.failCode, mode.failReason, "");
                    }
                }
            }
        };
        authGetShortTokenTask.exec();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5555 with result code 1 continues to the app check; any other result,
        // including leaving login, sends the cancel result back.
        if (requestCode == 5555 && resultCode == 1) {
            checkApp();
        } else {
            cancelLoginAndAuth();
        }
    }

}
