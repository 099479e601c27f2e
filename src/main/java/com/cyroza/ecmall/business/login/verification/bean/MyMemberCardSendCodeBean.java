/*
 * Response to an SMS code request: ttl and digit as ints, plus a success message.
 */
package com.cyroza.ecmall.business.login.verification.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

/**
 * 获取短信认证码
 *
 */
public class MyMemberCardSendCodeBean extends BaseResponse {

    /**
     * ttl : 60
     * digit : 4
     * successMessage : 到你了-验证码发送提示
     */

    public int ttl;
    public int digit;
    public String successMessage;
}
