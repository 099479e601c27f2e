/*
 * Fetches the login logo with no request body. It passes the reply's logo URL to updateImgIcon
 * only when the request succeeded, the response is non-null and the URL is non-empty; otherwise
 * nothing happens.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.business.login.bean.LoginIconV2Response;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

public class GetLoginIconV2Task extends GLoginBaseTask<LoginIconV2Response> {

    public GetLoginIconV2Task(Context context, boolean isShowProgress) {
        super(context, isShowProgress);
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_LOGIN_ICON_IMG_V2;
    }

    @Override
    public Class<LoginIconV2Response> getTClass() {
        return LoginIconV2Response.class;
    }

    @Override
    public String builder() {
        return null;
    }


    @Override
    public void onPost(boolean success, LoginIconV2Response rsp, String message) {
        if (!success || rsp == null) {
            return;
        } else {
            if (!TextUtils.isEmpty(rsp.getLogoUrl())) {
                updateImgIcon(rsp.getLogoUrl());
            }
        }
    }

    /**
     * Empty here; a subclass can override it to use the logo URL.
     */
    public void updateImgIcon(String url) {

    }

    @Override
    public void noNetError() {
    }
}
