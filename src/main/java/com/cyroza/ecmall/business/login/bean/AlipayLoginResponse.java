package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

/**
 * 支付宝登录
 */

public class AlipayLoginResponse extends BaseResponse {
    public String isBindUser;//是否绑定国美账号 Y是 N否
    public String isActivateUser;//是否需要激活国美账号 Y是 N否
    public String identifyLevel;//实名认证的程度
}
