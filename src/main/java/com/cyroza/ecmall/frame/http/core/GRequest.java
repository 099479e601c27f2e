/*
 * Mutable request description read by IHttpStack implementations. It carries a URL, headers,
 * either a raw body, a form or form files, a method name, and flags for a streamed result and for
 * keeping https.
 */
package com.cyroza.ecmall.frame.http.core;

import android.content.Context;

import java.util.Map;

public class GRequest {
	public boolean isResultStream = false;

	public String mUrl;
	public Map<String, String> mForm;
	public Map<String, RequestFile> mFormFile;
	public String mBody;
	public Context mContext;
	public String methodType;
	public Map<String, String> mHeader;
	public boolean isSupportedHttps;
	public boolean forceSignUseGet = false;


	public String getBody() {
		return mBody;
	}


	public Map<String, String> getForm() {
		return mForm;
	}


	public Map<String, RequestFile> getFormFile() {
		return mFormFile;
	}


	public Map<String, String> getHeader() {
		return mHeader;
	}

	public String getUrl() {
		return mUrl;
	}

	public boolean isSupportedHttps() {
		return isSupportedHttps;
	}
}
