/*
 * Holds the Weibo app key, redirect URL and permission scope, with a default scope list.
 */
package com.cyroza.mobile.login.config;

public class WeiboLoginConfig extends BaseLoginConfig {

	/**
	 * 微博授权登录appid
	 */
	public String appKey;

	/**
	 * RedirectUrl地址
	 */
	public String redirectUrl;

	/**
	 * SCOPE信息，如有更多权限，请参考官网文档
	 */
	public String  scope = "email,direct_messages_read,direct_messages_write,"
			+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog,invitation_write";

	/**
	 * Keeps the default scope; with no no-argument constructor, appKey and redirectUrl are always
	 * passed.
	 */
	public WeiboLoginConfig(String appKey, String redirectUrl) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
	}
	/**
	 * Replaces the default scope, with null if null is passed.
	 */
	public WeiboLoginConfig(String appKey, String redirectUrl,String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}
}
