/*
 * Holds the WeChat login app ID as a public string, set directly or through the constructor.
 */
package com.cyroza.mobile.login.config;

public final class WechatLoginConfig extends BaseLoginConfig {

	/**
	 * 微信授权登录appid
	 */
	public String weixinAppid;


	public WechatLoginConfig() {
	}

	public WechatLoginConfig(String weixinAppid) {
		this.weixinAppid = weixinAppid;
	}
}
