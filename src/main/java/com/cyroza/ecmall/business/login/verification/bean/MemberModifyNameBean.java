/*
 * Response of the name change request, carrying a name tip and a failure reason.
 */
package com.cyroza.ecmall.business.login.verification.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

/**
 * 会员修改姓名
 *
 */
public class MemberModifyNameBean extends BaseResponse {

    /**
     * 姓名
     */
    public String cardUserNameTip;

    public String failReason;
}
