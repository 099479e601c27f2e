/*
 * Response model for one bound card; every field, including cardMeidou and the 0/1 cardType and
 * isRecommend flags, is kept as a String.
 */
package com.cyroza.ecmall.business.login.verification.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

/**
 * 绑定卡查询接口
 *
 */
public class MyMemberBindingCardBean extends BaseResponse {

    /**
     * cardMeidou : 890
     * cardType : 0默认/1非默认
     * isRecommend : 0非推荐卡/1推荐卡
     * cardLogoUrl : 图片地址
     */

    public String cardMeidou;
    public String cardNum;
    public String cardUserName;
    public String cardNumConfluse;
    public String cardType;
    public String isRecommend;
    public String cardLogoUrl;
}
