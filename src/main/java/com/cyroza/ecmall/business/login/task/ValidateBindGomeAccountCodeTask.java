/*
 * Checks a bind verification code. The code and its source go into a map, and
 * FindPassWordEntity.createRequestJson turns that map into JSON. createJsonBuilder then wraps the
 * result before it is sent to the bind-verify endpoint, and the reply is read as a plain
 * BaseResponse.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.FindPassWordEntity;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.core.task.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class ValidateBindGomeAccountCodeTask extends GLoginBaseTask<BaseResponse> {

    private String code;
    private String from;

    public ValidateBindGomeAccountCodeTask(Context context, boolean showLoading, String code,String from) {
        super(context, showLoading);
        this.code = code;
        this.from = from;
    }

    @Override
    public Class<BaseResponse> getTClass() {
        return BaseResponse.class;
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_BIND_GOME_ACCOUNT_VERIFY_CODE;
    }

    @Override
    public String builder() {
        // A HashMap keeps no key order, so the order of fields in the JSON depends on how the
        // helper serialises the map.
        Map<String, String> map = new HashMap<String, String>();
        map.put("code", code);
        map.put("from", from);
        return super.createJsonBuilder(FindPassWordEntity.createRequestJson(map));
    }
}
