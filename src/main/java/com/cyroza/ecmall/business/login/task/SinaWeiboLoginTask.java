/*
 * Builds the sign-in request from a Sina Weibo OAuth2 token. The token's uid goes out as openid
 * alongside the access token and is posted to the Weibo login URL, with SinaWeiboLoginResponse as
 * the expected reply type.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.business.login.bean.SinaWeiboLoginResponse;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaWeiboLoginTask extends GLoginBaseTask<SinaWeiboLoginResponse>
{

	/**
	 * May be null; builder then sends an empty JSON object.
	 */
	Oauth2AccessToken mToken;

	public SinaWeiboLoginTask(Context context,Oauth2AccessToken mTokens) 
	{
		super(context);
		this.mToken = mTokens;
	}

	@Override
	public Class<SinaWeiboLoginResponse> getTClass()
	{
		return SinaWeiboLoginResponse.class;
	}

	@Override
	public String getServerUrl()
	{
		return Constants.URL_SINAWEIBO_LOGIN;
	}

	@Override
	public String builder()
	{
		JSONObject json = new JSONObject();
		if (null != mToken) 
		{

			try
			{
				// Both values must be non-empty or neither is added, so a token with an empty uid
				// produces the body "{}".
				if (!TextUtils.isEmpty(mToken.getAccessToken()) && !TextUtils.isEmpty(mToken.getUid()))
				{
					json.put("openid", mToken.getUid());
					json.put("access_token", mToken.getAccessToken());
				}

			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
		return super.createJsonBuilder(json.toString());
	}

}
