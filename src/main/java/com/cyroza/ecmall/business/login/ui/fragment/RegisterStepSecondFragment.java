/*
 * Runs the second registration page: it shows the mobile number from the previous step in masked
 * form, lets the user request the SMS code again, and collects that code, a password and an
 * optional referral code into one registration request. Typing in the watched fields copies values
 * into a single NewRegisterBean and re-checks whether submit is enabled. A failed resend can
 * reveal an image captcha layout, whose typed text goes out with the next resend. A successful
 * registration stores the profile and login flags and hands a result to the host
 * NewRegisterActivity, which the fragment casts its activity to.
 */
package com.cyroza.ecmall.business.login.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.misarel.safekeyboard.PasswordEditText;
import com.cyroza.ecmall.business.login.bean.CheckNeedCaptcha;
import com.cyroza.ecmall.business.login.bean.NewRegisterBean;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.layout.CustomCaptchaLayout;
import com.cyroza.ecmall.business.login.task.AgainSendVerifyCodeTask;
import com.cyroza.ecmall.business.login.task.CheckIsNeedCaptchaTask;
import com.cyroza.ecmall.business.login.task.NewRegisterTask;
import com.cyroza.ecmall.business.login.ui.activity.NewRegisterActivity;
import com.cyroza.ecmall.business.login.util.LoginAnalysisUtil;
import com.cyroza.ecmall.business.login.util.LoginTimerUtil;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.business.login.util.ProfileUtil;
import com.cyroza.ecmall.business.login.util.UserProfileUpdateUtils;
import com.cyroza.ecmall.business.login.view.PasswordVisibleImageView;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.task.response.BaseResponse;
import com.cyroza.ecmall.core.util.device.MobileDeviceUtil;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.frame.gutils.KeyBoardUtils;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.login.LoginResult;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.util.Map;

public class RegisterStepSecondFragment extends Fragment implements View.OnClickListener, TextWatcher{
    /**
     * Sent as the code type with every resend request made by getVerifyCode.
     */
    private static String GET_CODE_TYPE_NEW_REGISTER = "11";
    private static String VERIFY_CODE_TYPE_NEW_REGISTER = "11";
    /**
     * Kept across onCreateView calls so the page is inflated and wired only once per fragment
     * instance.
     */
    private View rootView;

    private TextView mobileText;
    private EditText codeEdit;
    private Button getCodeButton;
    private PasswordEditText passwordEdit;
    private Button submitButton;

    private EditText recommendCode;

    private String mobileNumber;

    /**
     * Holds everything the register request needs; filled in by initParams, the text watcher and
     * clickSubmitButton before NewRegisterTask receives it.
     */
    private NewRegisterBean newRegisterBean = new NewRegisterBean();

    private LoginTimerUtil timerUtil;

    private CustomCaptchaLayout customCaptchaLayout;

    public static RegisterStepSecondFragment newInstance() {
        return new RegisterStepSecondFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On later calls the cached view may still be attached to its old parent, and a view can
        // have only one parent, so it is detached before being returned again.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.new_register_step2_layout, null);
            initParams();
            initView(rootView);
            initListener();
        }else{
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
        }

        return rootView;
    }

    private void initParams() {
        // The caller must put the number into the arguments under this key, because newInstance
        // attaches no arguments and a missing bundle would fail here.
        mobileNumber = getArguments().getString("BUNDLE_REGISTER_MOBILE");
        newRegisterBean.mobile = mobileNumber;
        if (getActivity() != null) {
            // A referral code passed to the host activity pre-fills the bean, and initView later
            // copies it into the referral field.
            newRegisterBean.recommendCode = ((NewRegisterActivity) getActivity()).getReferralCode();
        }
    }

    private void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_page_title)).setText("注册");

        mobileText = (TextView) view.findViewById(R.id.new_register_mobile_text);
        try {
            if (LoginManager.getLoginManager().getGlobalThemeTextColor() != 0) {
                mobileText.setTextColor(LoginManager.getLoginManager().getGlobalThemeTextColor());
            }
            // Show the mobile number with its middle digits hidden
            String maskedMobile = mobileNumber.substring(0, mobileNumber.length() - mobileNumber.substring(3).length()) + "****" + mobileNumber.substring(7);
            mobileText.setText(maskedMobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        codeEdit = (EditText) view.findViewById(R.id.new_register_code_edit);
        getCodeButton = (Button) view.findViewById(R.id.new_register_get_code_button);
        LoginUtils.initGetCodeButtonAttr(getCodeButton);

        passwordEdit = (PasswordEditText) view.findViewById(R.id.new_register_password_edit);

        submitButton = (Button) view.findViewById(R.id.new_register_submit_button);
        LoginUtils.initButtonAttr(submitButton);

        KeyBoardUtils.showSoftKeyboard(getActivity(), codeEdit);

        recommendCode = (EditText) view.findViewById(R.id.new_register_relevance_phone_recommend_code);
        if (!TextUtils.isEmpty(newRegisterBean.recommendCode)) {
            recommendCode.setText(newRegisterBean.recommendCode);
        }
        // The timer is bound to the get-code button and started as soon as the page is built;
        // getVerifyCode starts it again after each successful resend.
        timerUtil = new LoginTimerUtil(getActivity(), getCodeButton);
        timerUtil.startTimer();
        customCaptchaLayout = (CustomCaptchaLayout) view.findViewById(R.id.new_register_code);
        customCaptchaLayout.setmCodeType("fastRegister");
        PasswordVisibleImageView visibleImageView = (PasswordVisibleImageView) view.findViewById(R.id.login_edit_visible);
        visibleImageView.setPasswordEditText(passwordEdit);
    }

    private void initListener() {
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        codeEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher is shared, so focus decides which bean field the change belongs to. Only the
        // focused field is copied, and the submit state is then recomputed from the bean.
        if (passwordEdit.hasFocus()) {
            String password = passwordEdit.getString();
            newRegisterBean.passWord = password;
        } else if (recommendCode.hasFocus()) {
            String recommendCodeString = recommendCode.getText().toString().trim();
            newRegisterBean.recommendCode = recommendCodeString;
        } else if (codeEdit.hasFocus()) {
            String code = codeEdit.getText().toString().trim();
            newRegisterBean.verifyCodeCode = code;
        }
        setButtonEnable();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.new_register_get_code_button) {
            getVerifyCode();
        } else if (v.getId() == R.id.new_register_submit_button) {
            clickSubmitButton();
        }
    }

    /**
     * On failure with error code E003 or E000 the base onPost is skipped, and the captcha layout
     * is shown with a new image so the user can retry with it. Failure with no response, or with
     * any other code, runs the base handling and then asks the server whether a captcha is needed.
     */
    private void getVerifyCode() {
        new AgainSendVerifyCodeTask(getActivity(), mobileNumber, getmCaptchaCodeEditText(), GET_CODE_TYPE_NEW_REGISTER){
            @Override
            public void onPost(boolean isSuccess, BaseResponse baseResponse, String errorMsg) {
                if(isSuccess){
                    super.onPost(isSuccess, baseResponse, errorMsg);
                    ToastUtils.showToast("短信验证码已发送!");
                    timerUtil.startTimer();
                }else {
                    if (baseResponse == null) {
                        super.onPost(isSuccess, baseResponse, errorMsg);
                        checkIsNeedCaptha();
                        return;
                    }
                    String errorCode = baseResponse.failCode;
                    if ("E003".equals(errorCode)) {
                        customCaptchaLayout.setVisibility(View.VISIBLE);
                        customCaptchaLayout.getCaptcha();
                    } else if("E000".equals(errorCode)){
                        String message = baseResponse.failReason;
                        // A server-supplied failReason is preferred, and the built-in
                        // captcha-error text is used only when that reason is empty.
                        ToastUtils.showToast(TextUtils.isEmpty(message) ? "图片验证码错误，请重新输入！" : message);
                        customCaptchaLayout.setVisibility(View.VISIBLE);
                        customCaptchaLayout.getCaptcha();
                    } else{
                        super.onPost(isSuccess, baseResponse, errorMsg);
                        checkIsNeedCaptha();
                    }
                }
            }
        }.exec(true);
    }

    /**
     * Returns the captcha text the user typed, or an empty string if the layout has not been
     * looked up yet.
     */
    private String getmCaptchaCodeEditText() {
        if (customCaptchaLayout != null) {
            return customCaptchaLayout.getmCaptchaCodeEditText();
        }
        return "";
    }

    private void checkIsNeedCaptha(){
        // Only the answer "Y" shows the captcha and loads an image; a null response or any other
        // value hides it.
        new CheckIsNeedCaptchaTask(getActivity(),"c"){
            @Override
            public void onPost(boolean isSuccess,CheckNeedCaptcha response, String errorMsg) {
                super.onPost(isSuccess, response, errorMsg);
                if (response != null) {
                    if ("Y".equals(response.isNeedCaptcha)) {
                        customCaptchaLayout.setVisibility(View.VISIBLE);
                        customCaptchaLayout.getCaptcha();
                    } else {
                        customCaptchaLayout.setVisibility(View.GONE);
                    }
                } else {
                    customCaptchaLayout.setVisibility(View.GONE);
                }
                setButtonEnable();
            }
        }.exec();
    }

    /**
     * Checks run in order: a non-empty code, then a password length of 6 to 20. Only after both
     * pass are the referral code and device identifiers filled in and the request sent.
     */
    private void clickSubmitButton() {
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.login_msg_code_hit));
            return;
        }

        if (!verifyPasswordLength(newRegisterBean.passWord)) {
            return;
        }

        // Re-reads the referral field at submit time so its current text is sent, and an empty
        // field becomes an empty string instead of an earlier value.
        if (recommendCode != null && recommendCode.getText() != null && !TextUtils.isEmpty(recommendCode.getText().toString())) {
            newRegisterBean.recommendCode = recommendCode.getText().toString();
        } else {
            newRegisterBean.recommendCode = "";
        }
        newRegisterBean.phoneMac = MobileDeviceUtil.getInstance(getActivity().getApplicationContext()).getMacAddress();
        newRegisterBean.phoneImei = MobileDeviceUtil.getInstance(getActivity().getApplicationContext()).getMobileImei();
        new NewRegisterTask(getActivity(), newRegisterBean){
            @Override
            public void onPost(boolean isSuccess, UserProfile userProfile, String errorMsg) {
                super.onPost(isSuccess, userProfile, errorMsg);
                // Handles three outcomes. A null profile shows the load-failure message. A flag of
                // "N" (any case) clears the register and login flags and shows the server reason
                // if there is one. A flag of "Y" proceeds only when the cookie map holds both
                // DYN_USER_ID and SCN. Any other flag value does nothing.
                if(userProfile==null){
                    ToastUtils.showToast(getString(R.string.data_load_fail_exception));
                    return;
                }

                String isSuccessFlag = userProfile.isSuccess;
                if ("N".equalsIgnoreCase(isSuccessFlag)) {

                    String message = userProfile.failReason;
                    GlobalConfig.isRegister = false;
                    GlobalConfig.isLogin = false;
                    if (message != null && !message.equals("")) {
                        ToastUtils.showToast(message);
                    }
                    return;
                }

                if ("Y".equalsIgnoreCase(isSuccessFlag)) {

                    Map map = GlobalConfig.getInstance().cookieMap;
                    String dyn_user_id = (String) map.get("DYN_USER_ID");
                    String scn = (String) map.get("SCN");
                    if (TextUtils.isEmpty(dyn_user_id) || TextUtils.isEmpty(scn)
                            || TextUtils.isEmpty(scn)) {
                        ToastUtils.showToast("登录失败");
                        return;
                    }

                    success(userProfile,dyn_user_id,scn);
                }
            }
        }.exec(true);
    }

    private void setButtonEnable() {
        // Submit stays disabled until the bean has a code and a password of at least 6 characters.
        // For example, a 5-character password keeps it off. The 20-character upper limit is
        // enforced only by verifyPasswordLength on click.
        if (TextUtils.isEmpty(newRegisterBean.verifyCodeCode) || TextUtils.isEmpty(newRegisterBean.passWord) || newRegisterBean.passWord.length() < 6) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * Marks the app as registered and logged in, saves the profile and the mobile number as the
     * user name, and then dispatches a LoginResult with code 103 to the host only when isActivated
     * is "Y", ignoring case.
     */
    private void success(UserProfile userProfile, String userId, String scn) {
        ToastUtils.showToast(getActivity(), "注册成功");
        GlobalConfig.isRegister = true;
        GlobalConfig.isLogin = true;
        if (true) {
            ProfileUtil.setFirstLogin(getActivity());
            ProfileUtil.setAutoLogin(getActivity(), true);
            UserProfileUpdateUtils.updateConfiguserProfile(userProfile);
            ProfileUtil.updateUserNamePassWord(getActivity(), newRegisterBean.mobile);

            if (!"N".equalsIgnoreCase(userProfile.isActivated) && "Y".equalsIgnoreCase(userProfile.isActivated)) {
                LoginAnalysisUtil.register(getActivity(), userProfile.profileId, "10", userProfile.mobile);
                LoginResult result = LoginResult.getResult(userProfile, 103);
                ((NewRegisterActivity)getActivity()).dispatchClass(result);
            }
        }
    }

    /**
     * Forwards an empty bundle, and only when the host is a NewRegisterActivity, so any other host
     * is left untouched.
     */
    private void nextStep() {
        Bundle bundle = new Bundle();
        FragmentActivity activity = getActivity();
        if (activity instanceof NewRegisterActivity) {
            ((NewRegisterActivity) activity).nextStep(bundle);
        }
    }

    /**
     * Accepts lengths 6 to 20 inclusive. For example, 6 and 20 pass, while 5, 21, null or empty
     * show the input-right-password message and return false.
     */
    private boolean verifyPasswordLength(String password) {
        if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 20) {
            ToastUtils.showToast(getActivity(), getString(R.string.input_right_password));
            return false;
        }
        return true;
    }
}
