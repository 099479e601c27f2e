/*
 * Submits a new password for an account over the HTTPS base task.
 * Register.createRequestNewPassword builds the body, and Login.parseJsonMobile parses the reply
 * into a GetActivateCode.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.GetActivateCode;
import com.cyroza.ecmall.business.login.bean.Login;
import com.cyroza.ecmall.business.login.bean.Register;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.util.Constants;

public class FindBackPasswordTask  extends GLoginBaseHttpsTask<GetActivateCode> {
    private String pwd;
    private String loginName, cfPwd, selectId, token;

    public FindBackPasswordTask(Context context, boolean hasProgress,
                                String loginName, String pwd, String cfPwd, String selectId, String token) {
        super(context, hasProgress);
        this.loginName = loginName;
        this.pwd = pwd;
        this.cfPwd = cfPwd;
        this.selectId = selectId;
        this.token = token;

    }

    public String builder() {
        // Arguments go in the order selectId, loginName, pwd, cfPwd, token, which differs from the
        // constructor's order, so keep them aligned when editing.
        return super.createJsonBuilder(Register.createRequestNewPassword(selectId, loginName, pwd, cfPwd, token));
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_FINDBACK_PASSWORD;
    }

    @Override
    public GetActivateCode parser(String result) {
        return Login.parseJsonMobile(result);
    }
}
