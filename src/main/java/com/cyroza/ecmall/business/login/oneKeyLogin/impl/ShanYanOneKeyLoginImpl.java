/*
 * Implements the one-key login interface on top of the SDK's singleton manager. init registers the
 * app id and caches whether the SDK returned code 1022. getPrePhoneInfo also treats 1022 as
 * success and keeps the result with a timestamp. getToken treats code 1000 as success and pulls
 * the "token" field from the JSON result. mobileOneKeyLoginValidation is true only after both init
 * and the latest pre-fetch succeeded. Every outcome also goes to the caller's callback. The flags
 * are volatile so values written inside SDK callbacks are visible to other threads.
 */
package com.cyroza.ecmall.business.login.oneKeyLogin.impl;

import android.content.Context;

import com.cyroza.ecmall.business.login.oneKeyLogin.bean.MobilePreInfoWrapper;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginGetMobilePreInfoCallback;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginInitCallback;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginInterface;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginMobileTokenCallback;
import com.cyroza.ecmall.core.util.BDebug;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-key login backed by the SDK entry point OneKeyLoginManager; results come back through callbacks.
 */
public class ShanYanOneKeyLoginImpl implements OneKeyLoginInterface {
    private static final String TAG = "ShanYanOneKeyLoginImpl";
    private Context mContext;
    /**
     * Both flags start false, so validation fails until the matching SDK callbacks report success.
     */
    private volatile boolean initSuccessed;
    private volatile boolean getPrePhoneInfoSuccessed;
    /**
     * Null until the first successful pre-fetch; a later failed pre-fetch clears the flag but
     * keeps this earlier wrapper.
     */
    private MobilePreInfoWrapper prePhoneInfo;

    @Override
    public void getPrePhoneInfo(final OneKeyLoginGetMobilePreInfoCallback callback) {
        OneKeyLoginManager.getInstance()
                .getPhoneInfo(new GetPhoneInfoListener() {
                    @Override
                    public void getPhoneInfoStatus(int errorCode, String result) {
                        BDebug.d(TAG, "闪验预取号结果 code = " + errorCode + ", result = " + result);
                        // Any code other than 1022 is a failure, and the SDK's result string is
                        // forwarded as the message.
                        if (errorCode == 1022) {
                            getPrePhoneInfoSuccessed = true;
                            prePhoneInfo = new MobilePreInfoWrapper(result, System.currentTimeMillis());
                            callback.success(result);
                        } else {
                            getPrePhoneInfoSuccessed = false;
                            callback.failed(result);
                        }
                    }
                });
    }

    @Override
    public void getToken(final Context activity, final OneKeyLoginMobileTokenCallback callback) {
        OneKeyLoginManager.getInstance().loginAuth(new LoginAuthListener() {
            @Override
            public void getLoginTokenStatus(int errorCode, String result) {
                // Only code 1000 is a token success; every other code forwards the raw result to
                // getMobileTokenFailed.
                if (errorCode == 1000){
                    BDebug.d(TAG, "闪验获取token成功 ");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optString yields an empty string rather than throwing when the key is
                        // absent, so success can be reported without a usable token.
                        String token = jsonObject.optString("token");
                        callback.getMobileTokenSuccess(token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.getMobileTokenFailed(e.getMessage());
                    }
                } else {
                    BDebug.d(TAG, "闪验获取token失败 ：" + result);
                    callback.getMobileTokenFailed(result);
                }
            }
        });
    }

    @Override
    public void init(Context activity, String  appId, final OneKeyLoginInitCallback initCallback) {
        mContext = activity;
        // The app id goes straight to the SDK, and the outcome is cached in initSuccessed before
        // initCallback is told.
        OneKeyLoginManager.getInstance().init(activity, appId, new InitListener() {
            @Override
            public void getInitStatus(int errorCode, String result) {
                BDebug.d(TAG, "闪验初始化结果 code = " + errorCode + ", result = " + result);
                if (errorCode == 1022) {
                    initSuccessed = true;
                    initCallback.initSuccess();
                } else {
                    initSuccessed = false;
                    initCallback.initFailed(result);
                }
            }
        });
    }

    @Override
    public boolean isInitSuccessed(){
        return initSuccessed;
    }

    @Override
    public boolean mobileOneKeyLoginValidation() {
        BDebug.d(TAG, "闪验手机一键登录可行性结果：initSuccessed  is " + initSuccessed + ", getPrePhoneInfoSuccessed is " + getPrePhoneInfoSuccessed);
        return initSuccessed
                && getPrePhoneInfoSuccessed;
    }

    @Override
    public MobilePreInfoWrapper getPrePhoneInfo() {
        return prePhoneInfo;
    }
}
