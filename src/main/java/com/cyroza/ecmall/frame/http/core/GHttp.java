/*
 * Process-wide entry point for HTTP calls. initGHttp must install an IHttpStack before any call.
 * execHttp then checks that a stack exists and that the request is non-null, hands the request to
 * the stack, and returns the GResponse it builds.
 */
package com.cyroza.ecmall.frame.http.core;

import java.io.IOException;

public class GHttp {
	/**
	 * Declared volatile so the double-checked locking in getInstance shows other threads a fully
	 * built instance.
	 */
	private volatile static GHttp mInstance;

	private IHttpStack mHttpStack;

	private GHttp() {
	}

	private void checkParams() {
		if (mHttpStack == null) {
			throw new IllegalStateException("the httpstack is null");
		}
	}

	public static GHttp getInstance() {
		if (mInstance == null) {
			synchronized (GHttp.class) {
				if (mInstance == null) {
					mInstance = new GHttp();
				}
			}
		}
		return mInstance;
	}

	public GResponse execHttp(GRequest request, boolean isThreadPriorityBackground) throws IOException {
		checkParams();
		if (request == null) {
			throw new IllegalArgumentException("the request is not null");
		}
		return mHttpStack.execHttp(request);
	}

	public void initGHttp(IHttpStack httpStack) {
		if (httpStack == null) {
			throw new IllegalArgumentException("the httpstack is not null");
		}
		mHttpStack = httpStack;
	}

	public boolean isHasHttpStack() {
		return mHttpStack != null;
	}

}
