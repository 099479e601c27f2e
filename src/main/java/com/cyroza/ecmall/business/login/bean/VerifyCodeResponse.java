/*
 * Reply type adding public mobileUseDX and appId strings to the base response.
 */
package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

public class VerifyCodeResponse extends BaseResponse {
    public String mobileUseDX;
    public String appId;
}
