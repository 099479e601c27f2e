/*
 * Callback receiving either a mobile number string or a failure message.
 */
package com.cyroza.ecmall.business.login.oneKeyLogin.interfaces;

public interface OneKeyLoginGetMobilePreInfoCallback {

    void success(String mobile);

    void failed(String msg);

}
