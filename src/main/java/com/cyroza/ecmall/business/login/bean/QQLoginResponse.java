/*
 * Response for QQ login, adding identity level, bind and activation flags as public strings on top
 * of the shared BaseResponse fields.
 */
package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

public class QQLoginResponse extends BaseResponse {

    public String identifyLevel;
    public String isBindUser;
    public String isActivateUser;

    /**
     * Builds a debug string listing the three own fields and then the inherited session, failure,
     * success, activation and server time fields; null values print as null through string
     * concatenation, and the quotes around each value make empty strings visible.
     */
    @Override
    public String toString() {
        return "QQLoginResponse{" +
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
