/*
 * Exchanges a quick-login code for a URL. builder sends the code as quickLoginCode, and parser
 * returns either the URL or one of two marker strings.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class GetQuickUrlLoginTask extends GLoginBaseTask<String> {
    private String thirdCode;

    public GetQuickUrlLoginTask(Context context, boolean hasProgress, String thirdCode) {
        super(context, hasProgress);
        this.thirdCode = thirdCode;
    }

    public String builder() {
        JSONObject object = new JSONObject();
        try {
            object.put("quickLoginCode", thirdCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.createJsonBuilder(object.toString());
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_THIRD_LOGIN_URL;
    }

    /**
     * Returns codeUrl when isSuccess is exactly "Y" (case-sensitive), and "error" for any other
     * isSuccess value. It returns "exception" when the text is not a JSON object or when isSuccess
     * or a needed codeUrl is missing, since getString throws for absent keys. Callers must check
     * for these markers before treating the value as a URL.
     */
    @Override
    public String parser(String result) {
        JSONObject jsonObject;
        String thridUrl;
        try {
            jsonObject = new JSONObject(result);
            String isSucess = jsonObject.getString("isSuccess");
            if (isSucess.equals("Y")) {
                thridUrl = jsonObject.getString("codeUrl");
            } else {
                thridUrl = "error";
            }
        } catch (Exception e) {
            e.printStackTrace();
            thridUrl = "exception";
        }
        return thridUrl;
    }
}
