/*
 * Phone-entry presenter contract with only getCode and initData.
 */
package com.cyroza.ecmall.business.login.verification.interfaces;

public interface IVerificationPhonePresenter {
    /**
     * 请求验证码
     */
    void getCode();

    /**
     * 设置初始数据
     */
    void initData();

}
