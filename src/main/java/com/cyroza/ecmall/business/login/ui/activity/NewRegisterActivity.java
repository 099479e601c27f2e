/*
 * Runs a two-step registration flow inside one container view, swapping step fragments and
 * handling back navigation itself. nextStep and lastStep move a step index; each change updates
 * the title bar and then either replaces the fragment, passing along the bundle given to nextStep,
 * or pops the back stack. When registration ends in a login, dispatchClass hands the result back
 * to the caller and closes the page.
 */
package com.cyroza.ecmall.business.login.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyroza.ecmall.business.login.LoginBaseActivity;
import com.cyroza.ecmall.business.login.ui.fragment.RegisterStepFirstFragment;
import com.cyroza.ecmall.business.login.ui.fragment.RegisterStepSecondFragment;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleLeftTemplateBack;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleMiddleTemplate;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.frame.gutils.KeyBoardUtils;
import com.cyroza.mobile.login.LoginResult;

public class NewRegisterActivity extends LoginBaseActivity {
	/**
	 * Result codes for callers; in this class only LOGGED_IN is sent, by dispatchClass.
	 */
	public static final int NOT_LOGGED_IN = 101;
	public static final int LOGGED_IN = 102;
	public static final int NONACTIVATED = 103;//未激活
	public static final int ACTIVATED = 104;//已激活
	public static final int THIRD_LOGGED_IN = 105;//第三方登录
	public static final int MEMBER_LOGGED_IN = 106;
	public static final int RESULT_CODE_REGISTERED = 108;// 注册成功
	public static final String BUNDLE_REGISTER_MOBILE="BUNDLE_REGISTER_MOBILE";
	private static final int STEP_FIRST = 0;
	private static final int STEP_SECOND = 1;
	/**
	 * Only clickBackButton guards the range, calling lastStep just from the second step; nextStep
	 * does not check bounds, and getFragment returns null for any value other than the two steps.
	 */
	private int currentStep = STEP_FIRST;
	private Fragment currentFragment;
	private Bundle nextBundle;
	private TitleMiddleTemplate titleMiddleTemplate;
	public String referralCode;
	private String recommendCode;

	public String getRecommendCode() {
		return recommendCode;
	}

	public String getReferralCode() {
		return referralCode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_register_layout);
		getWindow().setBackgroundDrawable(null);
		initTitle();
		// Shows the first step: currentStep is still STEP_FIRST and nextBundle is null, so the
		// first fragment gets no arguments and is itself put on the back stack.
		changeStep(true);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void initTitle() {
		referralCode = getIntent().getStringExtra("referralCode");
		addTitleLeft(new TitleLeftTemplateBack(this, new TitleLeftTemplateBack.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickBackButton();
			}
		}));
		titleMiddleTemplate = new TitleMiddleTemplate(this, "");
		addTitleMiddle(titleMiddleTemplate);
		setHideLine(true);
	}

	private Fragment getFragment() {
		switch (currentStep) {
			case STEP_FIRST:
				return RegisterStepFirstFragment.newInstance();
			case STEP_SECOND:
				return RegisterStepSecondFragment.newInstance();
		}
		return null;
	}

	/**
	 * Only the second step changes the bar, clearing the title and hiding the divider line; the
	 * first step keeps what initTitle set.
	 */
	private void changeTopBar() {
		switch (currentStep) {
			case STEP_SECOND:
				titleMiddleTemplate.mTitleView.setText("");
				setHideLine(true);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		clickBackButton();
	}

	/**
	 * System back and the title back button both come here, so back is decided by step and not by
	 * the fragment back stack: on the first step the keyboard is hidden before goback leaves the
	 * page, on the second the page returns to the first step.
	 */
	private void clickBackButton() {
		if (currentStep == STEP_FIRST) {
			KeyBoardUtils.hideSoftKeyboardNotClear(this, this.getCurrentFocus());
			goback();
		} else if (STEP_SECOND == currentStep) {
			lastStep();
		}
	}

	public void lastStep() {
		currentStep--;
		changeStep(false);
	}

	public void nextStep(Bundle bundle) {
		currentStep++;
		nextBundle = bundle;
		changeStep(true);
	}

	/**
	 * Forward commits a replace recorded on the back stack; backward pops that record, which
	 * brings back the previous step's fragment.
	 */
	private void changeFragment(boolean forward) {
		currentFragment = getFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (forward) {
			currentFragment.setArguments(nextBundle);
			transaction.replace(R.id.new_register_steps_fragment, currentFragment);
			transaction.addToBackStack(null);
			transaction.commit();
		} else {
			fragmentManager.popBackStack();
		}
	}

	private void changeStep(boolean forward) {
		changeTopBar();
		changeFragment(forward);
	}

	/**
	 * Returns the launching intent's className extra and the login result under
	 * JUMP_LOGIN_RESULT_KEY with code LOGGED_IN (102), then closes.
	 */
	public void dispatchClass(LoginResult loginResult) {
		String className = getIntent().getStringExtra("className");
		Intent intent = new Intent();

		intent.putExtra("className", className);

		intent.putExtra("JUMP_LOGIN_RESULT_KEY", loginResult);
		// The caller's className is passed back unchanged.
		setResult(LOGGED_IN, intent);

		finish();

	}
	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}

}
