package com.elvitec.business.cashiersdk.entity;

import java.util.List;

/**
 * 远程接口获取到的表单项
 */
public class OnlinePayItemResponse extends BaseResponseBean{
    /**
     * 标题
     */
    public String title;
    /**
     * 应支付金额
     */
    public String payMoney;
    /**
     * 是否显示了，我只想购买所用金额里面提示
     * 1显示 0不显示
     */
    public String butBackGround;
    /**
     * 应支付金额提示
     */
    public String amountValue;
    /**
     * 促销广告图片
     */
    public String urlImg;
    /**
     * 促销广告url
     */
    public String url;
    /**
     * 付款方式列表
     */
    public List<PayItem> payModeList;
    /**
     * 代币购买
     */
    public List<PayItem> gmbyeInfo;
    /**
     * 应答加密标识
     */
    public String version;

}
