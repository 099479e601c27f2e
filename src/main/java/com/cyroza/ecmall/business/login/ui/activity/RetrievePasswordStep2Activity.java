package com.cyroza.ecmall.business.login.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.misarel.safekeyboard.PasswordEditText;
import com.cyroza.ecmall.business.login.LoginBaseActivity;
import com.cyroza.ecmall.business.login.bean.FindPassWordEntity;
import com.cyroza.ecmall.business.login.bean.GetActivateCode;
import com.cyroza.ecmall.business.login.layout.CustomCaptchaLayout;
import com.cyroza.ecmall.business.login.task.CheckUserNameTask;
import com.cyroza.ecmall.business.login.task.FindBackPasswordTask;
import com.cyroza.ecmall.business.login.task.GetMobileCodeTask;
import com.cyroza.ecmall.business.login.task.ValidateVerifyCodeTask;
import com.cyroza.ecmall.business.login.util.LoginTimerUtil;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleLeftTemplateBack;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.widget.toast.ToastUtils;

/**
 * Forgot-password screen, opened by LoginFragment and PasswordResetActivity on request 100. Three
 * steps on one page: the user name or phone with the picture captcha (CheckUserNameTask), the SMS
 * code sent to it (GetMobileCodeTask) and checked (ValidateVerifyCodeTask), then the new password and
 * its confirmation (FindBackPasswordTask). A new password set hands result 2 back to the caller.
 */
public class RetrievePasswordStep2Activity extends LoginBaseActivity implements View.OnClickListener {
    /** operateType of the find-password SMS: the pwdreset type of ConfirmMobileVerifyCodeTask. */
    private static final String GET_CODE_TYPE_FIND_PASSWORD = "2";
    private View stepName, stepCode, stepPassword;
    private EditText userNameEdit;
    private CustomCaptchaLayout captchaLayout;
    private EditText codeEdit;
    private Button getCodeButton;
    private PasswordEditText passwordEdit, confirmEdit;
    private LoginTimerUtil timerUtil;
    private String loginName;
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrieve_password_layout);
        initView();
    }

    private void initView() {
        addTitleLeft(new TitleLeftTemplateBack(this, new TitleLeftTemplateBack.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }));
        setHideLine(true);
        stepName = findViewById(R.id.retrieve_step_name);
        stepCode = findViewById(R.id.retrieve_step_code);
        stepPassword = findViewById(R.id.retrieve_step_password);
        userNameEdit = (EditText) findViewById(R.id.retrieve_username_edit);
        captchaLayout = (CustomCaptchaLayout) findViewById(R.id.retrieve_captcha);
        captchaLayout.setmCodeType("findPassword");
        captchaLayout.getCaptcha();
        codeEdit = (EditText) findViewById(R.id.retrieve_code_edit);
        getCodeButton = (Button) findViewById(R.id.retrieve_get_code_button);
        LoginUtils.initGetCodeButtonAttr(getCodeButton);
        timerUtil = new LoginTimerUtil(this, getCodeButton);
        passwordEdit = (PasswordEditText) findViewById(R.id.retrieve_password_edit);
        confirmEdit = (PasswordEditText) findViewById(R.id.retrieve_confirm_edit);
        int[] buttons = {R.id.retrieve_name_next, R.id.retrieve_code_next, R.id.retrieve_submit_button};
        for (int id : buttons) {
            LoginUtils.initButtonAttr((Button) findViewById(id));
            findViewById(id).setOnClickListener(this);
        }
        getCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retrieve_name_next) {
            checkUserName();
        } else if (v.getId() == R.id.retrieve_get_code_button) {
            getVerifyCode();
        } else if (v.getId() == R.id.retrieve_code_next) {
            validateVerifyCode();
        } else if (v.getId() == R.id.retrieve_submit_button) {
            findBackPassword();
        }
    }

    private void showStep(View step) {
        stepName.setVisibility(step == stepName ? View.VISIBLE : View.GONE);
        stepCode.setVisibility(step == stepCode ? View.VISIBLE : View.GONE);
        stepPassword.setVisibility(step == stepPassword ? View.VISIBLE : View.GONE);
    }

    /** The server's reason, or the load-failure text when there was no answer. */
    private void showFailure(String errMsg) {
        ToastUtils.showToast(TextUtils.isEmpty(errMsg) ? getString(R.string.data_load_fail_exception) : errMsg);
    }

    private void checkUserName() {
        loginName = userNameEdit.getText().toString().trim();
        new CheckUserNameTask(this, true, loginName, captchaLayout.getmCaptchaCodeEditText().trim()) {
            @Override
            public void onPost(boolean isSuccess, FindPassWordEntity.FindPasswordStep1 result, String errMsg) {
                super.onPost(isSuccess, result, errMsg);
                if (isSuccess) {
                    showStep(stepCode);
                } else {
                    showFailure(errMsg);
                    // A picture captcha is good for one check, so a new one is shown.
                    captchaLayout.detmCaptchaCodeEditText();
                    captchaLayout.getCaptcha();
                }
            }
        }.exec();
    }

    private void getVerifyCode() {
        new GetMobileCodeTask(this, true, loginName, GET_CODE_TYPE_FIND_PASSWORD) {
            @Override
            public void onPost(boolean isSuccess, GetActivateCode result, String errMsg) {
                super.onPost(isSuccess, result, errMsg);
                if (isSuccess) {
                    ToastUtils.showToast("短信验证码已发送!");
                    timerUtil.startTimer();
                } else {
                    showFailure(errMsg);
                }
            }
        }.exec();
    }

    private void validateVerifyCode() {
        verifyCode = codeEdit.getText().toString().trim();
        new ValidateVerifyCodeTask(this, true, loginName, loginName, verifyCode) {
            @Override
            public void onPost(boolean isSuccess, FindPassWordEntity.FindPasswordStep1 result, String errMsg) {
                super.onPost(isSuccess, result, errMsg);
                if (isSuccess) {
                    timerUtil.stopTimer();
                    showStep(stepPassword);
                } else {
                    showFailure(errMsg);
                }
            }
        }.exec();
    }

    private void findBackPassword() {
        // The checked SMS code goes along as the token that allows the new password.
        new FindBackPasswordTask(this, true, loginName, passwordEdit.getString(), confirmEdit.getString(), null, verifyCode) {
            @Override
            public void onPost(boolean isSuccess, GetActivateCode result, String errMsg) {
                super.onPost(isSuccess, result, errMsg);
                if (isSuccess) {
                    // Result 2: the password was set anew (PasswordResetActivity passes it on).
                    setResult(2);
                    finish();
                } else {
                    showFailure(errMsg);
                }
            }
        }.exec();
    }
}
