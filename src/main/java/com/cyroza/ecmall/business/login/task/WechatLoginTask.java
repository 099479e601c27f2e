/*
 * Sends a WeChat authorization code for login. builder sends the code together with a flag, and
 * the reply is read as WechatResult.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.WechatResult;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatLoginTask extends GLoginBaseTask<WechatResult> {
	
	private String mCode;
	
	public WechatLoginTask(Context context,String code){
		// Unlike the other tasks here, this one calls the three-argument base constructor, passing
		// true and false.
		super(context, true,false);
		this.mCode=code;
	}

	@Override
	public Class<WechatResult> getTClass() {
		return WechatResult.class;
	}

	@Override
	public String getServerUrl() {
		return Constants.WECHAT_LOGIN_URL;
	}

	@Override
	public String builder() {
		JSONObject json = new JSONObject();
		try {
			// The flag goes out as the string "true", not as a boolean.
			json.put("isOutputResponseJson", "true");
			json.put("code", mCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return super.createJsonBuilder(json.toString());
	}

}
