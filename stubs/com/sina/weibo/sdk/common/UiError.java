/*
 * Stand-in for the Weibo SDK's error (com.sina.weibo.sdk.common.UiError). The SDK Maven Central
 * serves (11.11.1) lacks the calls the app makes (authorize(listener), authorizeCallback(int, int,
 * Intent)), so the Weibo sign-in is a stand-in.
 */
package com.sina.weibo.sdk.common;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
