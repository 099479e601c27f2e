/*
 * Performs a silent login against the auto-login URL, parses the reply into a UserProfile and, in
 * onPost, decides whether the session is logged in. That decision uses the profile's success flag
 * together with the DYN_USER_ID and SCN cookies. On success it stores the profile and starts a
 * ProfileTask to refresh it; in both cases it notifies the global login listener and then the
 * subclass through autoLoginListener. GlobalConfig.isLogin is shared state that this class both
 * reads and writes, and builder returns null, so no JSON body is built here.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.business.login.util.UserProfileUpdateUtils;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.login.AutoLoginState;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.login.LoginResult;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AutoLoginTask extends GLoginBaseTask<UserProfile> {

    private Context mContext;

    public AutoLoginTask(Context context, boolean autoCancel) {
        super(context, autoCancel);
        mContext = context;
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_PROFILE_AUTO_LOGIN;
    }


    /**
     * Fetches the full profile in the background with the application context and applies it only
     * if isLogin is still true when the reply arrives, so a logout in between is not overwritten.
     */
    public void loadUserA(Context context) {
        new ProfileTask(context.getApplicationContext(), false) {

            @Override
            public void onPost(boolean within, UserProfile userProfile,
                               String exception) {
                super.onPost(within, userProfile, exception);
                if (!GlobalConfig.isLogin) {
                    return;
                }
                if (userProfile != null) {
                    UserProfileUpdateUtils.updateConfiguserProfile(userProfile);
                }
            }
        }.exec();
    }

    /**
     * Left empty, so a missing network produces no reaction from this task.
     */
    @Override
    public void noNetError() {
    }

    @Override
    public void onPre() {
        super.onPre();
    }

    @Override
    public void onPost(boolean within, UserProfile userProfile, String exception) {
        super.onPost(within, userProfile, exception);
        if (userProfile == null) {
            return;
        }
        String isSuccess = userProfile.isSuccess;
        // A missing flag leaves isLogin untouched and returns before either listener is called.
        if (TextUtils.isEmpty(isSuccess)) {
            return;
        }
        if (isSuccess.equalsIgnoreCase("Y")) {
            GlobalConfig.isLogin = true;
        } else if (isSuccess.equalsIgnoreCase("N")) {
            String failReason = userProfile.failReason;
            if (mContext.getString(R.string.login_user_is_logged).equalsIgnoreCase(failReason)) { //用户已登陆
                GlobalConfig.isLogin = true;
            } else {
                GlobalConfig.isLogin = false;
            }
        }
        ConcurrentHashMap<String, String> cookies = GlobalConfig.getInstance().cookieMap;
        String DYN_USER_ID = cookies.get("DYN_USER_ID");
        String SCN = cookies.get("SCN");
        AutoLoginState autoLoginState = null;
        LoginResult loginResult = null;
        // Success needs all three conditions; for example, isSuccess "Y" with SCN missing gives
        // FAIL and a LoginResult built with false.
        if (GlobalConfig.isLogin && !TextUtils.isEmpty(DYN_USER_ID)
                && !TextUtils.isEmpty(SCN)) {
            autoLoginState = AutoLoginState.SUC;
            loginResult = LoginResult.getResult(userProfile, 104);
            UserProfileUpdateUtils.updateConfiguserProfile(userProfile);
            loadUserA(mContext);
        } else {
            autoLoginState = AutoLoginState.FAIL;
            loginResult = new LoginResult(false, 104);
        }
        // The global listener runs before the subclass callback and receives the whole cookie map
        // with a null second argument.
        LoginManager.getLoginManager().callGlobalLoginListener(loginResult, null, cookies);
        autoLoginListener(autoLoginState);
    }

    @Override
    public UserProfile parser(String result) {
        return UserProfile.parseUserProfile(result);
    }

    @Override
    public String builder() {
        return null;
    }

    /**
     * Implemented by callers to learn SUC or FAIL; it is not called when the profile or its flag
     * is missing.
     */
    public abstract void autoLoginListener(AutoLoginState autoLoginState);
}
