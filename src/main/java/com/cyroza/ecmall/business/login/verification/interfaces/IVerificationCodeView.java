/*
 * View side of the code-entry screen, as presenters call it. setEditCount sets the number of code
 * boxes and installs the input listener, setSendMsgTime starts the resend countdown, and
 * verifyFail is called after a rejected code. getVerificationCode reads the typed code back, and
 * the list form of showDialog receives the help lines that CommonPresenterHelper splits.
 */
package com.cyroza.ecmall.business.login.verification.interfaces;

import android.widget.TextView;

import java.util.List;

import org.cyroza.widget.verification.VerificationAction;

public interface IVerificationCodeView {
    /**
     * 设置验证码数量同时添加验证码输入回调监听
     */
    void setEditCount(int count, VerificationAction.OnVerificationCodeChangedListener listener);

    /**
     * 显示提示弹框
     */
    void showDialog(String verifyMobile);

    /**
     * 显示提示弹框
     */
    void showDialog(List<String> strs);

    /**
     *  验证失败后清空
     */
    void verifyFail();

    /**
     * 设置倒计时的时间
     */
    void setSendMsgTime(int time);
    /**
     * 设置标题
     */
    void setVerificationName(CharSequence charSequence);

    /**
     * 获取验证码
     */
    String getVerificationCode();
    /**
     * 默认的手机号描述
     */
    TextView getVerificationDesc();
    /**
     * 默认的手机号描述
     */
    void setVerificationDesc(CharSequence verificationDesc);
}
