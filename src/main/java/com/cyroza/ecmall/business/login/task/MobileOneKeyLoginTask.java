/*
 * Completes a one-key login by sending a previously obtained token to the one-key login URL.
 * builder puts only oneKeyLoginToken into a MobileOneKeyLoginBean, serialises it with fastjson and
 * wraps it with createJsonBuilder; the reply becomes a UserProfile. On "Y", onPost marks the app
 * logged in, clears the third-party and auto-login flags, stores the profile and calls
 * onLoginSuccess. Any other answer calls onLoginFailed with the server's failCode. Both hooks are
 * empty here, for subclasses to override.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyroza.ecmall.business.login.bean.MobileOneKeyLoginBean;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.business.login.util.ProfileUtil;
import com.cyroza.ecmall.business.login.util.UserProfileUpdateUtils;
import com.cyroza.ecmall.core.app.GlobalConfig;

/**
 * 一键登录
 * 
 */
public class MobileOneKeyLoginTask extends GLoginBaseHttpsTask<UserProfile> {
	private static String TAG = "MobileOneKeyLoginTask"; 


	private String oneKeyLoginAppId;
	private String oneKeyLoginToken;
	private String appId;

	public MobileOneKeyLoginTask(Context context, String oneKeyLoginAppId, String oneKeyLoginToken,String appId) {
		super(context, false,true);

		this.oneKeyLoginAppId = oneKeyLoginAppId;
		this.oneKeyLoginToken = oneKeyLoginToken;
		this.appId = appId;
	}

	@Override
	public String builder() {

		MobileOneKeyLoginBean mobileOneKeyLoginBean = new MobileOneKeyLoginBean();
		mobileOneKeyLoginBean.oneKeyLoginToken = oneKeyLoginToken;
		String string = JSON.toJSONString(mobileOneKeyLoginBean);
		return super.createJsonBuilder(string);
	}

	@Override
	public String getServerUrl() {
		return Constants.URL_ONE_KEY_LOGIN;
	}

    @Override
    public Class<UserProfile> getTClass() {
        return UserProfile.class;
    }

    private final String SUCCESS_RESPONSE = "Y";
	
	@Override
	public void onPost(boolean _isNetError, UserProfile obj, String errorMsg) {
		super.onPost(_isNetError, obj, errorMsg);
		// A failed request or parse leaves obj null, which is reported as a login failure.
		if (obj == null) {
			onLoginFailed(null);
			return;
		}
		String isSuccess = obj.isSuccess;
		// The constant is on the left of equalsIgnoreCase, so a null isSuccess takes the failure
		// branch instead of throwing.
		if(SUCCESS_RESPONSE.equalsIgnoreCase(isSuccess)){
			GlobalConfig.isLogin = true;
			ProfileUtil.setThirdLogin(mContext, false);
			// Auto-login is switched off for one-key sessions, whereas LoginTask switches it on.
			ProfileUtil.setAutoLogin(mContext, false);
			UserProfileUpdateUtils.updateConfiguserProfile(obj);
			
			// The profile is stored before the hook runs, so the subclass sees the updated global
			// config.
			onLoginSuccess(obj);
		}else{
			onLoginFailed(obj.failCode);
		}
	}

	@Override
	public UserProfile parser(String result) {
		return UserProfile.parseUserProfile(result);
	}

	protected void onLoginSuccess(UserProfile obj){}

	protected void onLoginFailed(String failCode) {
	}
	
}
