/*
 * Drives a username-and-password login screen hosted by LoginActivity: onAttach stores the host,
 * onViewCreated binds views and calls localOnCreate, which wires listeners, prefills the username
 * and sets up the password clear icon, then agreement items are requested for the tag flow. Every
 * text change funnels into onEditTextChange, which refreshes the empty flags and the login
 * button's enabled state. Tapping login requires the agreement box, validates input and runs a
 * LoginTask whose onPost dispatches a LoginResult to the host, opens phone binding, or jumps to
 * code verification. Those screens report back through onActivityResult keyed by result code, and
 * the shared GlobalConfig.isLogin flag selects branches in onPost, onResume and onActivityResult.
 */
package com.cyroza.ecmall.business.login.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.misarel.safekeyboard.PasswordEditText;
import com.cyroza.ecmall.business.login.LoginActivity;
import com.cyroza.ecmall.business.login.adapter.LoginAccountAgreeAdapter;
import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountAllBean;
import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountBean;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.layout.CustomCaptchaLayout;
import com.cyroza.ecmall.business.login.task.BuryingPointTask;
import com.cyroza.ecmall.business.login.task.LoginTask;
import com.cyroza.ecmall.business.login.task.RequestGomeAccountTask;
import com.cyroza.ecmall.business.login.ui.activity.LoginForceBindPhoneActivity;
import com.cyroza.ecmall.business.login.ui.activity.NewRegisterActivity;
import com.cyroza.ecmall.business.login.ui.activity.RetrievePasswordStep2Activity;
import com.cyroza.ecmall.business.login.util.LoginAccountInfoConstants;
import com.cyroza.ecmall.business.login.util.LoginAnalysisUtil;
import com.cyroza.ecmall.business.login.util.LoginJumpUtils;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.business.login.verification.VerificationBridge;
import com.cyroza.ecmall.business.login.view.PasswordVisibleImageView;
import com.cyroza.ecmall.business.login.view.StoreLineView;
import com.cyroza.ecmall.core.app.AppConstants;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.BDebug;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.ecmall.core.widget.flowLayout.FlowLayout;
import com.cyroza.ecmall.core.widget.flowLayout.TagFlowLayout;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.frame.gutils.KeyBoardUtils;
import com.cyroza.mobile.frame.gutils.NetUtils;
import com.cyroza.mobile.frame.gutils.crypto.DESUtils;
import com.cyroza.mobile.frame.safe.GDXRisk;
import com.cyroza.mobile.login.GomeWXBaseActivity;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.login.LoginResult;
import com.cyroza.mobile.login.LoginType;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class LoginFragment extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener,
		TextWatcher, TagFlowLayout.OnTagClickListener, View.OnFocusChangeListener {
	private static final String TAG = "LoginActivity";
	/**
	 * The tracked login request; handleLogin cancels and clears any earlier one before starting a
	 * new task, and onCancelAuth cancels it when a dialog is dismissed.
	 */
	private LoginTask mAuthTask;
	/**
	 * Phone code taken from GlobalConfig.fastLoginPhoneCode in onResume; the global is cleared
	 * right after reading, so each stored code triggers fast login once.
	 */
	private String mPhoneCode;
	/**
	 * Right-hand drawable shown in the password field while it has focus and text; taken from the
	 * field's own drawables or the clear_input resource.
	 */
	private Drawable mClearDrawable;
	private EditText mUsernameEdit;
	private PasswordEditText mPasswordEdit;
	private Button mBottomLoginBtn;
	private View backLayout;
	private CustomCaptchaLayout captchaLayout;
	private TextView smsTxtView;
	private CheckBox loginArgeeCheckBox;
	private LinearLayout loginAgreeLL;
	private TagFlowLayout loginTagFlow;
	private StoreLineView usernameLineView,pwdLineView;
	private List<MyGomeQuickAccountBean> contentList;
	/**
	 * Collects each agreement item's content, tab-separated, for the toast shown when login is
	 * tapped with the agreement box unchecked; updateLoginTagFlow appends to it.
	 */
	private StringBuffer stringBuffer=new StringBuffer();

	/**
	 * Cached emptiness of the username, password and captcha inputs, recomputed by
	 * onEditTextChange and read by setLoginButtonEnable; all start true, so the button starts
	 * disabled until a text change recomputes them.
	 */
	private boolean isUserNameNull = true;
	private boolean isPasswordNull = true;
	private boolean isCodeNull = true;

	/**
	 * One-shot flags: a field's underline animation plays the first time that field holds exactly
	 * one character, or for the username when init prefills it, and the flag then stays false.
	 */
	private boolean userNameFirstInput = true;
	private boolean pwdFirstInput = true;
	private boolean picCodeFirstInput = true;

	private TextView login_find_password_text;
	private Button registBtn;
	private TextView register;
	private CustomCaptchaLayout login_code_layout;

	/**
	 * Host activity cast in onAttach, so attaching this fragment to any other activity throws
	 * ClassCastException there.
	 */
	private LoginActivity mActivity;

	private String mUsername;
	private String mPassword;

	/**
	 * Read from the host intent in init and forwarded unchanged to the register screen by
	 * goRegister, so it may be null.
	 */
	private String referralCode;

	/**
	 * When isAutoLogin is true (its default), the stored userName is DES-decrypted into the field;
	 * otherwise a non-empty stored value is decrypted, and only when it is empty does the
	 * membercardNumber intent extra fill the field.
	 */
	private void init() {
		referralCode = getActivity().getIntent().getStringExtra("referralCode");

		if (PreferenceUtils.getBoolValue("isAutoLogin", true)) {
			String currentGomeAccount = PreferenceUtils.getStringValue("userName", "");
			// A decryption failure is only logged, leaving the username field unchanged.
			try {
				currentGomeAccount = DESUtils.decryptDES(currentGomeAccount,LoginAccountInfoConstants.getInstance().loginDesKey);
				mUsernameEdit.setText(currentGomeAccount);
				mUsernameEdit.setSelection(currentGomeAccount.length());
			} catch (Exception e) {
				BDebug.e(TAG, e.getMessage());
			}
		} else {
			String currentGomeAccount = PreferenceUtils.getStringValue("userName", "");
			if (!TextUtils.isEmpty(currentGomeAccount)) {
				String oldGomeAccount = currentGomeAccount;
				try {
					oldGomeAccount = DESUtils.decryptDES(oldGomeAccount, LoginAccountInfoConstants.getInstance().loginDesKey);
					mUsernameEdit.setText(oldGomeAccount);
					mUsernameEdit.setSelection(oldGomeAccount.length());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				String memberCard = getActivity().getIntent().getStringExtra("membercardNumber");
				if (!TextUtils.isEmpty(memberCard)) {
					mUsernameEdit.setText(memberCard);
					mUsernameEdit.setSelection(memberCard.length());
				}
			}
		}

		// The captcha row is shown, and a captcha requested, when the prefilled name equals
		// GlobalConfig errorName or when AppConstants.isAlwaysCaptcha is false; otherwise it is
		// hidden, overriding the visibility set in onViewCreated.
		String userName = mUsernameEdit.getText().toString();
		if ((!TextUtils.isEmpty(userName) && userName.equals(GlobalConfig.getInstance().errorName)) || !AppConstants.isAlwaysCaptcha) {
			login_code_layout.setVisibility(View.VISIBLE);
			obtainVerification();
		} else {
			login_code_layout.setVisibility(View.GONE);
		}

		// A prefilled name counts as the first input, so its underline animates once here and
		// onEditTextChange will not animate it again.
		if (!TextUtils.isEmpty(userName) && userNameFirstInput) {
			userNameFirstInput = false;
			usernameLineView.startAnimation();
		}
		setLoginButtonEnable();
	}


	/**
	 * Index 2 of getCompoundDrawables is the right-hand drawable; bounds are set because
	 * setCompoundDrawables draws nothing without them, and the icon starts hidden until focus or
	 * typing shows it.
	 */
	private void initClearEdit() {
		mClearDrawable = mPasswordEdit.getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(R.drawable.clear_input);
		}
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		// Keeps the left, top and bottom drawables and replaces only the right one.
		mPasswordEdit.setCompoundDrawables(mPasswordEdit.getCompoundDrawables()[0],
				mPasswordEdit.getCompoundDrawables()[1], right, mPasswordEdit.getCompoundDrawables()[3]);
	}


	/**
	 * Both the username and password fields register this fragment as their TextWatcher, so an
	 * edit in either lands here.
	 */
	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		onEditTextChange();
	}


	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
								  int after) {


	}

	@Override
	public void afterTextChanged(Editable editable) {

	}



	/**
	 * 请求验证码
	 */
	public void obtainVerification() {
		// Refreshes the button state before asking the captcha layout for a new captcha, so the
		// button reflects the now-visible captcha row.
		setLoginButtonEnable();
		login_code_layout.getCaptcha();
	}

	/*点击登录*/
	private void handleLogin() {
		// Reads and trims the fields into mUsername and mPassword, which getMessage and doLogin
		// then read; the captcha code is sent only while its row is visible, otherwise an empty
		// string.
		getUserName();
		getUserPwd();

		//获取验证码
		String code = "";
		if (login_code_layout.getVisibility() == View.VISIBLE) {
			code = login_code_layout.getmCaptchaCodeEditText();
		}

		if (!TextUtils.isEmpty(code)) {
			code = code.trim();
		}

		// getMessage picks the toast in order of missing user, missing password, then no network;
		// for example an empty username with no network shows the missing-user text.
		if (!NetUtils.isNetAvailable(getActivity()) || TextUtils.isEmpty(mUsername) || TextUtils.isEmpty(mPassword)) {
			ToastUtils.showToast(getMessage().toString());
		} else {
			// Cancelling first keeps at most one LoginTask tracked; the first attempt passes "Y"
			// as isAuthorized and no risk app id.
			if (mAuthTask != null) {
				mAuthTask.cancel(true);
				mAuthTask = null;
			}
			//登录请求
			doLogin(code,"Y","");
		}
	}

	/**
	 * Captcha edits reach onEditTextChange through the layout's own listener, so the button tracks
	 * all three inputs.
	 */
	private void initListener() {
		mPasswordEdit.setOnClickListener(this);
		mPasswordEdit.setOnFocusChangeListener(this);
		login_find_password_text.setOnClickListener(this);
		mBottomLoginBtn.setOnClickListener(this);
		mUsernameEdit.addTextChangedListener(this);
		mPasswordEdit.addTextChangedListener(this);

		login_code_layout.setCodeEditTextChangedListener(new CustomCaptchaLayout
				.CodeEditTextChangedListener() {
			@Override
			public void EditTextChange() {
				onEditTextChange();
			}
		});

		register.setOnClickListener(this);

		// Touching the password field hides the keyboard tied to the username field; returning
		// false lets the touch still reach the password field.
		mPasswordEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					KeyBoardUtils.hideSoftKeyboardNotClear(getActivity(), mUsernameEdit);
				}
				return false;
			}
		});

	}

	/**
	 * Registered only on the password field: gaining focus shows the clear icon if text exists,
	 * losing focus always hides it.
	 */
	@Override
	public void onFocusChange(View view, boolean b) {

		if (b) {
			setClearIconVisible(mPasswordEdit.getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * Only the focused input drives side effects: username focus may reveal the captcha row,
	 * checked only while it is hidden so a captcha is not requested per keystroke; password focus
	 * toggles the clear icon; captcha focus animates its underline.
	 */
	private void onEditTextChange() {

		String userName = mUsernameEdit.getText().toString();
		if (mUsernameEdit.hasFocus()) {
			if (login_code_layout.getVisibility() != View.VISIBLE) {
				if ((!TextUtils.isEmpty(userName) && userName.equals(GlobalConfig.getInstance().errorName)) ||
						!AppConstants.isAlwaysCaptcha) {
					login_code_layout.setVisibility(View.VISIBLE);
					obtainVerification();
				} else {
					login_code_layout.setVisibility(View.GONE);
				}
			}
			// Length exactly 1 catches the first typed character; pasting several characters at
			// once skips the animation until the field later holds one character.
			if (userNameFirstInput && mUsernameEdit.getText().toString().length() == 1) {
				userNameFirstInput = false;
				usernameLineView.startAnimation();
			}
		} else if (mPasswordEdit.hasFocus()) {
			if (pwdFirstInput && mPasswordEdit.getText().toString().length() == 1) {
				pwdFirstInput = false;
				pwdLineView.startAnimation();
			}
			setClearIconVisible(mPasswordEdit.getText().toString().length() > 0);

		} else if (login_code_layout.hasFocus()) {
			if (picCodeFirstInput && login_code_layout.getmCaptchaCodeEditText().length() == 1) {
				picCodeFirstInput = false;
				login_code_layout.getmCaptchaCodeLineView().startAnimation();
			}
		}

		// The flags are recomputed for all inputs whatever has focus; the captcha text is trimmed
		// first, so a code of only spaces counts as empty.
		isUserNameNull = TextUtils.isEmpty(userName);

		isPasswordNull = TextUtils.isEmpty(mPasswordEdit.getString());
		String code = login_code_layout.getmCaptchaCodeEditText();
		if (!TextUtils.isEmpty(code)) {
			code = code.trim();
		}
		if (TextUtils.isEmpty(code)) {
			isCodeNull = true;
		} else {
			isCodeNull = false;
		}
		setLoginButtonEnable();
	}

	/**
	 * Enabled only when username and password are non-empty and, if the captcha row is visible,
	 * the code is too; a hidden row is ignored. Example: name and password filled, row visible,
	 * empty code gives a disabled button.
	 */
	private void setLoginButtonEnable() {
		boolean buttonEnable = true;
		if (isUserNameNull || isPasswordNull) {
			buttonEnable = false;
		} else {
			if (login_code_layout.getVisibility() == View.VISIBLE) {
				buttonEnable = true;
			}
			if (login_code_layout.getVisibility() == View.VISIBLE) {
				if (isCodeNull) {
					buttonEnable = false;
				}
			}
		}

		mBottomLoginBtn.setEnabled(buttonEnable);
	}


	/**
	 * Request codes for screens opened with startActivityForResult; onActivityResult switches on
	 * result codes and compares these only in the binding cases.
	 */
	public static final int LOGIN_FORGET_PASSWORD_ACTIVITY = 100;  //忘记密码
	public static final int REQUEST_CODE_FORCE_BIND_PHONE = 102;
	public static final int REQUEST_CODE_REMIND_BIND_PHONE = 105;



	/**
	 * Fires a BuryingPointTask with type "l" once per fragment creation, from onCreate.
	 */
	private void buryingPoint() {
		new BuryingPointTask(getActivity(), "l").exec();
	}


	/**
	 * Returns null when every check passes; handleLogin calls it only after one of the same checks
	 * has failed.
	 */
	public CharSequence getMessage() {
		if (TextUtils.isEmpty(mUsername)) {
			return getText(R.string.login_non_user);
		} else if (TextUtils.isEmpty(mPassword)) {
			return getText(R.string.login_non_password);
		} else if (!NetUtils.isNetAvailable(getActivity())) {
			return getText(R.string.login_non_network);
		}
		return null;
	}

	/**
	 * Stores the trimmed text in mUsername as a side effect; handleLogin uses the field, not the
	 * return value. getUserPwd likewise reads the password through PasswordEditText.getString.
	 */
	private String getUserName() {
		mUsername = mUsernameEdit.getText().toString();
		if (!TextUtils.isEmpty(mUsername)) {
			mUsername = mUsername.trim();
		}
		return mUsername;
	}

	private String getUserPwd() {
		mPassword = mPasswordEdit.getString();
		if (!TextUtils.isEmpty(mPassword)) {
			mPassword = mPassword.trim();
		}
		return mPassword;
	}

	/**
	 * Profile kept when login needs phone binding or code verification, so onActivityResult can
	 * build the LoginResult once that screen reports back.
	 */
	private UserProfile mResultCache;

	// 用户登录
	@SuppressLint("StaticFieldLeak")
	private void doLogin(final String checkCode,final String isAuthorized,
						   final String riskAppId) {
		// changeUI clears both fields; onRiskIntercepted shows the risk captcha and re-enters
		// doLogin with its token as the check code and the given app id, which builds a new task
		// and overwrites mAuthTask; onPost routes the returned profile.
		mAuthTask = new LoginTask(mActivity, true, mUsername, mPassword, checkCode, login_code_layout,
				isAuthorized, riskAppId) {

			@Override
			public void changeUI() {
				mUsernameEdit.setText("");
				mPasswordEdit.setText("");
			}

			@Override
			public void onRiskIntercepted(String dxAppId) {
				GDXRisk.showCaptchaDialog(LoginFragment.this.getContext(), dxAppId, 0,
						new GDXRisk.CaptchaCallback() {

							@Override
							public void onCaptchaSuccess(Map map) {
								String token = (String) map.get("token");
								LoginFragment.this.doLogin(token,isAuthorized,dxAppId);
							}
						});
			}
			@Override
			public void onPost(boolean result, UserProfile user, String error) {
				super.onPost(result, user, error);
				// With isLogin set, an inactive profile at identifyLevel "2" goes to skippable
				// binding; any other profile is logged for analytics and dispatched as result type
				// 101; a null profile shows the error text.
				if (GlobalConfig.isLogin) {
					if (user != null && "N".equalsIgnoreCase(user.isActivated)
							&& "2".equalsIgnoreCase(user.identifyLevel)) {
						mResultCache = user;
						startForceBindPhone(user.identifyLevel, false, "normal", true);
					}else if (user != null) {
						LoginAnalysisUtil.login(LoginFragment.this.getActivity(), user.profileId, "2");
						LoginResult loginResult = LoginResult.getResult(user, 101);
						dispatchClass(loginResult);
					} else {
						ToastUtils.showToast(LoginFragment.this.getActivity(), error);
					}
				} else {
					// With isLogin clear, a failed, inactive profile at identifyLevel "3" goes to
					// binding with skip disabled; one of the listed fail codes opens the
					// verification screen with the profile's tips, digit count and ttl; any other
					// non-null profile does nothing here.
					if (user != null && "N".equalsIgnoreCase(user.isSuccess) && "N".equalsIgnoreCase(user.isActivated)
							&& "3".equalsIgnoreCase(user.identifyLevel)) {
						mResultCache = user;
						startForceBindPhone(user.identifyLevel, false, "normal", false);
					} else if (user != null) {

							/*店员订单号登陆返回*/
						String failCode = user.failCode;
						if (!TextUtils.isEmpty(failCode)
								&& (failCode.equals("5430") || failCode.equals("5420") || failCode.equals("5440") || failCode.equals("5450") || failCode.equals("5460") || failCode.equals("5410"))) {
							mResultCache = user;
							VerificationBridge.JumpParams jumpParams = new VerificationBridge.JumpParams();
							jumpParams.fromCode = failCode;
							jumpParams.tips = user.hqmLoginIntroduce;
							jumpParams.messageDes = user.hqmBindTips;
							jumpParams.codeCount = user.digit;
							jumpParams.leftTime = user.ttl;
							VerificationBridge.jumpCode(LoginFragment.this.getActivity(), null, "StoreMemberLoginActivity", 0,
									106, jumpParams);
						}
					} else {
						ToastUtils.showToast(LoginFragment.this.getActivity(), error);
					}
				}
			}
		};
		mAuthTask.exec();
	}

	@Override
	public void onResume() {
		super.onResume();

		// The global code is cleared before use so a later resume does not repeat fast login;
		// isLogin is cleared before the host takes over.
		mPhoneCode = GlobalConfig.fastLoginPhoneCode;
		GlobalConfig.fastLoginPhoneCode = "";
		if (!TextUtils.isEmpty(mPhoneCode)) {
			GlobalConfig.isLogin = false;
			((LoginActivity) getActivity()).loginFastLogin(mPhoneCode);
		}
		// 微信登陆回调
		if (GlobalConfig.isLogin && GomeWXBaseActivity.isWXLogin) {
			// The WX flag is cleared before dispatching so that callback is handled once; the null
			// result makes dispatchClass call dispatchLoginResultWX.
			GomeWXBaseActivity.isWXLogin = false;
			dispatchClass(null);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buryingPoint();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.login_fragment,container,false);
	}

	/**
	 * Views are bound before localOnCreate and the agreement request, which both use them;
	 * mActivity must already be set by onAttach because showSMSbtn reads it.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initProtocalLocation(view);
		smsTxtView = (TextView) view.findViewById(R.id.sms_login);
		smsTxtView.setOnClickListener(this);
		if( !LoginManager.getLoginManager().isOpenPhoneMessageLogin()){
			smsTxtView.setVisibility(View.GONE);
		}
		mUsernameEdit = (EditText) view.findViewById(R.id.login_username_edit);
		mPasswordEdit = (PasswordEditText) view.findViewById(R.id.login_password_edit);
		login_code_layout = (CustomCaptchaLayout) view.findViewById(R.id.login_code_layout);
		login_code_layout.setmCodeType("normalLogin");//普通登陆标识
		// This initial captcha visibility is decided again in init, which also considers the
		// prefilled username.
		if(AppConstants.isAlwaysCaptcha){
			login_code_layout.setVisibility(View.GONE);
		}else{
			login_code_layout.setVisibility(View.VISIBLE);
		}

		login_find_password_text = (TextView) view.findViewById(R.id.login_find_password_text);
		register = (TextView) view.findViewById(R.id.login_register);
		if( !LoginManager.getLoginManager().isOpenRegister()){
			register.setVisibility(View.GONE);
		}

		//登录按钮
		mBottomLoginBtn = (Button) view.findViewById(R.id.login_button);
		LoginUtils.initButtonAttr(mBottomLoginBtn);
		if(!TextUtils.isEmpty(LoginManager.getLoginManager().getButtonText())) {
			mBottomLoginBtn.setText(LoginManager.getLoginManager().getButtonText());
		}

		//明文控件
		PasswordVisibleImageView mVisblePwdIv = (PasswordVisibleImageView) view.findViewById(R.id.login_edit_visible);
		mVisblePwdIv.setPasswordEditText(mPasswordEdit);

		usernameLineView = (StoreLineView) view.findViewById(R.id.username_line_view);
		pwdLineView = (StoreLineView) view.findViewById(R.id.pwd_line_view);
		loginArgeeCheckBox = (CheckBox) view.findViewById(R.id.login_agree_check);
		LoginUtils.initCheckboxAttr(loginArgeeCheckBox);
		loginAgreeLL = (LinearLayout) view.findViewById(R.id.login_agree_ll);
		loginAgreeLL.setOnClickListener(this);

		loginTagFlow= (TagFlowLayout) view.findViewById(R.id.login_pro_parent);
		loginTagFlow.setOnTagClickListener(this);
		// At most one agreement tag can be selected; a tap opens that item through onTagClick.
		loginTagFlow.setMaxSelectCount(1);

		// showSMSbtn sets the SMS link's visibility from isQuickLogin, replacing the earlier hide
		// based on isOpenPhoneMessageLogin.
		showSMSbtn();

		localOnCreate();

		requestGomeServiceAgree();
	}


	/**
	 * Dispatches on view id with early returns; login is refused with a toast naming the agreement
	 * contents until the box is checked.
	 */
	@Override
	public void onClick(View v) {
		// Back hides the keyboard for the username and captcha fields, then finishes the host with
		// result 404.
		if (v.getId() == R.id.common_title_btn_back_layout) {
			KeyBoardUtils.hideSoftKeyboardNotClear(getActivity(), mUsernameEdit);
			KeyBoardUtils.hideSoftKeyboardNotClear(getActivity(), login_code_layout.getmCaptchaCodeEdit());
			mActivity.setResult(404);
			mActivity.finishWithAnim();
			return;
		}
		if (v.getId() == R.id.login_register) {
			goRegister();
			return;
		}
		// Tapping the password field marks it empty and disables the button until the next text
		// change recomputes the flag.
		if (v.getId() == R.id.login_password_edit) {
			isPasswordNull = true;
			setLoginButtonEnable();
			return;
		}
		if (v.getId() == R.id.login_find_password_text) {
			startActivityForResult(new Intent(getActivity(), RetrievePasswordStep2Activity.class), LOGIN_FORGET_PASSWORD_ACTIVITY);
			return;
		}
		if (v.getId() == R.id.login_button) {
			if (!loginArgeeCheckBox.isChecked()) {
				ToastUtils.showToast("请勾选并同意 "+stringBuffer.toString());
				return;
			}
			handleLogin();
			return;
		}
		if (v.getId() == R.id.sms_login) {
			mActivity.changeTabViewPager(1);
			return;
		}

		// Tapping the agreement row toggles the checkbox.
		if (v.getId() == R.id.login_agree_ll) {
			loginArgeeCheckBox.setChecked(!loginArgeeCheckBox.isChecked());
		}
	}


	/**
	 * Starts registration with request code 101, passing referralCode through.
	 */
	public void goRegister() {
		Intent intent = new Intent(getActivity(), NewRegisterActivity.class);
		intent.putExtra("referralCode", referralCode);
		startActivityForResult(intent, 101);
	}

	/**
	 * 设置短信登录可见否
	 */
	private void showSMSbtn() {
		if (mActivity.isQuickLogin()) {
			smsTxtView.setVisibility(View.VISIBLE);
		} else {
			smsTxtView.setVisibility(View.GONE);
		}
	}

	/**
	 * 派发登录结果
	 */

	private void dispatchClass4Intent(Intent intent) {
		// Reads a LoginResult from the JUMP_LOGIN_RESULT_KEY extra; a missing intent or extra
		// yields null, which dispatchClass sends to the WX path.
		LoginResult loginResult = null;
		if (intent != null) {
			Serializable result = intent.getSerializableExtra("JUMP_LOGIN_RESULT_KEY");
			if (result != null) {
				loginResult = (LoginResult) result;
			}
		}
		dispatchClass(loginResult);
	}

	/**
	 * Sets isLogin even when mActivity is null, so later isLogin checks see the login as done.
	 */
	private void dispatchClass(LoginResult result) {
		GlobalConfig.isLogin = true;
		if (mActivity != null) {
			//无论是什么登陆逻辑,通通是在这个地方执行 ---注意点
			if (result == null) {// 微信登陆回调
				mActivity.dispatchLoginResultWX();
			} else {
				mActivity.dispatchLoginResult(result);
			}
		}
	}



	/**
	 * Listeners are attached before init so its setText on the username runs onEditTextChange and
	 * refreshes the empty flags; initClearEdit runs last and hides the clear icon.
	 */
	protected void localOnCreate() {
		initListener();
		init();
		initClearEdit();
	}


	/**
	 * Cancels without clearing the reference; handleLogin clears it before the next task.
	 */
	public void onCancelAuth() {
		if (mAuthTask != null) {
			mAuthTask.cancel(true);
		}
	}

	/**
	 * Fills the username with the mobile number returned in BUNDLE_REGISTER_MOBILE, cursor at the
	 * end.
	 */
	private void onMobileRegistered(Intent data) {
		if (data != null && data.hasExtra("BUNDLE_REGISTER_MOBILE")) {
			String mobile = (String) data.getStringExtra("BUNDLE_REGISTER_MOBILE");
			mUsernameEdit.setText(mobile);
			mUsernameEdit.setSelection(mobile.length());
		}
	}

	/**
	 * Dismissing a dialog this fragment listens to cancels the running login.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		onCancelAuth();
	}

	@Override
	public boolean onTagClick(View view, int position, FlowLayout parent) {
		// The position indexes contentList, the same list handed to the adapter in
		// updateLoginTagFlow.
		MyGomeQuickAccountBean bean =  contentList.get(position);
		LoginJumpUtils.startProtocolAc(mActivity,bean);
		return true;
	}
	/*初始化底部文本控件*/
	private void initProtocalLocation(View v) {
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.login_pro_text);
		LoginUtils.initProtocalLocation(getActivity(),layout);
	}

	/*获取协议数据*/
	private void requestGomeServiceAgree(){
		// Fetches agreement items for normal login; a null bean shows a load-failure toast, while
		// an empty item list changes nothing.
		new RequestGomeAccountTask(mActivity,false, "normalLogin") {
			@Override
			public void updateUI(MyGomeQuickAccountAllBean mBean) {
				super.updateUI(mBean);
				if (mBean != null) {
					setContenData(mBean.contentList);
				} else {
					ToastUtils.showToast(LoginFragment.this.mActivity, R.string.data_load_fail_exception);
				}
			}
		}.exec();
	}
	//初始化协议数据
	private void setContenData(List<MyGomeQuickAccountBean> orignContentList) {
		// The first non-empty list received becomes contentList itself; later lists are appended,
		// and the whole list is re-adapted each time.
		if (orignContentList != null && orignContentList.size() > 0) {
			if (contentList == null) {
				contentList = orignContentList;
			} else {
				contentList.addAll(orignContentList);
			}
			updateLoginTagFlow(contentList);
		}
	}
	//设置adapter
	public void updateLoginTagFlow(List<MyGomeQuickAccountBean> list ) {
		// Builds a fresh adapter on each call and appends each item's content plus a tab to
		// stringBuffer for the checkbox toast.
		LoginAccountAgreeAdapter agreeAdapter = new LoginAccountAgreeAdapter(mActivity, loginTagFlow, list);
		loginTagFlow.setAdapter(agreeAdapter);
		for (MyGomeQuickAccountBean temp:list){
			stringBuffer.append(temp.content);
			stringBuffer.append("\t");
		}
	}


	/**
	 * Level "3" or a non-login origin is started from the host activity with
	 * REQUEST_CODE_FORCE_BIND_PHONE; otherwise this fragment starts it with
	 * REQUEST_CODE_REMIND_BIND_PHONE. Example: level "2" from onPost with fromLogin true uses the
	 * remind path.
	 */
	private void startForceBindPhone(String identifyLevel, boolean isActivited, String where, boolean fromLogin) {
		Intent intent = new Intent(getActivity(), LoginForceBindPhoneActivity.class);
		intent.putExtra("identifyLevel", identifyLevel);
		intent.putExtra("from", where);
		intent.putExtra("isSkip", fromLogin);
		if ("3".equalsIgnoreCase(identifyLevel) || !fromLogin) {
			getActivity().startActivityForResult(intent, REQUEST_CODE_FORCE_BIND_PHONE);
		} else {
			startActivityForResult(intent, REQUEST_CODE_REMIND_BIND_PHONE);
		}
	}

	//所有返回处理
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode; only the binding cases also check requestCode.
		switch (resultCode) {
			case 108: {// 手机注册返回
				onMobileRegistered(data);
				break;
			}
			case 102: {// 登录成功
				dispatchClass4Intent(data);
				break;
			}
			case 1: {//强制绑定成功
				String from = data.getStringExtra("from");
				// Both binding paths finish by dispatching the cached profile with a type
				// translated from the "from" extra.
				if (requestCode == REQUEST_CODE_FORCE_BIND_PHONE || requestCode == REQUEST_CODE_REMIND_BIND_PHONE) {
					ToastUtils.showToast(getActivity(), "绑定成功了");
					int type = LoginType.translateType(from);
					dispatchClass(LoginResult.getResult(mResultCache, type));
				}
				break;
			}
			case 404: {//绑定失败
				// Forced binding stops at the failure toast, while the remind path still completes
				// login with the cached profile because skipping was allowed there.
				if (requestCode == REQUEST_CODE_FORCE_BIND_PHONE) {
					ToastUtils.showToast(getActivity(), "绑定失败了");
				} else if (requestCode == REQUEST_CODE_REMIND_BIND_PHONE) {
					int type = LoginType.translateType(data.getStringExtra("from"));
					dispatchClass(LoginResult.getResult(mResultCache, type));
				}
				break;
			}

			case 106: {//店员登录成功派遣
				// Dispatches only when isLogin is already set.
				if (GlobalConfig.isLogin) {
					dispatchClass4Intent(data);
				}
				break;
			}
			case 405:
				//快速登录时输入验证码登录回调
				String phoneCode = null;
				if (data != null) {
					phoneCode = data.getStringExtra("phoneCode");
				}
				// Clears isLogin, as onResume does, before the host runs fast login with the
				// returned code, which is null when no intent came back.
				GlobalConfig.isLogin = false;
				((LoginActivity) getActivity()).loginFastLogin(phoneCode);
				break;
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mActivity = (LoginActivity) context;
	}
}
