/*
 * Builds the login request for a QQ sign-in. The constructor keeps the QQ user profile and the
 * login credentials nested in it. builder turns them into a JSON body, while getServerUrl and
 * getTClass give the inherited task code the target URL and the class to read the reply into.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.business.login.bean.QQLoginInfo;
import com.cyroza.ecmall.business.login.bean.QQLoginResponse;
import com.cyroza.ecmall.business.login.bean.QQUserInfo;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginTask extends GLoginBaseTask<QQLoginResponse> {

	private QQUserInfo mQQInfo;
	private QQLoginInfo mQQLoginInfo;
	private Context mContext;

	public QQLoginTask(Context context,QQUserInfo  mQQInfo) {
		super(context);
		this.mQQInfo = mQQInfo;
        this.mContext = context;
		// builder later reads openid and access_token through this reference, and reads nickname
		// and avatar URL from the profile itself.
		this.mQQLoginInfo=mQQInfo.qqLoginInfo;
	}

	@Override
	public Class<QQLoginResponse> getTClass() {
		return QQLoginResponse.class;
	}

	@Override
	public String getServerUrl() {
		return Constants.URL_QQ_LOGIN;
	}

	@Override
	public String builder() {
		JSONObject json = new JSONObject();
		if(null!=mQQInfo){
			try {
				// All four fields are added only when both openid and token are non-empty;
				// otherwise the object stays empty and "{}" is still passed to createJsonBuilder,
				// for example when the token is an empty string.
				if (!TextUtils.isEmpty(mQQLoginInfo.openid) && !TextUtils.isEmpty(mQQLoginInfo.access_token)) {
					json.put("openid",  mQQLoginInfo.openid);
					json.put("access_token",mQQLoginInfo.access_token);
					json.put("nickName", mQQInfo.nickname);
					json.put("imgUrl", mQQInfo.figureurl_qq_2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return super.createJsonBuilder(json.toString());
	}

}
