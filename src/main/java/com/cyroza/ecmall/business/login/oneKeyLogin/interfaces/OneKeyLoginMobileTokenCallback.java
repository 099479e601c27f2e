package com.cyroza.ecmall.business.login.oneKeyLogin.interfaces;

/**
 * Receives the outcome of OneKeyLoginInterface.getToken, either a token or a failure message.
 */
public interface OneKeyLoginMobileTokenCallback {

    /**
     * @param token 获取token
     */
    void getMobileTokenSuccess(String token);

    /**
     * @param msg 获取token失败
     */
    void getMobileTokenFailed(String msg);
}
