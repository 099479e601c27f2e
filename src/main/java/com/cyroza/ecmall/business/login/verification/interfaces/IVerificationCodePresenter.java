/*
 * The contract a verification screen uses to drive its presenter: initData fills the view, getCode
 * requests an SMS, getNewPhoneDes loads hint text, and onActivityResult receives results forwarded
 * from the host.
 */
package com.cyroza.ecmall.business.login.verification.interfaces;

import android.content.Intent;

public interface IVerificationCodePresenter {
    /**
     * 请求验证码
     */
    void getCode();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 获取修改手机号提示
     */
    void getNewPhoneDes();

    /**
     * activity结果
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
