/*
 * Sends a password-upgrade request whose body comes entirely from
 * LoginDataManager.createMemberLoginJson, built from the context and the given password, and reads
 * the reply as UpgradeLoginPwdResponse.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.UpgradeLoginPwdResponse;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.ui.activity.LoginDataManager;
import com.cyroza.ecmall.business.login.util.Constants;

public class UpgradePwdTask extends GLoginBaseTask<UpgradeLoginPwdResponse> {

	private Context context;
	private String passWord;

	public UpgradePwdTask(Context context, String passWord) {
		super(context);
		this.passWord = passWord;
		this.context = context;
	}

	@Override
	public Class<UpgradeLoginPwdResponse> getTClass() {
		return UpgradeLoginPwdResponse.class;
	}

	@Override
	public String getServerUrl() {
		return Constants.URL_UPGRADE_PASSWORD;
	}

	@Override
	public String builder() {
		// Uses the context stored in this class's own field, which comes from the same constructor
		// argument that was handed to the base class.
		return super.createJsonBuilder(LoginDataManager.createMemberLoginJson(context, passWord));
	}
}
