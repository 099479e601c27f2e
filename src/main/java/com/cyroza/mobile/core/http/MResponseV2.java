/*
 * A serializable holder for the status, code, message and session-expiry flag of a server
 * response, filled through setters and read through getters. isExpired turns the text flag into a
 * boolean, and toString prints status, code and message but not the expiry flag.
 */
package com.cyroza.mobile.core.http;

import android.text.TextUtils;

import java.io.Serializable;

@Deprecated
public class MResponseV2 implements Serializable {
	private String status;
	private String code;
	private String msg;
	/**
	 * Kept as text; only isExpired interprets it.
	 */
	private String isSessionExpired;

	public String getCode() {
		return code;
	}

	public String getIsSessionExpired() {
		return isSessionExpired;
	}

	public String getMsg() {
		return msg;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Returns true only for "Y" in either case; null, empty or any other text such as "N" or "yes"
	 * gives false.
	 */
	public boolean isExpired() {
		if (!TextUtils.isEmpty(isSessionExpired) && "Y".equalsIgnoreCase(isSessionExpired)) {
			return true;
		}
		return false;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setIsSessionExpired(String isSessionExpired) {
		this.isSessionExpired = isSessionExpired;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		final StringBuilder str = new StringBuilder("MResponseV2{");
		str.append("status=").append(status);
		str.append(", code=").append(code);
		str.append(", msg='").append(msg).append('\'');
		str.append('}');
		return str.toString();
	}
}
