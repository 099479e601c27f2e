/*
 * View side of the phone-entry screen: presenters read the typed number from it and write its
 * title, description and tips.
 */
package com.cyroza.ecmall.business.login.verification.interfaces;

public interface IVerificationPhoneView {
    /**
     * 设置标题
     */
    void setVerificationName(CharSequence charSequence);

    /**
     * 获取要验证的手机
     */
    String getVerificationPhone();

    /**
     * 默认的手机号描述
     */
    void setVerificationDesc(CharSequence verificationDesc);
    /**
     * 提示语描述
     */
    void setVerificationTips(CharSequence verificationTips);
}
