/*
 * Turns a raw short-token reply string into a GetShortToken bean, or returns null. It follows the
 * same steps as the check-app parser: reject unusable input, let JsonResult read the flags and the
 * content object, then copy the token fields.
 */
package com.cyroza.ecmall.business.login.authorization.bean;

import com.cyroza.ecmall.business.login.bean.BaseData;
import com.cyroza.ecmall.core.task.response.JsonResult;

import java.io.Serializable;

import org.json.JSONObject;

public class GetShortToken extends BaseData implements Serializable{
	public String failReason;
	public String failCode;
	public String isSessionExpired;
	public String isSuccess;
	/**
	 * expiretime and tcode are kept exactly as the server sent them and are never parsed into
	 * numbers here.
	 */
	public String expiretime;
	public String tcode;
	public String serverTime;
	
	
	/**
	 * 解析GetShortToken并转换成JavaBean
	 * @param res
	 */
	public static GetShortToken parseGetShortToken(String res) {
		// Null, empty and "FAIL" replies all return null before JsonResult is created.
		if (null == res || res.length() == 0 || "FAIL".equals(res)) {
			return null;
		}
		JsonResult result = new JsonResult(res);
		GetShortToken getShortToken = new GetShortToken();
		getShortToken.isSessionExpired = result.getIsSessionExpired();
		// Stored as "Y" or "N", derived from JsonResult's boolean.
		getShortToken.isSuccess = result.isSuccess ? "Y" : "N";

		JSONObject object = result.jsContent;
		// With no content object, null is returned and the flags read above are discarded.
		if (object == null) {
			return null;
		}
		getShortToken.failReason = object.optString("failReason");
		getShortToken.failCode = object.optString("failCode");
		// optString turns a missing tcode into "", so callers should test for empty rather than
		// null.
		getShortToken.tcode=object.optString("tcode");
		getShortToken.expiretime=object.optString("expiretime");
		getShortToken.serverTime=object.optString("serverTime");

		return getShortToken;
	}
}
