/*
 * Turns a raw check-app reply string into a CheckApp bean, or returns null. parseCheckApp first
 * rejects unusable input. It then lets JsonResult split out the success flag, the session-expiry
 * flag and the content object, and copies each content field into a public String field.
 */
package com.cyroza.ecmall.business.login.authorization.bean;

import com.cyroza.ecmall.business.login.bean.BaseData;
import com.cyroza.ecmall.core.task.response.JsonResult;

import java.io.Serializable;

import org.json.JSONObject;

public class CheckApp extends BaseData implements Serializable{
	public String failReason;
	public String failCode;
	public String isSessionExpired;
	public String isSuccess;
	public String serverTime;
	public String appName;
	public String packageName;

	public String url;
	
	
	/**
	 * 解析核对APPJSON并转换成JavaBean
	 * @param res
	 */
	public static CheckApp parseCheckApp(String res) {
		// The literal "FAIL" gives the same null as an empty or null reply, so a caller cannot
		// tell these cases apart.
		if (null == res || res.length() == 0 || "FAIL".equals(res)) {
			return null;
		}
		JsonResult result = new JsonResult(res);
		CheckApp checkApp = new CheckApp();
		checkApp.isSessionExpired = result.getIsSessionExpired();
		// The boolean success flag is kept as "Y" or "N" text so that it has the same type as the
		// other fields.
		checkApp.isSuccess = result.isSuccess ? "Y" : "N";

		JSONObject object = result.jsContent;
		// A reply without a content object yields null even though both flags were already read,
		// so those flag values are lost.
		if (object == null) {
			return null;
		}
		// optString returns "" for a missing key, so absent fields come out as empty strings, not
		// null.
		checkApp.failReason = object.optString("failReason");
		checkApp.failCode = object.optString("failCode");

		checkApp.appName = object.optString("appName");
		checkApp.packageName = object.optString("packageName");
		checkApp.serverTime = object.optString("serverTime");
		checkApp.url = object.optString("url");
		return checkApp;
	}
}
