/*
 * Requests a check code of the given type by sending codeType as JSON, and reads the reply as a
 * ProFileCheckodeResponse.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.ProFileCheckodeResponse;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProFileCheckodeTask extends GLoginBaseTask<ProFileCheckodeResponse> {
    private String mCodeType;

    public GetProFileCheckodeTask(Context context, boolean hasProgress, String codeType) {
        super(context, hasProgress);
        this.mCodeType = codeType;
    }

    @Override
    public String builder() {
        JSONObject object = new JSONObject();
        try {
            // A null codeType is dropped by org.json, which leaves an empty JSON object as the
            // body.
            object.put("codeType", mCodeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.createJsonBuilder(object.toString());
    }


    @Override
    public String getServerUrl() {
        return Constants.URL_PROFILE_CHECKCODE;
    }

    @Override
    public Class<ProFileCheckodeResponse> getTClass() {
        return ProFileCheckodeResponse.class;
    }

}
