/*
 * Loads the list of third-party login options with no request body and parses the reply with
 * Login.parseJsonThirdLoginInfo.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.Login;
import com.cyroza.ecmall.business.login.bean.ThirdLoginResponse;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;

public class GetThirdLoginListTask extends GLoginBaseTask<ThirdLoginResponse> {
    public GetThirdLoginListTask(Context context, boolean hasProgress) {
        super(context, hasProgress);
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_THIRD_LOGIN_LIST;
    }

    @Override
    public ThirdLoginResponse parser(String result) {
        return Login.parseJsonThirdLoginInfo(result);
    }

    @Override
    public String builder() {
        // Returns null in place of a request body, so this task supplies no parameters.
        return null;
    }
}
