/*
 * Runs the first step of phone-number registration: the user types a mobile number, ticks the
 * agreement checkbox, fills a captcha if one is required, and asks for an SMS code. onCreateView
 * reads any prefilled number from the host intent and wires the views and listeners. It then
 * starts two async tasks: one loads the agreement tags and one asks whether a graphic captcha is
 * needed. The shared flags isMobileRight and isNeedCaptcha are combined by setButtonEnable to
 * enable the get-code button. A successful code request hands the number to
 * NewRegisterActivity.nextStep, while failure codes lead to a registered-number dialog, an inline
 * captcha, or a GDXRisk captcha whose token re-sends the request.
 */
package com.cyroza.ecmall.business.login.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyroza.ecmall.business.login.adapter.LoginAccountAgreeAdapter;
import com.cyroza.ecmall.business.login.bean.CheckNeedCaptcha;
import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountAllBean;
import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountBean;
import com.cyroza.ecmall.business.login.bean.VerifyCodeResponse;
import com.cyroza.ecmall.business.login.layout.ClearEditText;
import com.cyroza.ecmall.business.login.layout.CustomCaptchaLayout;
import com.cyroza.ecmall.business.login.task.CheckIsNeedCaptchaTask;
import com.cyroza.ecmall.business.login.task.GetMobileVerifyCodeTask;
import com.cyroza.ecmall.business.login.task.RequestGomeAccountTask;
import com.cyroza.ecmall.business.login.ui.activity.NewRegisterActivity;
import com.cyroza.ecmall.business.login.util.LoginJumpUtils;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.business.login.util.PhoneFormatHelper;
import com.cyroza.ecmall.core.util.view.CustomDialogUtil;
import com.cyroza.ecmall.core.widget.flowLayout.FlowLayout;
import com.cyroza.ecmall.core.widget.flowLayout.TagFlowLayout;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.frame.gutils.KeyBoardUtils;
import com.cyroza.mobile.frame.safe.GDXRisk;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.util.List;
import java.util.Map;

public class RegisterStepFirstFragment extends Fragment implements View.OnClickListener, TagFlowLayout.OnTagClickListener, TextWatcher {

    /**
     * Passed as the code-type argument of every GetMobileVerifyCodeTask this fragment starts.
     */
    public static final String GET_CODE_TYPE_NEW_REGISTER = "11";    //新用户注册
    private PhoneFormatHelper mPhoneFormatHelper;
    private ClearEditText mobileEdit;
    private Button getCodeButton;
    private TagFlowLayout agreeText;
    private CustomCaptchaLayout customCaptchaLayout;
    private CheckBox loginAgreeCheck;
    private Dialog registeredMobileDialog;
    
    private TextView mTxtAgreeAccount;
    
    /**
     * True only while the helper's field value is exactly 11 characters long; afterTextChanged
     * updates it only when the field has focus.
     */
    private boolean isMobileRight = false;
    /**
     * Set by the startup captcha check and forced to true by failCode E003; once true,
     * setButtonEnable also needs captcha text while the captcha layout is visible.
     */
    private boolean isNeedCaptcha = false;
    /**
     * Prefilled from the intent extra, replaced by the trimmed field value on each click, then
     * sent to the next step or back to the caller.
     */
    private String mobileNumber;	 //输入的手机号
    private String mType = "register";  //默认值就是注册
    
    private List<MyGomeQuickAccountBean> contentList;
    private LoginAccountAgreeAdapter mLoginAccountAgreeAdapter;
    private SpannableString msp = null;
    /**
     * Collects the agreement titles, each followed by a tab, for the unchecked-checkbox toast;
     * each successful load appends to it without clearing it first.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    
    public RegisterStepFirstFragment() {
    }

    public static RegisterStepFirstFragment newInstance() {
        RegisterStepFirstFragment fragment = new RegisterStepFirstFragment();
        return fragment;
    }

    /**
     * Called from onCreateView, so getActivity is expected to be non-null here.
     */
    private void initParams() {
    	Intent intent = getActivity().getIntent();
    	if(intent != null){
    		if(intent.hasExtra("BUNDLE_REGISTER_MOBILE")){
    			mobileNumber = intent.getStringExtra("BUNDLE_REGISTER_MOBILE");
    		}
    	}
    }
    
    /**
     * A null response is handled like a "no" answer: the captcha is hidden. Either way the button
     * is re-evaluated, because isNeedCaptcha may have changed.
     */
    private void checkIsNeedCaptha() {
        new CheckIsNeedCaptchaTask(getActivity(), "c") {
        	@Override
        	public void onPost(boolean isSuccess, CheckNeedCaptcha checkNeedCaptcha, String errMsg) {
        		super.onPost(isSuccess, checkNeedCaptcha, errMsg);
        		if(checkNeedCaptcha != null) {
        			if("Y".equals(checkNeedCaptcha.isNeedCaptcha)) {
        				isNeedCaptcha = true;
        				customCaptchaLayout.setVisibility(View.VISIBLE);
        				customCaptchaLayout.getCaptcha(); //获取图形验证码
        			}else {
        				isNeedCaptcha = false;
        				customCaptchaLayout.setVisibility(View.GONE);
        			}
        		}else {
        			isNeedCaptcha = false;
    				customCaptchaLayout.setVisibility(View.GONE);
        		}
        		setButtonEnable();
        	}
        }.exec();	
    }

    private void initView(View rootView) {
        TextView titleName = (TextView) rootView.findViewById(R.id.tv_page_title);
        titleName.setText("注册");

        mobileEdit = (ClearEditText) rootView.findViewById(R.id.new_register_mobile_edit);
        // Elsewhere the number is read through this helper's getEditTextValue, not from the raw
        // edit text.
        mPhoneFormatHelper = new PhoneFormatHelper(mobileEdit);

        getCodeButton = (Button) rootView.findViewById(R.id.new_register_get_code_button);
        LoginUtils.initButtonAttr(getCodeButton);

        agreeText = (TagFlowLayout) rootView.findViewById(R.id.new_register_agree_text);

        customCaptchaLayout = (CustomCaptchaLayout) rootView.findViewById(R.id.new_register_code);
        customCaptchaLayout.setmCodeType("fastRegister");
        
        mTxtAgreeAccount = (TextView) rootView.findViewById(R.id.txtaccounttip);
        
        loginAgreeCheck = (CheckBox) rootView.findViewById(R.id.login_agree_check);
        LoginUtils.initCheckboxAttr(loginAgreeCheck);
        
        msp = new SpannableString(getResources().getString(R.string.login_upgrage_login_account_agree) );
        mTxtAgreeAccount.setText(msp);
        
        // 获取焦点自动弹起键盘
        KeyBoardUtils.showSoftKeyboard(getActivity(), mobileEdit);

        // Typing in the captcha field re-checks the button, because filled captcha text can be a
        // condition for enabling it.
        customCaptchaLayout.setCodeEditTextChangedListener(new CustomCaptchaLayout.CodeEditTextChangedListener() {
            @Override
            public void EditTextChange() {
                setButtonEnable();
            }
        });
    }

    /**
     * Example: isNeedCaptcha is true, the captcha is visible and empty, and the number has 11
     * characters, so the button is disabled; typing one captcha character enables it. A needed
     * captcha whose layout is GONE counts as filled, and INVISIBLE leaves isCaptchaFilled false.
     */
    private void setButtonEnable() {
        if (!isNeedCaptcha) {
            if (isMobileRight) {
                getCodeButton.setEnabled(true);
            } else {
                getCodeButton.setEnabled(false);
            }
        } else {
            boolean isCaptchaFilled = false;  //是否填写图形验证码
            if (customCaptchaLayout.getVisibility() == View.GONE) {
                isCaptchaFilled = true;
            } else if (customCaptchaLayout.getVisibility() == View.VISIBLE) {
                String checkTestString = getmCaptchaCodeEditText();
                if (TextUtils.isEmpty(checkTestString)) {
                    isCaptchaFilled = false;
                } else {
                    isCaptchaFilled = true;
                }
            }
            if (isMobileRight && isCaptchaFilled) {
                getCodeButton.setEnabled(true);
            } else {
                getCodeButton.setEnabled(false);
            }
        }
    }

    /**
     * Returns "" while the captcha is hidden, so text typed into a hidden captcha is never sent
     * with the request.
     */
    private String getmCaptchaCodeEditText() {
        if (customCaptchaLayout.getVisibility() == View.VISIBLE) {
            return customCaptchaLayout.getmCaptchaCodeEditText();
        } else {
            return "";
        }
    }

    /**
     * Forwards the number only when the host is a NewRegisterActivity; under any other host this
     * does nothing.
     */
    private void nextStep() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_REGISTER_MOBILE", mobileNumber);
        FragmentActivity ac = getActivity();
        if(ac instanceof NewRegisterActivity) {
        	NewRegisterActivity acRegister = (NewRegisterActivity) ac;
        	acRegister.nextStep(bundle);
        }
    }

    private void initProtocalLocation(View rootView) {
        RelativeLayout headerView = (RelativeLayout) rootView.findViewById(R.id.ll);
        LoginUtils.initProtocalLocation(getActivity(), headerView);
    }

    /**
     * The text listener is added before the prefilled number is set, so setText can reach
     * afterTextChanged; that only updates the flag if the field has focus. Only one agreement tag
     * can be selected.
     */
    private void initListener() {
        getCodeButton.setOnClickListener(this);
        agreeText.setOnTagClickListener(this);
        agreeText.setMaxSelectCount(1);
        mobileEdit.addTextChangedListener(this);
        if(!TextUtils.isEmpty(mobileNumber)){
        	mobileEdit.setText(mobileNumber);
        }
    }
    
    /**
     * Loads the agreement list for mType. A null result shows a load-failure toast, and an empty
     * list leaves the tag view without an adapter.
     */
    private void requestGomeServiceAgree() {
    	new RequestGomeAccountTask(getActivity(), false, mType){
    		@Override
    		public void updateUI(MyGomeQuickAccountAllBean result) {
    			super.updateUI(result);
    			if(result != null) {
    				contentList = result.contentList;
    				if (contentList != null && contentList.size() > 0) {
                        // The adapter and onTagClick share the same contentList, so a tag position
                        // maps directly to a list index.
                        mLoginAccountAgreeAdapter = new LoginAccountAgreeAdapter(getActivity(), agreeText, contentList);
                        agreeText.setAdapter(mLoginAccountAgreeAdapter);
                        
                        for(MyGomeQuickAccountBean content : contentList) {
                        	stringBuffer.append(content.content);
                        	stringBuffer.append("\t");
                        }
                    }
    			}else {
    				ToastUtils.showToast(getActivity(),R.string.data_load_fail_exception);
    			}
    		}
    	}.exec();
    }
    
    @Override
    public void onClick(View v) {
        // The SMS request only starts after the agreement box is checked; otherwise the toast
        // lists the collected agreement titles.
        if (v.getId() == R.id.new_register_get_code_button) {
            if (loginAgreeCheck.isChecked()) {
                clickGetCode();
            } else {
                ToastUtils.showToast("请勾选并同意 " + stringBuffer.toString());
            }
        }
    }

    private void clickGetCode() {
        mobileNumber = mPhoneFormatHelper.getEditTextValue().trim();
        // The first attempt sends the visible captcha text, or "", with an empty dxAppId; only the
        // GDXRisk retry supplies an app id.
        getVerifyCode(getmCaptchaCodeEditText(), "");
    }

    /**
     * Success toasts and moves to the next step. E0002 opens the already-registered dialog without
     * calling the base onPost, and E003 switches to a captcha. Other failures call the base onPost
     * and reload a visible captcha.
     */
    private void getVerifyCode(String captchaCodeStr, final String dxAppId) {
    	new GetMobileVerifyCodeTask(getActivity(), mobileNumber, captchaCodeStr, GET_CODE_TYPE_NEW_REGISTER, dxAppId){
    		@Override
    		public void onPost(boolean isSuccess, VerifyCodeResponse verifyCodeResponse, String errMsg) {
    			String failCode = "";
    			if (!isSuccess) {
    				if (verifyCodeResponse != null) {
                        failCode = verifyCodeResponse.failCode;
                    }
                    if ("E0002".equals(failCode)) {//已注册该手机,显示登录窗口
                        showRegisteredMobileDialog();
                    } else if ("E003".equals(failCode)) { //需要图形验证码
                    	if(!TextUtils.isEmpty(errMsg)) {
                    		super.onPost(isSuccess, verifyCodeResponse, errMsg);
                    	}
                        isNeedCaptcha = true;
                        // When mobileUseDX is "Y", the GDXRisk dialog opens only if errMsg is
                        // empty; any other value shows and loads the inline captcha instead.
                        if("Y".equals(verifyCodeResponse.mobileUseDX)) {
                        	if(TextUtils.isEmpty(errMsg)) {
                        		showCaptchaDialog(verifyCodeResponse.appId);
                        	}
                        }else {
                        	customCaptchaLayout.setVisibility(View.VISIBLE);
                            customCaptchaLayout.getCaptcha(); //获取图形验证码
                        }
                    } else {
                    	super.onPost(isSuccess, verifyCodeResponse, errMsg);
                    	if (customCaptchaLayout.getVisibility() == View.VISIBLE) {
                            customCaptchaLayout.getCaptcha(); //获取图形验证码
                        }
                    }
                } else {
                    ToastUtils.showToast("短信验证码已发送!");
                    nextStep();
                }
    			// Runs after every response, because isNeedCaptcha or the captcha visibility may
    			// have just changed.
    			setButtonEnable();
    		};
    	}.exec(true);
    }
    
    /**
     * On success, the "token" value from the callback map is sent as the captcha code together
     * with appId, which repeats the request through getVerifyCode.
     */
    private void showCaptchaDialog(final String appId) {
        GDXRisk.showCaptchaDialog(getContext(), appId, 0,
                new GDXRisk.CaptchaCallback() {
                    @Override
                    public void onCaptchaSuccess(Map map) {
                        String token = (String) map.get("token");
                        getVerifyCode(token, appId);
                    }
                });
    }
    
    /**
     * The dialog is built once and then shown again on each later E0002 response.
     */
    private void showRegisteredMobileDialog() {
        if (registeredMobileDialog != null) {
            registeredMobileDialog.show();
        } else {
            registeredMobileDialog = CustomDialogUtil.showInfoDialog(getActivity()
                    , "温馨提示"
                    , "手机号码已注册，是否直接登录?"
                    , "否"
                    , new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }
                    , "是"
                    , new DialogInterface.OnClickListener() {
                // Choosing "是" dismisses the dialog and returns the number to the caller through
                // backRegister.
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    backRegister();
                }
            });
        }
    }

    /**
     * Finishes this flow with result code 108 and the number as an extra. The cast assumes the
     * host is a NewRegisterActivity.
     */
    private void backRegister() {
    	Intent intent = new Intent();
    	intent.putExtra("BUNDLE_REGISTER_MOBILE", mobileNumber);
    	getActivity().setResult(108, intent);
    	((NewRegisterActivity) getActivity()).goback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from a container are not applied to
        // the root view.
        View rootView = inflater.inflate(R.layout.new_register_step1_layout, null);
        // The order matters: initParams runs before initListener, which puts the prefilled number
        // into the field. initView runs before the async tasks, whose callbacks use
        // customCaptchaLayout and getCodeButton.
        initParams();
        initProtocalLocation(rootView);
        initView(rootView);
        initListener();
        requestGomeServiceAgree(); //请求协议列表
        checkIsNeedCaptha();
        return rootView;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
    	// Hides the keyboard without clearing the field, then opens the protocol page for the
    	// tapped entry. Returning true marks the click as handled.
    	KeyBoardUtils.hideSoftKeyboardNotClear(getActivity(), mobileEdit);
        MyGomeQuickAccountBean content = contentList.get(position);
        LoginJumpUtils.startProtocolAc(getActivity(), content);
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: a field value of 11 characters sets isMobileRight to true; deleting one
        // character, leaving 10, sets it to false and disables the button.
        if (mobileEdit.hasFocus()) {
            String mobile = mPhoneFormatHelper.getEditTextValue();
            if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                isMobileRight = true;
            } else {
                isMobileRight = false;
            }
            setButtonEnable();
        }
    }

}
