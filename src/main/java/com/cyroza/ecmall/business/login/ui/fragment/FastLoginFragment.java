/*
 * Runs the phone-number and SMS-code login tab inside LoginActivity: the user types an
 * 11-character number, asks for a code, then submits number plus code. Both requests go through
 * FastLoginTask, with "1" for sending a code and "2" for logging in, and the server can require an
 * extra captcha (CustomCaptchaLayout) or a GDXRisk dialog before either succeeds. Text watchers
 * keep mIsMobileNum, mIsCountDown and the captcha visibility in sync with the enabled state of the
 * get-code and submit buttons. Agreement titles fetched at view creation fill a tag flow and must
 * be accepted through the checkbox before submit, and a successful login stores the encrypted
 * mobile so the next visit prefills it.
 */
package com.cyroza.ecmall.business.login.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyroza.ecmall.business.login.LoginActivity;
import com.cyroza.ecmall.business.login.adapter.LoginAccountAgreeAdapter;
import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountAllBean;
import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountBean;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.layout.ClearEditText;
import com.cyroza.ecmall.business.login.layout.CustomCaptchaLayout;
import com.cyroza.ecmall.business.login.task.FastLoginTask;
import com.cyroza.ecmall.business.login.task.RequestGomeAccountTask;
import com.cyroza.ecmall.business.login.ui.activity.NewRegisterActivity;
import com.cyroza.ecmall.business.login.util.LoginAccountInfoConstants;
import com.cyroza.ecmall.business.login.util.LoginAnalysisUtil;
import com.cyroza.ecmall.business.login.util.LoginJumpUtils;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.business.login.util.PhoneFormatHelper;
import com.cyroza.ecmall.business.login.view.StoreLineView;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.ecmall.core.widget.flowLayout.FlowLayout;
import com.cyroza.ecmall.core.widget.flowLayout.TagFlowLayout;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.frame.gutils.crypto.DESUtils;
import com.cyroza.mobile.frame.safe.GDXRisk;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.login.LoginResult;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Listens for its own button clicks and for taps on agreement tags, and hands finished logins back
 * to the host activity.
 */
public class FastLoginFragment extends Fragment implements View.OnClickListener, TagFlowLayout.OnTagClickListener {

    /**
     * Preference key under which the last successful mobile is kept, encrypted with DESUtils, and
     * read back by initFastFragment.
     */
    public static final String LOGIN_PHONE = "login_phone";
    private ClearEditText mPhoneNum;
    private ClearEditText mPhoneCode;

    private Button mSubmit;
    private Button mGetCode;
    private CustomCaptchaLayout mGetCaptcha;

    /**
     * True only while the helper's value is exactly 11 characters long; feeds both setCodeEnable
     * and setButtonEnable.
     */
    private boolean mIsMobileNum;
    /**
     * True from a successful code send until the timer finishes, keeping the get-code button
     * disabled even for a valid number.
     */
    private boolean mIsCountDown;
    private LoginActivity mActivity;

    private PhoneFormatHelper mPhoneFormatHelper;

    private StoreLineView phoneLineView;
    private StoreLineView verifyCodeLineView;
    /**
     * Each of the three first-input flags lets its underline animation play once, the first time
     * its field reaches one character.
     */
    private boolean phoneFirstInput = true;
    private boolean verifyCodeFirstInput = true;
    private boolean codeFirstInput = true;
    private CountDownTimer mTimer;
    private CheckBox loginArgeeCheckBox;
    private LinearLayout loginProLL;
    private TagFlowLayout loginTagFlow;
    private List<MyGomeQuickAccountBean> contentList;
    /**
     * Collects every agreement title, tab separated, for the toast shown when submit is pressed
     * without the checkbox ticked.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is a LoginActivity; any other host throws ClassCastException
        // here.
        mActivity = (LoginActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_fast_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initProtocalLocation(view);
        mPhoneNum = (ClearEditText) view.findViewById(R.id.fast_login_mobile_number);
        mPhoneCode = (ClearEditText) view.findViewById(R.id.fast_login_verify_code);
        mGetCode = (Button) view.findViewById(R.id.fast_login_get_code);
        phoneLineView = (StoreLineView) view.findViewById(R.id.phone_line_view);
        verifyCodeLineView = (StoreLineView) view.findViewById(R.id.verify_code_line_view);

        mGetCaptcha = (CustomCaptchaLayout) view.findViewById(R.id.fast_login_code);
        // The captcha block stays hidden until a FastLoginTask reply sets isNeedCaptcha, and its
        // input is only sent while it is visible.
        mGetCaptcha.setmCodeType("fastLogin");
        mGetCaptcha.setVisibility(View.GONE);

        loginArgeeCheckBox = (CheckBox) view.findViewById(R.id.login_agree_check);
        LoginUtils.initCheckboxAttr(loginArgeeCheckBox);
        loginProLL = (LinearLayout) view.findViewById(R.id.login_pro_ll);
        loginProLL.setOnClickListener(this);
        loginTagFlow = (TagFlowLayout) view.findViewById(R.id.login_pro_parent);
        loginTagFlow.setOnTagClickListener(this);
        // Limits the agreement flow to one selected tag at a time.
        loginTagFlow.setMaxSelectCount(1);
        // The helper's value, not the raw field text, is used for the 11-character check and in
        // both FastLoginTask requests.
        mPhoneFormatHelper = new PhoneFormatHelper(mPhoneNum);

        mPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (phoneFirstInput) {
                    if (mPhoneNum.getText().toString().length() == 1) {
                        phoneFirstInput = false;
                        phoneLineView.startAnimation();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editTextValue = mPhoneFormatHelper.getEditTextValue();
                // Example: a value of 11 characters makes this true and enables get-code if no
                // countdown runs; 10 characters or an empty value makes it false.
                mIsMobileNum = !TextUtils.isEmpty(editTextValue) && (editTextValue.length() == 11);
                setButtonEnable();
                setCodeEnable();
            }
        });

        mGetCaptcha.setCodeEditTextChangedListener(new CustomCaptchaLayout.CodeEditTextChangedListener() {
            @Override
            public void EditTextChange() {
                if (codeFirstInput) {
                    if (mGetCaptcha.getmCaptchaCodeEditText().length() == 1) {
                        codeFirstInput = false;
                        mGetCaptcha.getmCaptchaCodeLineView().startAnimation();
                    }
                }
                // Re-checks submit because captcha text is required whenever the captcha block is
                // visible.
                setButtonEnable();
            }
        });

        mPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (verifyCodeFirstInput) {
                    if (mPhoneCode.getText().toString().length() == 1) {
                        verifyCodeFirstInput = false;
                        verifyCodeLineView.startAnimation();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit depends on the code field being non-empty, so every edit re-evaluates it.
                setButtonEnable();
            }
        });

        mSubmit = (Button) view.findViewById(R.id.fast_login_submit);

        mGetCode.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        LoginUtils.initButtonAttr(mSubmit);

        // Both hidden entries are driven by LoginManager switches; listeners are still attached so
        // the layout behaves the same either way.
        if (!LoginManager.getLoginManager().isOpenUserNameLogin()) {
            view.findViewById(R.id.accout_login).setVisibility(View.GONE);
        }

        view.findViewById(R.id.accout_login).setOnClickListener(this);

        if (!LoginManager.getLoginManager().isOpenRegister()) {
            view.findViewById(R.id.fast_register).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(LoginManager.getLoginManager().getButtonText())) {
            mSubmit.setText(LoginManager.getLoginManager().getButtonText());
        }

        view.findViewById(R.id.fast_register).setOnClickListener(this);

        // Starts the asynchronous agreement fetch, then prefills the saved phone; the prefill
        // fires the phone watcher, which sets button states.
        requestGomeServiceAgree();
        initFastFragment();
    }

    private void initProtocalLocation(View view) {
        LinearLayout protocolLayout = (LinearLayout) view.findViewById(R.id.llProtocalContainer);
        LoginUtils.initProtocalLocation(getActivity(), protocolLayout);
    }

    private void requestGomeServiceAgree() {
        // The "register" request reports through updateUI; a null result shows a load-failure
        // toast and leaves the tag flow empty.
        RequestGomeAccountTask requestGomeAccountTask = new RequestGomeAccountTask(mActivity, false, "register") {
            @Override
            public void updateUI(MyGomeQuickAccountAllBean result) {
                super.updateUI(result);
                if (result != null) {
                    setContenData(result.contentList);
                } else {
                    ToastUtils.showToast(mActivity, R.string.data_load_fail_exception);
                }
            }
        };
        requestGomeAccountTask.exec();
    }

    private void initFastFragment() {
        // If decryption throws, the error is printed and the field stays empty rather than failing
        // view creation.
        if (!TextUtils.isEmpty(PreferenceUtils.getStringValue(LOGIN_PHONE, ""))) {
            String loginPhone = PreferenceUtils.getStringValue(LOGIN_PHONE, "");
            try {
                String mobile = DESUtils.decryptDES(loginPhone, LoginAccountInfoConstants.getInstance().loginDesKey);
                mPhoneNum.setText(mobile);
                mPhoneNum.setSelection(mobile.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.fast_login_get_code) {
            // Captcha text is sent only when the captcha block is showing; otherwise an empty
            // string goes with the request.
            String captchaCode = "";
            if (mGetCaptcha.getVisibility() == View.VISIBLE) {
                captchaCode = mGetCaptcha.getmCaptchaCodeEditText();
            }
            String invokeParam = LoginManager.getLoginManager().getInvokeParam();
            FastLoginTask loginGetCodeTask = new FastLoginTask(getActivity(), mPhoneFormatHelper.getEditTextValue(), mPhoneCode.getText().toString(), captchaCode, "1", invokeParam, "") {
                @Override
                public void onPost(boolean isSuccess, UserProfile result, String message) {
                    super.onPost(isSuccess, result, message);
                    if (result != null) {
                        // A captcha requirement shows the block and loads a captcha; the user must
                        // then fill it and tap get-code again.
                        if (result.isNeedCaptcha) {
                            mGetCaptcha.setVisibility(View.VISIBLE);
                            mGetCaptcha.getCaptcha();
                        } else {
                            // Only a case-insensitive "Y" counts as sent; it hides the captcha and
                            // starts a 60-second countdown, anything else toasts failReason.
                            if ("Y".equalsIgnoreCase(result.isSuccess)) {
                                mGetCaptcha.setVisibility(View.GONE);
                                ToastUtils.showToast(getActivity(), "短信验证码已发送!");
                                updatePhoneCodeUI(60);
                            } else {
                                ToastUtils.showToast(getActivity(), result.failReason);
                            }
                        }
                    }
                }
            };
            loginGetCodeTask.exec();
        } else if (viewId == R.id.fast_login_submit) {
            // Login is blocked until the agreement checkbox is ticked; the toast lists every title
            // collected in stringBuffer.
            if (!loginArgeeCheckBox.isChecked()) {
                ToastUtils.showToast("请勾选并同意 " + stringBuffer.toString());
                return;
            }
            // The first attempt carries no dxAppId; one is only supplied on a retry after a risk
            // interception.
            String dxAppId = "";
            String captchaCode = "";
            if (mGetCaptcha.getVisibility() == View.VISIBLE) {
                captchaCode = mGetCaptcha.getmCaptchaCodeEditText();
            }
            doFastLogin(captchaCode, dxAppId);
        } else if (viewId == R.id.accout_login) {
            mActivity.changeTabViewPager(0);
        } else if (viewId == R.id.fast_register) {
            // Forwards any referralCode from the activity's own intent, so a referral survives the
            // switch to registration.
            String referralCode = getActivity().getIntent().getStringExtra("referralCode");
            Intent gotoRegiser = new Intent(getActivity(), NewRegisterActivity.class);
            gotoRegiser.putExtra("referralCode", referralCode);
            startActivityForResult(gotoRegiser, 101);
        } else if (viewId == R.id.login_pro_ll) {
            loginArgeeCheckBox.setChecked(!loginArgeeCheckBox.isChecked());
        }
    }

    /**
     * Sends the login request and, on risk interception, shows a GDXRisk captcha whose token is
     * fed back into this same method, so each intercept can lead to another attempt.
     */
    private void doFastLogin(final String captchaCode, final String dxAppId) {
        String invokeParam = LoginManager.getLoginManager().getInvokeParam();
        FastLoginTask loginTask = new FastLoginTask(getActivity(), mPhoneFormatHelper.getEditTextValue(), mPhoneCode.getText().toString()
                , captchaCode, "2", invokeParam, dxAppId) {
            @Override
            protected void onLoginSuccess(UserProfile profile) {
                if (!TextUtils.isEmpty(profile.mobile)) {
                    try {
                        // Encryption failure is only printed; login still completes but the next
                        // visit will not prefill the number.
                        PreferenceUtils.setStringValue(LOGIN_PHONE, DESUtils.encryptDES(profile.mobile, LoginAccountInfoConstants.getInstance().loginDesKey));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LoginAnalysisUtil.login((Activity) mContext, GlobalConfig.profileId, "10");
                if (mActivity != null) {
                    // The null check covers a fragment that has lost its activity while the
                    // request was in flight.
                    mActivity.dispatchLoginResult(LoginResult.getResult(profile, 102));
                }
            }

            @Override
            protected void onRiskIntercepted(final String dxAppId) {
                GDXRisk.showCaptchaDialog(FastLoginFragment.this.getContext(), dxAppId, 0, new GDXRisk.CaptchaCallback() {
                    @Override
                    public void onCaptchaSuccess(Map result) {
                        // The dialog's token is passed in the captchaCode position, with the same
                        // dxAppId, for the retry.
                        String token = (String) result.get("token");
                        // 带着token 重新触发登录
                        doFastLogin(token, dxAppId);
                    }
                });
            }
        };
        loginTask.exec();
    }

    /**
     * Counts down the get-code button: a positive value disables it and shows the seconds left,
     * zero or less restores the idle label and re-derives enablement.
     */
    public void updatePhoneCodeUI(final int countDown) {

        // A non-positive value ends any countdown state immediately without starting a timer.
        if (countDown <= 0) {
            mIsCountDown = false;
            mGetCode.setText("获取验证码");
            setCodeEnable();
        } else {
            mIsCountDown = true;
            mGetCode.setEnabled(false);
            mGetCode.setText(String.format(Locale.CHINA, "%ds", countDown));
            // For 60 this runs 60000 ms with 1000 ms ticks; each tick decrements count and
            // rewrites the label, and onFinish restores the button.
            mTimer = new CountDownTimer(countDown * 1000, 1000) {
                private int count = countDown;

                @Override
                public void onTick(long millisUntilFinished) {
                    count--;
                    mGetCode.setText(String.format(Locale.CHINA, "%ds", count));
                }

                @Override
                public void onFinish() {
                    mIsCountDown = false;
                    mGetCode.setText("获取验证码");
                    setCodeEnable();
                }
            };
            mTimer.start();
        }
    }

    /**
     * Example: a valid 11-character number during a countdown gives true && false, so the button
     * stays disabled.
     */
    public void setCodeEnable() {
        mGetCode.setEnabled(mIsMobileNum && !mIsCountDown);
    }

    /**
     * Submit needs a non-empty code and a valid number, plus non-empty captcha text whenever the
     * captcha block is visible.
     */
    private void setButtonEnable() {
        if (mGetCaptcha.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mGetCaptcha.getmCaptchaCodeEditText()) || TextUtils.isEmpty(mPhoneCode.getText().toString()) || !mIsMobileNum) {
                mSubmit.setEnabled(false);
            } else {
                mSubmit.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(mPhoneCode.getText().toString()) || !mIsMobileNum) {
                mSubmit.setEnabled(false);
            } else {
                mSubmit.setEnabled(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 102 from the registration screen is acted on; other results are
        // ignored.
        if (resultCode == 102) {
            dispatchClass4Intent(data);
        }
    }

    private void dispatchClass4Intent(Intent intent) {
        LoginResult loginResult = null;
        if (intent != null) {
            // A missing extra leaves loginResult null, and that null is still dispatched.
            Serializable jumpResult = intent.getSerializableExtra("JUMP_LOGIN_RESULT_KEY");
            if (jumpResult != null)
                loginResult = (LoginResult) jumpResult;
        }
        dispatchClass(loginResult);
    }

    private void dispatchClass(LoginResult loginResult) {
        // The global login flag is set before dispatch, even when the result is null or the
        // activity is gone.
        GlobalConfig.isLogin = true;
        if (mActivity != null)
            mActivity.dispatchLoginResult(loginResult);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the button after the fragment is
        // destroyed.
        if (mTimer != null)
            mTimer.cancel();
    }

    /*
     * 填充后台给出的条款数据
     */
    private void setContenData(List<MyGomeQuickAccountBean> content) {
        // Null or empty content is ignored; otherwise it becomes or extends contentList and the
        // whole list is redrawn.
        if (content != null && content.size() > 0) {
            if (contentList == null) {
                contentList = content;
            } else {
                contentList.addAll(content);
            }
            updateLoginTagFlow(contentList);
        }
    }

    /**
     * Builds a new adapter over the full list each call and appends every title plus a tab to
     * stringBuffer.
     */
    public void updateLoginTagFlow(List<MyGomeQuickAccountBean> mTagDatas) {
        LoginAccountAgreeAdapter adapter = new LoginAccountAgreeAdapter(mActivity, loginTagFlow, mTagDatas);
        loginTagFlow.setAdapter(adapter);

        for (MyGomeQuickAccountBean myGomeQuickAccountBean : mTagDatas) {
            stringBuffer.append(myGomeQuickAccountBean.content);
            stringBuffer.append("\t");
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Positions line up with contentList because the adapter was built on that same list.
        MyGomeQuickAccountBean myGomeQuickAccountBean = contentList.get(position);
        LoginJumpUtils.startProtocolAc(mActivity, myGomeQuickAccountBean);
        return true;
    }

    /**
     * 快捷登录只填入手机号
     */
    public void setFastLoginPhoneCode(String phoneNumber) {
        // The null check covers calls made before onViewCreated has found the field.
        if (mPhoneNum != null) {
            mPhoneNum.setText(phoneNumber);
        }
    }

    /**
     * 清除快捷登录手机号
     */
    public void clearFastLoginPhoneCode(String phoneNumber) {
        if (mPhoneNum != null) {
            // Clears the field whatever phoneNumber holds; the argument is not read.
            mPhoneNum.setText(null);
        }
    }
}
