/*
 * Response for Sina Weibo login, adding identity level, bind and activation flags as public
 * strings to the shared BaseResponse fields.
 */
package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

public class SinaWeiboLoginResponse extends BaseResponse {

    public String identifyLevel;
    public String isBindUser;
    public String isActivateUser;

    /**
     * Produces a debug string of the three own fields followed by inherited session, failure,
     * success, activation and server time fields; concatenation prints null values as null, and
     * quoting each value shows where a string is empty.
     */
    @Override
    public String toString() {
        return "SinaWeiboLoginResponse{" +
                "identifyLevel='" + identifyLevel + '\'' +
                ", isBindUser='" + isBindUser + '\'' +
                ", isActivateUser='" + isActivateUser + '\'' +
                ", jsessionId='" + jsessionId + '\'' +
                ", isSessionExpired='" + isSessionExpired + '\'' +
                ", failCode='" + failCode + '\'' +
                ", failReason='" + failReason + '\'' +
                ", errorMassage='" + errorMassage + '\'' +
                ", isSuccess='" + isSuccess + '\'' +
                ", successMessage='" + successMessage + '\'' +
                ", isActivated='" + isActivated + '\'' +
                ", serverTime='" + serverTime + '\'' +
                '}';
    }
}
