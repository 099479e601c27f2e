/*
 * Requests signing data using the body the base task builds by default, and parses the JSON reply
 * with fastjson into the response bean.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyroza.ecmall.business.login.bean.AlipaySign;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

public class GetAlipaySignTask extends GLoginBaseTask<AlipaySign> {
    public GetAlipaySignTask(Context context) {
        super(context);
    }

    @Override
    public String builder() {
        // Delegates unchanged, so the request body is exactly what the base builder produces.
        return super.builder();
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_ALIPAY_SIGN;
    }

    @Override
    public AlipaySign parser(String result) {
        return JSON.parseObject(result, AlipaySign.class);
    }
}
