/*
 * Stand-in for the Shanyan one-key login SDK's listener of the same name (the SDK is not served
 * by any registry here): the result code and the result JSON text.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
