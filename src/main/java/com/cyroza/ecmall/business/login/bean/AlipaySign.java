package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

/**
 * 服务器签好的支付宝授权请求串，交给 AuthTask.authV2
 */
public class AlipaySign extends BaseResponse {
    public String signRequest;
}
