package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;
import com.cyroza.ecmall.core.task.response.JsonResult;

import org.json.JSONObject;

import java.util.Map;

/**
 * Bodies and answers of the find-password steps.
 */
public class FindPassWordEntity {

    /** A JSON object of the request's parameters. */
    public static String createRequestJson(Map<String, String> params) {
        return new JSONObject(params).toString();
    }

    public static FindPasswordStep1 parseStep1Json(String result) {
        if (result == null) {
            return null;
        }
        return Login.fillFlags(new FindPasswordStep1(), new JsonResult(result));
    }

    /** Answer to the first step (user name / code check). */
    public static class FindPasswordStep1 extends BaseResponse {
    }
}
