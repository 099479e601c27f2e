/*
 * Validates a mobile number and the code sent to it. Register.createActivateMobile builds the body
 * from both values, and Register.parseActivateMobile turns the reply into a PhoneActivation.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.PhoneActivation;
import com.cyroza.ecmall.business.login.bean.Register;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

/**
 * 功能：校验输入的手机号和校验码是否正确
 */
public class ValidateMobileVerifictioncodeTask extends GLoginBaseTask<PhoneActivation> {

	private String mobile;
	private String mobileCheck;

	public ValidateMobileVerifictioncodeTask(Context context, boolean showLoading, String mobile, String mobileCheck) {
		super(context, showLoading);
		this.mobile = mobile;
		this.mobileCheck = mobileCheck;
	}

	@Override
	public String getServerUrl() {
		return Constants.URL_PROFILE_VALIDATE_MOBILE_VERIFICTIONCODE;
	}

	@Override
	public PhoneActivation parser(String result) {
		// This task overrides parser rather than getTClass, unlike the tasks here that only
		// declare a response class.
		return Register.parseActivateMobile(result);
	}

	@Override
	public String builder() {
		return super.createJsonBuilder(Register.createActivateMobile(mobile, mobileCheck));
	}

}
