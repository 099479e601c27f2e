/*
 * Base response extended with a bank code, a nested SDK key holder and a version.
 */
package com.elvitec.business.cashiersdk.entity;

/**
 * 云支付sdk相关信息
 */
public class PaySdkInfoResponse extends BaseResponseBean{
    public String bankCode;
    public PaySdkInfoBean sdkInfo;
    public String version;

}
