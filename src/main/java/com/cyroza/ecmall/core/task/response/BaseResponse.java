/*
 * Holds the fields of a parsed server reply. Status flags arrive as strings and count as true only
 * when they equal "Y" ignoring case, so any other value, an empty string or null reads as false.
 */
package com.cyroza.ecmall.core.task.response;

import android.text.TextUtils;

public class BaseResponse {
	public static final String sY = "Y";
	public static final String TAG = "parser";

	public String isSuccess;
	public String isActivated;
	public String isSessionExpired;
	public String failReason;
	public String errorMassage;
	public String failCode;
	public String jsessionId;
	public String serverTime;
	public String successMessage;

	public BaseResponse() {

	}

	/**
	 * Prefers failReason, then errorMassage, so callers always get a non-null string; "" comes
	 * back when both are empty.
	 */
	public String getFailReason() {
		if (!TextUtils.isEmpty(failReason)) {
			return failReason;
		} else if (!TextUtils.isEmpty(errorMassage)) {
			return errorMassage;
		}
		return "";
	}

	public boolean isActivated() {
		return !TextUtils.isEmpty(isActivated) && sY.equalsIgnoreCase(isActivated);
	}

	public boolean isExpired() {
		return !TextUtils.isEmpty(isSessionExpired) && sY.equalsIgnoreCase(isSessionExpired);
	}

	public boolean isSuccess() {
		return !TextUtils.isEmpty(isSuccess) && sY.equalsIgnoreCase(isSuccess);
	}

	public void setFailReason(String showMsg) {
		failReason = showMsg;
	}
}
