/*
 * Request task for the check-app call. It stores the four request values given at construction.
 * Its three overrides supply the body string, the endpoint constant and the reply parser for
 * GLoginBaseHttpsTask.
 */
package com.cyroza.ecmall.business.login.authorization.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.authorization.bean.CheckApp;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.ui.activity.LoginDataManager;
import com.cyroza.ecmall.business.login.util.Constants;

/**
 * 核对APP Task
 * */
public class AuthCheckAppTask extends GLoginBaseHttpsTask<CheckApp> {
    private String appId;
    private String rk;
    private String dm;
    private String sdkVersion;
    private Context mContext;

    /**
     * The four values are kept unchanged and handed to LoginDataManager only when builder runs, so
     * any null reaches the JSON builder as is.
     */
    public AuthCheckAppTask(Context context, boolean isShowDialog, String appId, String rk, String dm, String sdkVersion) {
        super(context, isShowDialog);
        this.mContext = context;
        this.appId = appId;
        this.rk = rk;
        this.dm = dm;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String builder() {
        // The JSON made by LoginDataManager is passed through the base class's createJsonBuilder,
        // and that result is the body string returned.
        return super.createJsonBuilder(LoginDataManager.createAuthCheckAppJson(appId, rk, dm, sdkVersion));
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_LOGIN_AUTH_CHECK_APP;
    }

    @Override
    public CheckApp parser(String res) {
        // Can return null for empty, "FAIL" or content-less replies, so the result must be checked
        // before use.
        return CheckApp.parseCheckApp(res);
    }
}
