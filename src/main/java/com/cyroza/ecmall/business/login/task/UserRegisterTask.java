/*
 * Registers a user through the HTTPS variant of the login base task. The constructor collects the
 * username, password, confirmation, MAC and IMEI. builder passes these to
 * Register.createRequestRegister, and parser turns the reply into a UserProfile.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.Register;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.util.Constants;

/**
 * 用户注册登陆创建网关
 */
public class UserRegisterTask extends GLoginBaseHttpsTask<UserProfile> {

	private String enUserName;
	private String enPwd;
	private String enCfPwd;
	private String mac;
	private String imei;

	public UserRegisterTask(Context context, boolean showLoading, String enUserName, String enPwd, String enCfPwd, String mac, String imei) {
		super(context, showLoading);
		this.enUserName = enUserName;
		this.enPwd = enPwd;
		this.enCfPwd = enCfPwd;
		this.mac = mac;
		this.imei = imei;
	}

	@Override
	public String getServerUrl() {
		return Constants.URL_PROFILE_USER_REGESTER;
	}

	@Override
	public UserProfile parser(String result) {
		return UserProfile.parseUserProfile(result);
	}

	@Override
	public String builder() {
		// Unlike most tasks here, the body is returned without passing through createJsonBuilder.
		// The second, fifth and sixth arguments are always empty strings.
		return Register.createRequestRegister(enUserName, "", enPwd, enCfPwd, "", "", mac, imei);
	}

}
