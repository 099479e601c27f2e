package com.cyroza.ecmall.business.login.verification.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

/**
 * 会员卡登录发送短信
 *
 */
public class MemberLoginSendMessage extends BaseResponse {

    /**
     * ttl : 60
     * digit : 4
     * HqmNewPhoneTips : 提示文案-新手机号信息
     * HqmLoginIntroduce : 提示文案-登录页面提示
     * hqmBindTips : 提示文案-请绑定手机
     */

    public int ttl;
    /**
     * ttl is the countdown in seconds and digit is the number of code boxes, for example 60 and 4
     * according to the sample above.
     */
    public int digit;
    public String cardUserNameTip;
    /** 魔盒信息页提示语 */
    public String hqmNewPhoneTips;
    /** 魔盒会员登录页简介 */
    public String hqmLoginIntroduce;
    /** 魔盒绑定手机前提示语 */
    public String hqmBindTips;
}
