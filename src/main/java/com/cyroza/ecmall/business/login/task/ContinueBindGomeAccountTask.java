/*
 * Continues an account binding by posting the mobile number and an optional from value as JSON to
 * a fixed URL, and reads the reply as a BaseResponse.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.core.task.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ContinueBindGomeAccountTask extends GLoginBaseTask<BaseResponse> {

    private String mobile;
    private String from;

    /**
     * Leaves from null, which changes what builder sends.
     */
    public ContinueBindGomeAccountTask(Context context, boolean showProgressDialog, String mobile) {
        super(context, showProgressDialog);
        this.mobile = mobile;
    }

    public ContinueBindGomeAccountTask(Context context, boolean showProgressDialog, String mobile, String from) {
        super(context, showProgressDialog);
        this.mobile = mobile;
        this.from = from;
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_CONTINUE_BIND_GOME_ACCOUNT;
    }

    @Override
    public Class<BaseResponse> getTClass() {
        return BaseResponse.class;
    }

    @Override
    public String builder() {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mobile);
            // When from is null, org.json's put removes the key, so the body contains only the
            // mobile number.
            json.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.createJsonBuilder(json.toString());
    }
}
