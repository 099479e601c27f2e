/*
 * Parses the reply of the bind-account call into a BindGomeAccountCode. Unusable input gives null.
 * Otherwise the flags come from JsonResult and the text fields from the content object. The
 * checkReason array becomes a list of CheckReason question-and-answer pairs.
 */
package com.cyroza.ecmall.business.login.bean;

import android.text.TextUtils;

import com.cyroza.ecmall.core.task.response.BaseResponse;
import com.cyroza.ecmall.core.task.response.JsonResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 绑定国美PLUS账号
 */
public class BindGomeAccountCode extends BaseResponse {
    //failReason 失败原因描述
    //failCode 失败错误码
    //serverTime 服务器时间
    //status 绑定状态
    //bindTitle 绑定标题
    //bindContent 绑定内容
    //bindUser 国美账号昵称
    /**
     * 需要回答的验证问题数组
     */
    public List<CheckReason> checkReason;

    public String status;

    public String bindTitle;

    public String bindContent;

    public String bindUser;

    /**
     * 解析绑定国美PLUS账号接口返回的json
     *
     * @param data
     * @return
     */
    public static BindGomeAccountCode parseBindGomeAccountCode(String data) {
        // Null, empty or "FAIL" input returns null before any parsing.
        if (TextUtils.isEmpty(data) || "FAIL".equals(data)) {
            return null;
        }
        JsonResult result = new JsonResult(data);
        BindGomeAccountCode response = new BindGomeAccountCode();
        response.isSessionExpired = result.getIsSessionExpired();
        // The boolean success flag is stored as the text "Y" or "N".
        response.isSuccess = result.isSuccess ? "Y" : "N";

        JSONObject object = result.jsContent;
        if (object == null) {
            // With no content object, null is returned even though the flags were read.
            return null;
        }
        // Missing keys become "" through optString, so a field is never null after a successful
        // parse.
        response.failReason = object.optString("failReason");
        response.failCode = object.optString("failCode");
        response.status = (object.optString("status"));
        response.bindTitle = (object.optString("bindTitle"));
        response.bindContent = (object.optString("bindContent"));
        response.serverTime = object.optString("serverTime");
        response.bindUser = (object.optString("bindUser"));
        // checkReason stays null when the array is missing or empty, so callers must check for
        // null, not for an empty list.
        JSONArray reasons = object.optJSONArray("checkReason");
        if ((reasons != null) && (reasons.length() > 0)) {
            response.checkReason = new ArrayList<CheckReason>();
            for (int i = 0; i < reasons.length(); i++) {
                final JSONObject obj = reasons.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so for [{...}, 5] the list holds
                // a single entry.
                if ((obj != null)) {
                    String solution = obj.optString("solution");
                    String question = obj.optString("question");
                    // solution is passed first because the CheckReason constructor takes solution
                    // before question.
                    response.checkReason.add(new CheckReason(solution, question));
                }
            }
        }
        return response;
    }
}
