/*
 * Submits the phone number, SMS code, password, referral code and source that bind a phone to an
 * account. The six-argument constructor supplies every field, while the two-argument one leaves
 * them all null. With org.json, putting a null value removes the key, so in that case builder
 * sends only the fixed operateType.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.SubmitBindPhone;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

import org.json.JSONObject;

/**
 * 功能：提交绑定手机号信息—供第三方登录用户完善资料
 */
public class SubmitBindPhoneCodeTask extends GLoginBaseTask<SubmitBindPhone> {

	private String phone;
	private String phoneCode;
	private String password;
	private String recommendCode;
	private String from;

	public SubmitBindPhoneCodeTask(Context context, boolean showLoading) {
		super(context, showLoading);
	}

	public SubmitBindPhoneCodeTask(Context context, boolean showLoading, String phone, String phoneCode, String password, String recommendCode, String from) {
		super(context, showLoading);
		this.phone = phone;
		this.phoneCode = phoneCode;
		this.password = password;
		this.recommendCode = recommendCode;
		this.from = from;
	}

	@Override
	public Class<SubmitBindPhone> getTClass() {
		return SubmitBindPhone.class;
	}

	@Override
	public String getServerUrl() {
		return Constants.URL_BINDPHONECODE;
	}

	@Override
	public String builder() {
		JSONObject json = new JSONObject();
		try {
			json.put("mobile", phone);
			json.put("code", phoneCode);
			// This value is the same on every call and does not depend on the caller's data.
			json.put("operateType", "17");
			json.put("pwd", password);
			json.put("referralCode", recommendCode);
			json.put("from", from);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.createJsonBuilder(json.toString());
	}
}
