package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

import java.util.List;

/**
 * 第三方登录入口列表，以及"更多"弹窗里的公告和公告中高亮的文字
 */
public class ThirdLoginResponse extends BaseResponse {
    public List<ThirdLogin> quickloginResponse;
    public String announcement;
    public String highlightcontent;
}
