package com.cyroza.ecmall.business.login.verification.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

/**
 * 会员验证码校验，登录
 *
 */
public class MyMemberCardVerifyBean extends BaseResponse {

	/**
     * meidou : 890
     * meidouMall : 1000
     * meidouDetailUrl : 详情链接地址
     * makeMeidouUrl : 如何获得美豆链接地址
     * isBindCard : 0-未绑定卡；1-绑定成功；2-已绑定-创建临时号；3-已绑定-绑定真实号，无推荐卡；4-已绑定-绑定真实号，绑定推荐卡
     * failReason : 失败原因
     * cardTip : 恭喜您,您已成为尊贵的会+会员-跳转页面的文字
     * cardLogoUrl : 图片地址
     * isMobileActive : 手机号信息激活状态，0-未激活、1-已激活
     * activeMobileTip : 请填写手机号，否则无法正常使用会员-绑定手机时提示语
     */

    public String cardNum;
    public String cardUserName;
    public String meidou;
    public String meidouMall;
    public String meidouDetailUrl;
    public String makeMeidouUrl;
    /**
     * The status codes arrive as strings. isBindCard takes "0" to "4" as listed above, and
     * isMobileActive takes "0" or "1".
     */
    public String isBindCard;
    public String failReason;
    public String cardTip;
    public String cardLogoUrl;
    public String cardUserNameTip;
    public String isMobileActive;
    public String activeMobileTip;
    /** 手机号 */
    public String mobile;
    /** 失败码 */
    public String failCode;
}
