/*
 * Requests a phone verification code for binding. It sends the number, a fixed operateType and an
 * optional from value as JSON, and parses the reply with the same static parser the
 * account-binding code task uses.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.BindGomeAccountCode;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBindPhoneCodeTask extends GLoginBaseTask<BindGomeAccountCode> {
    private String phoneNum;
    private String from;

    /**
     * Leaves phoneNum null. Like the three-argument form, it also leaves from null, and org.json
     * drops null values from the body.
     */
    public GetBindPhoneCodeTask(Context context, boolean hasProgress) {
        super(context, hasProgress);
    }

    public GetBindPhoneCodeTask(Context context, boolean hasProgress, String phoneNum) {
        super(context, hasProgress);
        this.phoneNum = phoneNum;
    }
    public GetBindPhoneCodeTask(Context context, boolean hasProgress, String phoneNum, String from) {
        super(context, hasProgress);
        this.phoneNum = phoneNum;
        this.from = from;
    }

    @Override
    public String builder() {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", phoneNum);
            // operateType is hard-coded here, unlike the mobile-code tasks, which take it from the
            // caller.
            object.put("operateType", "17");
            object.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.createJsonBuilder(object.toString());
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_GETHPHONECODE;
    }

    @Override
    public BindGomeAccountCode parser(String result) {
        return BindGomeAccountCode.parseBindGomeAccountCode(result);
    }
}
