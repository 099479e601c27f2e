/*
 * Plain holder for the status values of a verification-code reply; each private string is read and
 * written only through its getter and setter, and nothing here parses or checks them.
 */
package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

import java.io.Serializable;

public class VerificationCodeBean extends BaseResponse implements Serializable {
	
	/**
	 * All five stay null until their setters run, and they are kept as raw strings; serverTime,
	 * for one, is never turned into a number here.
	 */
	private String isSessionExpired;
	private String successMessage;
	private String isActivated;
	private String failCode;
	private String serverTime;
	public String getFailCode() {
		return failCode;
	}
	public String getIsActivated() {
		return isActivated;
	}
	public String getIsSessionExpired() {
		return isSessionExpired;
	}
	public String getServerTime() {
		return serverTime;
	}
	public String getSuccessMessage() {
		return successMessage;
	}
	public void setFailCode(String failCode) {
		this.failCode = failCode;
	}
	public void setIsActivated(String isActivated) {
		this.isActivated = isActivated;
	}
	public void setIsSessionExpired(String isSessionExpired) {
		this.isSessionExpired = isSessionExpired;
	}
	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
	public void setSuccessMessage(String successMessage) {
		this.successMessage = successMessage;
	}
}
