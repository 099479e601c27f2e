/*
 * Shared response fields that other response beans inherit: a signature, a sub-level return code
 * and its detail message.
 */
package com.elvitec.business.cashiersdk.entity;

public class BaseResponseBean {

    /**
     * 签名
     */
    public String signature;
    /**
     * 返回码
     */
    public String sub_ret_code;
    /**
     * 返回码详情
     */
    public String sub_ret_msg;

}
