/*
 * Checks one-key login eligibility by posting a type and an extFlag as JSON through the HTTPS base
 * task, and parses the reply into a CheckOneKeyLoginValidationResult. onPost is overridden with an
 * empty body, so the result only reaches code that overrides it again.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.cyroza.ecmall.business.login.bean.CheckOneKeyLoginValidationResult;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.core.util.BDebug;

public class CheckOneKeyLoginValidationTask extends GLoginBaseHttpsTask<CheckOneKeyLoginValidationResult> {

    private Context context;
    /**
     * The only constructor overwrites both defaults with its arguments.
     */
    private String type = "login";
    private String extFlag = "3";
    
    public static final String RESPONSE_SUCCESS = "Y";

    public CheckOneKeyLoginValidationTask(Context context, String type, String extFlag) {
        super(context, true, true);
        this.context = context;
        this.type = type;
        this.extFlag = extFlag;
    }

    @Override
    public String builder() {
        // Built with fastjson's JSONObject rather than org.json, unlike most of the other tasks.
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("extFlag", extFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.createJsonBuilder(json.toString());
    }

    @Override
    public String getServerUrl() {
        // Logs the endpoint through BDebug each time the URL is resolved.
        BDebug.d(TAG, "getServerUrl is \n" + Constants.URL_CHECK_ONE_KEY_LOGIN_VALIDATION);
        return Constants.URL_CHECK_ONE_KEY_LOGIN_VALIDATION;
    }

    @Override
    public Class<CheckOneKeyLoginValidationResult> getTClass() {
        return CheckOneKeyLoginValidationResult.class;
    }

    /**
     * Overridden without calling super, so the base class's post-processing does not run for this
     * task.
     */
    @Override
    public void onPost(boolean within, CheckOneKeyLoginValidationResult list, String exception) {

    }

    private static final String TAG = "OneKeyLoginValidationTask";
}
