/*
 * Plain result holder filled by an IHttpStack after a call. It holds the status code, success
 * flag, headers and cookies, and either the whole body as bytes and text or, for streamed
 * requests, an open stream with its length.
 */
package com.cyroza.ecmall.frame.http.core;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class GResponse {

	public byte[] mBody;
	public String mUrl;
	public Map<String, String> mHeader;
	public int mCode;
	public boolean isSuccess = false;
	public List<String> mCookies;
	public long mContentLength;
	public String mBodyString;
	public InputStream mBodyStream;

	public byte[] getBody() {
		return mBody;
	}

	public InputStream getBodyStream() {
		return mBodyStream;
	}

	public String getBodyString() {
		return mBodyString;
	}

	public int getCode() {
		return mCode;
	}

	public long getContentLength() {
		return mContentLength;
	}

	public List<String> getCookies() {
		return mCookies;
	}

	public Map<String, String> getHeader() {
		return mHeader;
	}

	public String getUrl() {
		return mUrl;
	}

	public boolean isSuccess() {
		return isSuccess;
	}
}
