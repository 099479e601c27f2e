/*
 * Runs a store-member login over the HTTPS base task. builder passes the credentials, captcha
 * code, a caller-chosen auto-login mode and appId to LoginDataManager.creatLoginJson, then wraps
 * the result with createJsonBuilder. The reply is mapped to MemberLogin through getTClass. onPost
 * only calls the base class, so this class does not react to the result itself.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;

import com.cyroza.ecmall.business.login.bean.MemberLogin;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.ui.activity.LoginDataManager;
import com.cyroza.ecmall.business.login.util.Constants;

public class MemberLoginTask extends GLoginBaseHttpsTask<MemberLogin> {

    private Context mContext;
    private String   mUsername;
    private String   mPassword;
    private String   mCode;
    private String   autoLoginMode;
    private String appId;

    public MemberLoginTask(Context context, boolean refus,String username, String password, String code, String autoLoginMode,String appId) {
        super(context, refus);

        this.mContext = context;
        this.mUsername = username;
        this.mPassword = password;
        this.mCode = code;
        this.autoLoginMode = autoLoginMode;
        this.appId = appId;
    }

    @Override
    public String builder() {
        // Unlike LoginTask, this call takes the auto-login mode from the constructor and passes no
        // isAuthorized value.
        String result = LoginDataManager.creatLoginJson(mContext, mUsername, mPassword, mCode, autoLoginMode, appId);
        return super.createJsonBuilder(result);
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_PROFILE_STORE_MEMBER_LOGIN;
    }

    @Override
    public Class<MemberLogin> getTClass() {
        return MemberLogin.class;
    }

    @Override
    public void onPost(boolean _isNetError, MemberLogin obj, String errorMsg) {
        super.onPost(_isNetError, obj, errorMsg);
    }
}
