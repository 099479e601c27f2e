/*
 * Request task for the short-token call. It keeps the app id, profile id and SDK version given at
 * construction. It supplies the JSON body, the endpoint constant and the GetShortToken parser
 * through the overrides that GLoginBaseHttpsTask defines.
 */
package com.cyroza.ecmall.business.login.authorization.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.authorization.bean.GetShortToken;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.ui.activity.LoginDataManager;
import com.cyroza.ecmall.business.login.util.Constants;

/**
 * 获取短token Task
 * */
public class AuthGetShortTokenTask extends GLoginBaseHttpsTask<GetShortToken> {
    private Context mContext;
    private String appId;
    private String profileID;
    private String sdkVersion;

    /**
     * No value is checked here; each one is read later by builder and passed unchanged to
     * LoginDataManager.
     */
    public AuthGetShortTokenTask(Context context, boolean isShowDialog, String appId, String profileID, String sdkVersion) {
        super(context, isShowDialog);
        this.mContext = context;
        this.appId = appId;
        this.profileID = profileID;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String builder() {
        // The body is the short-token JSON wrapped by createJsonBuilder from the base class.
        return super.createJsonBuilder(LoginDataManager.createAuthGetShortTokenJson(appId, profileID, sdkVersion));
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_LOGIN_AUTH_GET_SHORT_TOKEN;
    }

    @Override
    public GetShortToken parser(String res) {
        // Delegates to GetShortToken.parseGetShortToken, which returns null for empty, "FAIL" or
        // content-less replies.
        return GetShortToken.parseGetShortToken(res);
    }
}
