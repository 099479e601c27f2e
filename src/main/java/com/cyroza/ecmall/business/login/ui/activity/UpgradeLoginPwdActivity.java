/*
 * Lets a signed-in user set a new login password and then completes the login. Typing into the
 * password field enables the submit button, and the first character typed with focus plays the
 * underline animation. A click sends the password with UpgradePwdTask. If that succeeds,
 * ProfileTask loads the profile, and the code checks the session cookies and sets the global login
 * flags. It then returns result code 106 with a LoginResult extra and finishes. A child result for
 * request 106 is also passed back as 106 before this screen closes.
 */
package com.cyroza.ecmall.business.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.misarel.safekeyboard.PasswordEditText;
import com.cyroza.ecmall.business.login.LoginBaseActivity;
import com.cyroza.ecmall.business.login.bean.UpgradeLoginPwdResponse;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.task.ProfileTask;
import com.cyroza.ecmall.business.login.task.UpgradePwdTask;
import com.cyroza.ecmall.business.login.util.LoginAnalysisUtil;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.business.login.util.ProfileUtil;
import com.cyroza.ecmall.business.login.util.UserProfileUpdateUtils;
import com.cyroza.ecmall.business.login.verification.presenter.CommonPresenterHelper;
import com.cyroza.ecmall.business.login.view.PasswordVisibleImageView;
import com.cyroza.ecmall.business.login.view.StoreLineView;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleRightTemplateImage;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.login.LoginResult;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.util.Map;

/**
 * 升级旧密码页面 （需要设置密码）
 */
public class UpgradeLoginPwdActivity extends LoginBaseActivity implements View.OnClickListener {
    private PasswordEditText storeLoginPasswordEdit;
    private Button storeMemberBind;
    private StoreLineView storeLineView;
    /**
     * Makes the underline animation run once, on the first character typed while the field has
     * focus; it is never set back to true, so clearing and retyping does not replay it.
     */
    private boolean storeLoginPwdFirstInput = true;
    /**
     * Assigned in onCreate after initView, so the listeners built in initView read it only when
     * they fire, by which time it is set.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_login_pwd);
        initView();
        this.context = this;
    }

    private void initTitle() {
        // The close icon opens a confirmation dialog through CommonPresenterHelper instead of
        // finishing this screen directly.
        addTitleRight(new TitleRightTemplateImage(UpgradeLoginPwdActivity.this, R.drawable.title_bar_close, new TitleRightTemplateImage.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPresenterHelper.showConfirmDialog(context);
            }
        }
        ));
        setHideLine(true);
    }

    private void initView() {
        initTitle();
        storeLoginPasswordEdit = (PasswordEditText) findViewById(R.id.store_login_password_edit);
        PasswordVisibleImageView storeLoginVisible = (PasswordVisibleImageView) findViewById(R.id.store_login_edit_visible);
        // Binds the visibility toggle to the password field so it can switch how the typed text is
        // shown.
        storeLoginVisible.setPasswordEditText(storeLoginPasswordEdit);

        storeMemberBind = (Button) findViewById(R.id.store_member_bind);
        LoginUtils.initButtonAttr(storeMemberBind);
        storeMemberBind.setOnClickListener(this);
        storeLineView = (StoreLineView) findViewById(R.id.store_line_view);
        storeLoginPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits made while the field has focus can start the animation, and only when
                // the text is exactly one character long, e.g. the first keystroke into an empty
                // field.
                if (storeLoginPasswordEdit.hasFocus()) {
                    if (storeLoginPwdFirstInput && storeLoginPasswordEdit.getText().toString().length() == 1) {
                        storeLoginPwdFirstInput = false;
                        storeLineView.startAnimation();
                    }
                }
                // Runs on every change, with or without focus, so the button state always follows
                // the current text.
                updateButtonStatusd();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * 设置密码成功后 获取个人信息 存储到本地 并返回登录结果 （登录成功后的逻辑）
     */
    private void loadUserInfo() {
        new ProfileTask(context, true) {
            @Override
            public void onPost(boolean isOk, UserProfile profileData, String errString) {
                super.onPost(isOk, profileData, errString);
                // There are three outcomes: no profile gives a load-failure toast, a non-empty
                // failReason is shown as is, and otherwise the login checks follow.
                if (profileData == null) {
                    ToastUtils.showToast(context.getString(R.string.data_load_fail_exception));
                } else if (!TextUtils.isEmpty(profileData.failReason)) {
                    ToastUtils.showToast(context, profileData.failReason);
                } else {
                    Map cookieMap = GlobalConfig.getInstance().cookieMap;
                    String dyn_userId = (String) cookieMap.get("DYN_USER_ID");//userid
                    String scn = (String) cookieMap.get("SCN");//SCN
                    // The login counts only when isSuccess is "Y" and both the DYN_USER_ID and SCN
                    // cookies are non-empty; any other case shows the generic connection-failure
                    // toast and the screen stays open.
                    if ("Y".equals(profileData.isSuccess) && !TextUtils.isEmpty(dyn_userId) && !TextUtils.isEmpty(scn)) {
                        LoginAnalysisUtil.login((Activity) mContext, profileData.profileId, "2");
                        // The global flags are set before ProfileUtil saves them, because
                        // setThirdLogin is passed GlobalConfig.isThreadLogin.
                        GlobalConfig.isThreadLogin = true;
                        GlobalConfig.isLogin = true;
                        ProfileUtil.setThirdLogin(UpgradeLoginPwdActivity.this, GlobalConfig.isThreadLogin);
                        ProfileUtil.setFirstLogin(UpgradeLoginPwdActivity.this);
                        ProfileUtil.setAutoLogin(UpgradeLoginPwdActivity.this, true);
                        UserProfileUpdateUtils.updateConfiguserProfile(profileData);
                        // The caller receives result 106 with a LoginResult built from the profile
                        // and type 201 under JUMP_LOGIN_RESULT_KEY.
                        Intent result = new Intent().putExtra("JUMP_LOGIN_RESULT_KEY", LoginResult.getResult(profileData, 201));
                        setResult(106, result);
                        finish();
                    } else {
                        ToastUtils.showToast("数据连接失败");
                    }
                }
            }
        }.exec();
    }

    private void updateButtonStatusd() {
        CharSequence pwdContent = storeLoginPasswordEdit.getText();
        int pwdLength = pwdContent.length();
        // Any non-empty password enables the button; there is no length or format check here.
        boolean btnState = pwdLength > 0;   // 按钮的状态
        storeMemberBind.setEnabled(btnState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started with request 106 returns, this one also reports 106, with no data,
        // and closes.
        if (requestCode == 106) {
            setResult(106);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.store_member_bind) {
            // The password is read with the keyboard widget's getString. On success the profile
            // load runs; on failure the task's error string is shown.
            new UpgradePwdTask(UpgradeLoginPwdActivity.this, storeLoginPasswordEdit.getString()) {

                @Override
                public void onPost(boolean isOk, UpgradeLoginPwdResponse response, String errString) {
                    super.onPost(isOk, response, errString);
                    if (isOk) {
                        loadUserInfo();
                    } else {
                        ToastUtils.showToast(context, errString);
                    }
                }
            }.exec();
        }
    }
}
