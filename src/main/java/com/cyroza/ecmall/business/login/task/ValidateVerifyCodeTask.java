/*
 * Checks the verification code during password recovery. It posts the phone number, login name and
 * code through the HTTPS base task, and FindPassWordEntity.parseStep1Json turns the reply into a
 * FindPasswordStep1.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.FindPassWordEntity;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.util.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：找回密码 校验校验码是否正确
 */
public class ValidateVerifyCodeTask extends GLoginBaseHttpsTask<FindPassWordEntity.FindPasswordStep1>
{

	private String phoneNum;
	private String userName;
	private String verifyCode;

	public ValidateVerifyCodeTask(Context context, boolean showLoading, String phoneNum, String userName, String verifyCode)
	{
		super(context, showLoading);
		this.phoneNum = phoneNum;
		this.userName = userName;
		this.verifyCode = verifyCode;
	}

	@Override
	public String getServerUrl()
	{
		return Constants.URL_PWDRESET_VALIDATEVERIFYCODE;
	}

	@Override
	public FindPassWordEntity.FindPasswordStep1 parser(String result)
	{
		return FindPassWordEntity.parseStep1Json(result);
	}

	@Override
	public String builder()
	{
		// Uses the same createRequestJson helper as the bind-code task, but with three keys. A
		// null argument is stored in the map with a null value, and what then reaches the JSON
		// depends on that helper.
		Map<String, String> map = new HashMap<String, String>();
		map.put("mobile", phoneNum);
		map.put("loginName", userName);
		map.put("verifyCode", verifyCode);
		return super.createJsonBuilder(FindPassWordEntity.createRequestJson(map));
	}

}
