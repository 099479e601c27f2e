/*
 * Parses a raw JSON response string into a status and a list of MyGomeQuickAccountBean entries,
 * copying session, success, failure and server time values into the inherited BaseResponse fields
 * along the way.
 */
package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;
import com.cyroza.ecmall.core.task.response.JsonResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyGomeQuickAccountAllBean extends BaseResponse {

    public String status;
    public List<MyGomeQuickAccountBean> contentList;

    /**
     * Returns null for null, empty or "FAIL" input, and when JsonResult yields no content object;
     * otherwise returns a bean even when isSuccess is "N", so callers must still check isSuccess
     * and failCode.
     */
    public static MyGomeQuickAccountAllBean parseMyGomeQuickAccountAllBean(String result) {
        if (null == result || result.length() == 0 || "FAIL".equals(result)) {
            return null;
        }
        JsonResult jsonResult = new JsonResult(result);
        MyGomeQuickAccountAllBean myGomeQuickAccountAllBean = new MyGomeQuickAccountAllBean();
        myGomeQuickAccountAllBean.isSessionExpired = jsonResult.getIsSessionExpired();
        // The boolean success result is stored as "Y" or "N" to fit the inherited String field.
        myGomeQuickAccountAllBean.isSuccess = jsonResult.isSuccess ? "Y" : "N";

        // Session and success values are set before this check, but the partly filled bean is
        // discarded when content is missing.
        if (jsonResult.jsContent == null) {
            return null;
        }
        // optString yields an empty string rather than null for absent keys, so these four fields
        // are non-null after this point.
        myGomeQuickAccountAllBean.failReason = jsonResult.jsContent.optString("failReason");
        myGomeQuickAccountAllBean.failCode = jsonResult.jsContent.optString("failCode");

        myGomeQuickAccountAllBean.status = jsonResult.jsContent.optString("status");
        myGomeQuickAccountAllBean.serverTime = jsonResult.jsContent.optString("serverTime");

        JSONArray contentList = jsonResult.jsContent.optJSONArray("contentList");
        // contentList stays null, not empty, when the array is absent or has no elements, so
        // callers must null-check it.
        if (contentList != null && contentList.length() > 0) {
            myGomeQuickAccountAllBean.contentList = new ArrayList<MyGomeQuickAccountBean>();
            for (int i = 0; i < contentList.length(); i++) {
                JSONObject jb = contentList.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the array; e.g. an array of one object and the number 5 yields one bean.
                if (jb != null) {
                    String content = jb.optString("content");
                    String url = jb.optString("url");
                    String serviceIntroduce = jb.optString("serviceIntroduce");
                    MyGomeQuickAccountBean myGomeQuickAccountBean = new MyGomeQuickAccountBean(content, url, serviceIntroduce);
                    myGomeQuickAccountAllBean.contentList.add(myGomeQuickAccountBean);
                }
            }
        }
        return myGomeQuickAccountAllBean;
    }
}
