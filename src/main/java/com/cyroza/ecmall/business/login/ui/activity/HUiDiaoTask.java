/*
 * Generic BaseTask whose request goes to a URL given by the caller and whose response is parsed as
 * a plain BaseResponse.
 */
package com.cyroza.ecmall.business.login.ui.activity;

import android.content.Context;

import com.cyroza.ecmall.core.task.BaseTask;
import com.cyroza.ecmall.core.task.response.BaseResponse;

public class HUiDiaoTask extends BaseTask<BaseResponse> {


    /**
     * Set only by the two-argument constructor; otherwise it stays null unless assigned directly,
     * and getServerUrl returns it unchanged.
     */
    public String url;

    public HUiDiaoTask(Context context) {
        super(context);
    }


    public HUiDiaoTask(Context context, String serurl) {
        super(context);

        url = serurl;
    }



    @Override
    public String getServerUrl() {
        return url;
    }
}
