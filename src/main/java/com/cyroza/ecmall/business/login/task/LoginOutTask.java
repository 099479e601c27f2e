/*
 * Logs a user out on the server and clears the login on the device. The task posts to the logout
 * URL with no body. parser turns the reply's logout flag into a Boolean, and onPost passes it to
 * the subclass through logoutListener. Separately, the static loginOutclear wipes the local
 * session: global user fields, WebView cookies, saved preferences and the stored profile. It then
 * announces the logout and, as its last step, invalidates any cached one-key-login pre-info.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.cyroza.core.GBuildConfig;
import com.cyroza.ecmall.business.login.bean.Login;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.oneKeyLogin.bean.MobilePreInfoWrapper;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginInterface;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.business.login.util.ProfileUtil;
import com.cyroza.ecmall.business.login.util.UserProfileUpdateUtils;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.event.LoginOutEvent;
import com.cyroza.ecmall.core.util.CtxCookieUtils;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.ecmall.frame.common.event.EventUtils;
import com.cyroza.mobile.frame.gutils.StringUtils;
import com.cyroza.mobile.login.LoginManager;

import java.util.HashMap;
import java.util.Map;

public abstract class LoginOutTask extends GLoginBaseTask<Boolean>{

    private Context context;

    public LoginOutTask(Context context, boolean isMustNetWork) {
        super(context, isMustNetWork);
        this.context = context;
    }

    /**
     * 退出登录,清除本地登录数据
     *
     * @param context
     */
    public static void loginOutclear(Context context) {
        // 清除用户数据
        GlobalConfig.cleanUserInfo();
        GlobalConfig.getInstance().clearUserShopInfo();
        //清除cookie。
        try {
            // The CookieSyncManager instance has to be created before getInstance can be called.
            // Exceptions from the WebView cookie calls are swallowed, so a cookie failure does not
            // stop the rest of the local cleanup.
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().startSync();
            CookieManager.getInstance().removeSessionCookie();
            CookieManager.getInstance().removeAllCookie();
        } catch (Exception e) {
        }

        // The in-memory cookie and identity fields are reset. cookieMap is cleared and then given
        // only a ctx entry, so it is not left empty.
        GlobalConfig config = GlobalConfig.getInstance();
        config.cookieInfo = "";
        config.userConfirm = "";
        config.userId = "";
        config.scn = "";
        config.cookieMap.clear();
        // ctx first comes from the stored cookie under one of two names, picked by the build's
        // isAssist flag. A non-empty ctx held by LoginManager replaces that value.
        String ctx = CtxCookieUtils.getctx(context, GBuildConfig.getInstance().isAssist() ? "app-bangbang" : "app-shangcheng");
        if (StringUtils.isNotEmpty(LoginManager.getLoginManager().getCTX())) {
            ctx = LoginManager.getLoginManager().getCTX();
        }
        config.cookieMap.put("ctx", ctx);
        // Auto-login is switched off. The third-login flag is copied from
        // GlobalConfig.isThreadLogin rather than forced to false.
        ProfileUtil.setAutoLogin(context, false);
        ProfileUtil.setThirdLogin(context, GlobalConfig.isThreadLogin);
        Map<String, String> cookieMap = new HashMap<>();
        // The persisted cookie map is overwritten with an empty map, and the shop status is set to
        // -1.
        PreferenceUtils.setObjectInfo(cookieMap, "gome_cookie");
        PreferenceUtils.setIntValue("shop_status", -1);//清除微店正在申请状态
        // The stored profile is replaced by an empty UserProfile and the saved user name is
        // blanked.
        UserProfileUpdateUtils.updateConfiguserProfile(new UserProfile());
        ProfileUtil.updateUserNamePassWord(context,"");
        // Notifications are sent only after all local state has been cleared. Anything reacting to
        // LoginOutEvent or to the global logout listener therefore already sees the logged-out
        // values.
        EventUtils.post(new LoginOutEvent());
        LoginManager.getLoginManager().callGlobalLogoutListener(context);
        chargeNeedPrepareNextOneKeyLogin();
    }

    abstract public void logoutListener(boolean success);

    @Override
    public String getServerUrl() {
        return Constants.URL_PROFILE_USER_LOGINOUT;
    }
    @Override
    public void onPost(boolean _isNetError, Boolean success, String error) {
        super.onPost(_isNetError, success, error);
        // A null result is reported as false, so logoutListener always gets a plain boolean;
        // unboxing null directly would throw.
        logoutListener(success != null && success);
    }

    @Override
    public Boolean parser(String result) {
        // Only the exact string "Y" counts as success. Any other value, including null or "y",
        // gives false.
        String loginoutResult = Login.parseJsonLoginOut(result);
        if ("Y".equals(loginoutResult)) {
            return true;
        }else{
            return false;
        }
    }

    @Override
    public String builder() {
        // Returns null because the logout request sends no request body.
        return null;
    }

    /**
     * Marks any cached mobile pre-info invalid. If the stored loginType is 210 (it defaults to 0
     * when missing) and a one-key login manager exists, it starts the validation task. It passes
     * true when that manager did not initialise successfully.
     */
    private static void chargeNeedPrepareNextOneKeyLogin(){
        final MobilePreInfoWrapper mobilePreInfo = LoginManager.getLoginManager().getMobilePreInfo();
        if(mobilePreInfo != null){
            mobilePreInfo.setInfoValidation(false);
        }
        final int intValue = PreferenceUtils.getIntValue("loginType", 0);
        if(intValue == 210){
            final OneKeyLoginInterface oneKeyLoginManager = LoginManager.getLoginManager().getOneKeyLoginManager();
            if(oneKeyLoginManager != null){
                LoginManager.exeCheckServiceOneKeyLoginValidationTask(
                        LoginManager.getLoginManager(), !oneKeyLoginManager.isInitSuccessed());
            }
        }
    }
}
