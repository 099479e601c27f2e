/*
 * Holds the QQ login app ID and scope as public strings, set directly or through the two-argument
 * constructor.
 */
package com.cyroza.mobile.login.config;

public final class QQLoginConfig extends BaseLoginConfig {

	/**
	 * QQ授权登录appid
	 */
	public String qqAppid;

	/**
	 * QQ 开放scope
	 */
	public String qqScope;

	public QQLoginConfig() {
	}

	public QQLoginConfig(String qqAppid, String qqScope) {
		this.qqAppid = qqAppid;
		this.qqScope = qqScope;
	}
}
