/*
 * Sends a request to the cancel-verification-code URL and maps the reply into a BaseResponse
 * through getTClass. It adds no request body of its own.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.core.task.response.BaseResponse;

public class MemberLoginCancelVerCode extends GLoginBaseTask<BaseResponse> {

    public MemberLoginCancelVerCode(Context context) {
        super(context);
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_CANCEL_VER_CODE;
    }

    @Override
    public Class<BaseResponse> getTClass() {
        return BaseResponse.class;
    }
}
