/*
 * Posts a single verification code to the force-bind-phone endpoint and reads the reply only as a
 * generic BaseResponse.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.core.task.response.BaseResponse;

import org.json.JSONObject;

/**
 * 功能：提交绑定手机号信息—供第三方登录用户完善资料
 */
public class SubmitForceBindPhoneCodeTask extends GLoginBaseTask<BaseResponse> {

	private String phoneCode;

	public SubmitForceBindPhoneCodeTask(Context context, boolean showLoading, String phoneCode) {
		super(context, showLoading);
		this.phoneCode = phoneCode;
	}

	/**
	 * Leaves phoneCode null; org.json drops a key whose value is null, so builder then sends "{}".
	 */
	public SubmitForceBindPhoneCodeTask(Context context, boolean showLoading) {
		super(context, showLoading);
	}

	@Override
	public Class<BaseResponse> getTClass() {
		return BaseResponse.class;
	}

	@Override
	public String getServerUrl() {
		return Constants.URL_FORCE_BIND_PHONE;
	}

	@Override
	public String builder() {
		JSONObject json = new JSONObject();
		try {
			json.put("code", phoneCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.createJsonBuilder(json.toString());
	}
}
