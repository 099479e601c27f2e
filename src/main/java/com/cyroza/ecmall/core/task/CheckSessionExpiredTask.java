/*
 * Requests a user-validation URL and returns its isSessionExpired field as a string, or null when
 * the raw text is FAIL or empty, or when JsonResult reports failure.
 */
package com.cyroza.ecmall.core.task;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.core.app.AppConstants;
import com.cyroza.ecmall.core.task.response.JsonResult;

public class CheckSessionExpiredTask extends BaseTask<String> {

    public CheckSessionExpiredTask(Context mContext, boolean isShowProgress) {
        super(mContext, isShowProgress);
    }

    @Override
    public String getServerUrl() {
        return AppConstants.URL_WAP_LOTTERY_USER_VALIDATION;
    }

    @Override
    public String parser(String result) {
        if ("FAIL".equals(result)) {
            return null;
        }
        // A null result passes the FAIL comparison and is caught here.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        JsonResult json = new JsonResult(result);
        if (!json.isSuccess) {
            return null;
        }
        return json.jsContent.optString("isSessionExpired");
    }

}
