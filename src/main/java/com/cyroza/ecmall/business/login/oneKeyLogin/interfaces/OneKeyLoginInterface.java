/*
 * Declares one-key login operations: initialisation with an app id, reported through
 * OneKeyLoginInitCallback; pre-phone info, either returned as a wrapper or delivered through a
 * callback; and token retrieval through OneKeyLoginMobileTokenCallback.
 */
package com.cyroza.ecmall.business.login.oneKeyLogin.interfaces;

import android.content.Context;

import com.cyroza.ecmall.business.login.oneKeyLogin.bean.MobilePreInfoWrapper;

public interface OneKeyLoginInterface {

    void init(Context context, String appId, OneKeyLoginInitCallback callback);

    /**
     * 获取运营商信息
     */
    MobilePreInfoWrapper getPrePhoneInfo();

    /**
     * 获取运营商信息，结果通过回调返回
     */
    void getPrePhoneInfo(OneKeyLoginGetMobilePreInfoCallback getMobilePreInfoCallback);

    /**
     * Gives no return value; the token or failure message arrives only through the callback.
     */
    void getToken(Context context, OneKeyLoginMobileTokenCallback callback);

    /**
     * 一键登录校验接口
     */
    boolean mobileOneKeyLoginValidation();

    /**
     * 判断是否初始化成功
     */
    boolean isInitSuccessed();


}
