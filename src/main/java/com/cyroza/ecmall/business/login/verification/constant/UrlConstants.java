/*
 * Endpoint addresses for the member-card binding, mobile-change and card-name-change SMS
 * verification steps. Each address is built by appending a fixed server path to SERVER_URL, which
 * is inherited from AppConstants.
 */
package com.cyroza.ecmall.business.login.verification.constant;

import com.cyroza.ecmall.core.app.AppConstants;

/**
 * Extends AppConstants so that SERVER_URL can be used unqualified. Each address is a static final
 * field, so its value is fixed once the class is loaded.
 */
public class UrlConstants extends AppConstants {

    /**
     * 绑定会员卡，发送校验码
     */
    public static final String URL_BIND_CARD_SEND_MSG = SERVER_URL + "/profile/profileCard/bindCardSendCode.jsp";
    /**
     * 绑定会员卡，验证码校验
     */
    public static final String URL_BIND_CARD_VER_CODE = SERVER_URL + "/profile/profileCard/bindCardValidateCode.jsp";
    /**
     * 绑定会员卡，查询可绑定的会员卡列表
     */
    public static final String URL_MYGOME_MY_MEMBER_STORE_BINDING_CARD = SERVER_URL + "/profile/profileCard/bindCardAbleBindCards.jsp";

    /**
     * 更换手机号发送短信
     */
    public static final String URL_MEMBER_LOGIN_SEND_MESSAGE = SERVER_URL
            + "/profile/profileNewRequire/hqm/sendMobileVerifictioncode.jsp";
    /**
     * 更换手机号验证验证码
     */
    public static final String URL_MEMBER_VERIFICATION_CODE = SERVER_URL
            + "/profile/profileNewRequire/hqm/validateMobileVerifictioncode.jsp";

    /**
     * 绑卡修改姓名 发送短信验证码
     */
    public static final String URL_MEMBER_MODIFY_NAME_SEND_CODE = SERVER_URL
            + "/profile/profileCard/changeCardUserNameSendCode.jsp";
    /**
     * 绑卡修改姓名 验证验证码
     */
    public static final String URL_MEMBER_MODIFY_NAME_VERIFICATION_CODE = SERVER_URL
            + "/profile/profileCard/changeCardUserNameValidateCode.jsp";
    /**
     * 获取绑卡手机号提示信息
     */
    public static final String URL_MEMBER_VERIFY_PHONE_SEND_MESSAGE = SERVER_URL
            + "/profile/profileCard/cardBindInfo.jsp";
}
