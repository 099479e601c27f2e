/*
 * Fetches an IM token without a progress indicator, using the base task's default request body and
 * reading the reply as a BaseResponse.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.core.task.response.BaseResponse;

public class GetPlusImTokenTask extends GLoginBaseTask<BaseResponse> {

    public GetPlusImTokenTask(Context context) {
        super(context, false);
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_PLUS_IMTOKEN;
    }

    @Override
    public Class<BaseResponse> getTClass() {
        return BaseResponse.class;
    }

}
