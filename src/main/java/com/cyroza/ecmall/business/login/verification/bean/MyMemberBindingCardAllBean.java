package com.cyroza.ecmall.business.login.verification.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

import java.util.List;

/**
 * 绑定卡后查询所有卡权益
 *
 */
public class MyMemberBindingCardAllBean extends BaseResponse {

    /** 提示文案 */
    public String bindNewCardTip;

    /** 卡列表 */
    public List<MyMemberBindingCardBean> cardList;
}
