package com.cyroza.ecmall.business.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.misarel.safekeyboard.PasswordEditText;
import com.cyroza.ecmall.business.login.LoginBaseActivity;
import com.cyroza.ecmall.business.login.bean.MemberLogin;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.layout.CustomCaptchaLayout;
import com.cyroza.ecmall.business.login.task.MemberLoginTask;
import com.cyroza.ecmall.business.login.task.ProfileTask;
import com.cyroza.ecmall.business.login.util.LoginAnalysisUtil;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.business.login.util.ProfileUtil;
import com.cyroza.ecmall.business.login.util.UserProfileUpdateUtils;
import com.cyroza.ecmall.business.login.verification.VerificationBridge;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleLeftTemplateBack;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleMiddleTemplate;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.login.LoginResult;
import com.cyroza.mobile.login.LoginType;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.util.Map;

/**
 * Store member-card login (门店会员卡): card number and password through MemberLoginTask, with the
 * picture captcha once the server asks for it. LoginThridView (the gomestores channel, request 102)
 * and PasswordResetActivity start it. A login ends with result 102 and the LoginResult under
 * JUMP_LOGIN_RESULT_KEY; a card the server sends to phone verification (fail codes 54x0) goes
 * through the verification screens, whose result 106 is passed back as it comes.
 */
public class StoreMemberLoginActivity extends LoginBaseActivity implements View.OnClickListener {
    /**
     * Both listeners on the card and password fields call updateButtonStatus on every keystroke,
     * so the button never lags behind the input.
     */
    private EditText storeLoginUsernameEdit;
    private PasswordEditText storeLoginPasswordEdit;
    private CustomCaptchaLayout storeLoginCodeLayout;
    private Button storeLoginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_member_login);
        initView();
    }

    private void initView() {
        addTitleLeft(new TitleLeftTemplateBack(this, new TitleLeftTemplateBack.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }));
        addTitleMiddle(new TitleMiddleTemplate(this, "门店会员卡登录"));
        setHideLine(true);
        storeLoginUsernameEdit = (EditText) findViewById(R.id.store_login_username_edit);
        storeLoginPasswordEdit = (PasswordEditText) findViewById(R.id.store_login_password_edit);
        storeLoginCodeLayout = (CustomCaptchaLayout) findViewById(R.id.store_login_code_layout);
        storeLoginCodeLayout.setmCodeType("normalLogin");
        storeLoginButton = (Button) findViewById(R.id.store_login_button);
        LoginUtils.initButtonAttr(storeLoginButton);
        storeLoginButton.setOnClickListener(this);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        };
        storeLoginUsernameEdit.addTextChangedListener(watcher);
        storeLoginPasswordEdit.addTextChangedListener(watcher);
        storeLoginCodeLayout.setCodeEditTextChangedListener(new CustomCaptchaLayout.CodeEditTextChangedListener() {
            @Override
            public void EditTextChange() {
                updateButtonStatus();
            }
        });
        // Sets the button's first state before any typing. With both fields empty it starts
        // disabled.
        updateButtonStatus();
    }

    private void updateButtonStatus() {
        // Card and password are needed, and the captcha while its row shows.
        storeLoginButton.setEnabled(storeLoginUsernameEdit.getText().toString().trim().length() > 0
                && storeLoginPasswordEdit.getText().length() > 0
                && (storeLoginCodeLayout.getVisibility() != View.VISIBLE
                || !TextUtils.isEmpty(storeLoginCodeLayout.getmCaptchaCodeEditText())));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.store_login_button) {
            // A code is sent only while the captcha row shows, so text left in a hidden row never
            // reaches the server.
            String code = storeLoginCodeLayout.getVisibility() == View.VISIBLE ? storeLoginCodeLayout.getmCaptchaCodeEditText().trim() : "";
            // The card number is trimmed but the password is sent as typed, so spaces in a
            // password count.
            new MemberLoginTask(this, true, storeLoginUsernameEdit.getText().toString().trim(),
                    storeLoginPasswordEdit.getString(), code, "autoLoginWithinOneWeek", null) {
                @Override
                public void onPost(boolean isOk, MemberLogin login, String errorMsg) {
                    super.onPost(isOk, login, errorMsg);
                    if (isOk) {
                        loadUserInfo();
                        return;
                    }
                    // A failed login may come back without a body, so every field read below is
                    // guarded by this null check.
                    String failCode = login == null ? null : login.getFailCode();
                    // The same fail codes as the password page open the member verification screens.
                    if (failCode != null && failCode.matches("54[1-6]0")) {
                        VerificationBridge.JumpParams jumpParams = new VerificationBridge.JumpParams();
                        jumpParams.fromCode = failCode;
                        jumpParams.tips = login.getHqmLoginIntroduce();
                        jumpParams.messageDes = login.getHqmBindTips();
                        jumpParams.msgAlertContent = login.msgAlertContent;
                        jumpParams.codeCount = login.getDigit();
                        jumpParams.leftTime = login.getTtl();
                        // Request code 106 is the one onActivityResult waits for. This branch
                        // returns without a toast.
                        VerificationBridge.jumpCode(StoreMemberLoginActivity.this, null, "StoreMemberLoginActivity", 0, 106, jumpParams);
                        return;
                    }
                    // The server's "Y" (any case) turns the captcha row on and fetches a picture.
                    // Nothing in this class hides the row again. Recomputing the button disables
                    // it until the code is typed.
                    if (login != null && "Y".equalsIgnoreCase(login.isNeedCaptcha)) {
                        storeLoginCodeLayout.setVisibility(View.VISIBLE);
                        storeLoginCodeLayout.getCaptcha();
                        updateButtonStatus();
                    }
                    ToastUtils.showToast(StoreMemberLoginActivity.this,
                            TextUtils.isEmpty(errorMsg) ? getString(R.string.data_load_fail_exception) : errorMsg);
                }
            }.exec();
        }
    }

    /**
     * After the member login: reads the profile, records the login as UpgradeLoginPwdActivity does
     * and hands the result back (102).
     */
    private void loadUserInfo() {
        new ProfileTask(this, true) {
            @Override
            public void onPost(boolean isOk, UserProfile profileData, String errString) {
                super.onPost(isOk, profileData, errString);
                // A missing profile leaves the user on this screen with the card already accepted
                // by the login call.
                if (profileData == null) {
                    ToastUtils.showToast(getString(R.string.data_load_fail_exception));
                    return;
                }
                Map cookieMap = GlobalConfig.getInstance().cookieMap;
                // The login counts only with isSuccess "Y" and both DYN_USER_ID and SCN cookies
                // present; otherwise the server's reason, or a fallback text, is shown.
                if ("Y".equals(profileData.isSuccess) && !TextUtils.isEmpty((String) cookieMap.get("DYN_USER_ID"))
                        && !TextUtils.isEmpty((String) cookieMap.get("SCN"))) {
                    LoginAnalysisUtil.login((Activity) mContext, profileData.profileId, "2");
                    // The flags are set before ProfileUtil.setThirdLogin reads
                    // GlobalConfig.isThreadLogin, so it always stores true here.
                    GlobalConfig.isThreadLogin = true;
                    GlobalConfig.isLogin = true;
                    ProfileUtil.setThirdLogin(StoreMemberLoginActivity.this, GlobalConfig.isThreadLogin);
                    ProfileUtil.setFirstLogin(StoreMemberLoginActivity.this);
                    ProfileUtil.setAutoLogin(StoreMemberLoginActivity.this, true);
                    UserProfileUpdateUtils.updateConfiguserProfile(profileData);
                    setResult(102, new Intent().putExtra("JUMP_LOGIN_RESULT_KEY",
                            LoginResult.getResult(profileData, LoginType.translateType("gomestores"))));
                    finish();
                } else {
                    ToastUtils.showToast(TextUtils.isEmpty(profileData.failReason) ? "数据连接失败" : profileData.failReason);
                }
            }
        }.exec();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The verification screens end with 106 once the member is logged in.
        if (requestCode == 106 && resultCode == 106) {
            setResult(106, data);
            finish();
        }
    }
}
