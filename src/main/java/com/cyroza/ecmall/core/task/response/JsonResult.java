package com.cyroza.ecmall.core.task.response;

import org.json.JSONObject;

/**
 * A server answer read with org.json: the success flag ("Y"), failure reason and code, and the
 * whole object as jsContent (empty when the text is not JSON).
 */
public class JsonResult {
    public boolean isSuccess;
    public String failReason;
    public String failCode;
    public JSONObject jsContent;

    public JsonResult(String result) {
        // Text that is not JSON, or is null, gives an empty object, so the reads below yield false
        // and "" instead of throwing.
        try {
            jsContent = new JSONObject(result);
        } catch (Exception e) {
            jsContent = new JSONObject();
        }
        isSuccess = BaseResponse.sY.equalsIgnoreCase(jsContent.optString("isSuccess"));
        failReason = jsContent.optString("failReason");
        failCode = jsContent.optString("failCode");
    }

    /**
     * Empty string when the answer has no such field.
     */
    public String getIsSessionExpired() {
        return jsContent.optString("isSessionExpired");
    }
}
