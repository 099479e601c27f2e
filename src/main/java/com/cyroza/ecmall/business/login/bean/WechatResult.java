/*
 * Reply type adding three public strings, isBindUser, isActivateUser and identifyLevel, to the
 * base response.
 */
package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

public class WechatResult extends BaseResponse {
    public String isBindUser;
    public String isActivateUser;
    public String identifyLevel;
}
