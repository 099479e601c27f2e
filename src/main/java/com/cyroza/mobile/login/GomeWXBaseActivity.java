package com.cyroza.mobile.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.bean.WechatResult;
import com.cyroza.ecmall.business.login.task.ProfileTask;
import com.cyroza.ecmall.business.login.task.WechatLoginTask;
import com.cyroza.ecmall.business.login.util.LoginAccountInfoConstants;
import com.cyroza.ecmall.business.login.util.ProfileUtil;
import com.cyroza.ecmall.business.login.util.UserProfileUpdateUtils;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页的基类：把微信交回的 Intent 交给 SDK 解析（结果到子类的 onReq/onResp），
 * handleLoginResult 用授权 code 登录服务器，成功后取用户资料、记下登录状态并通知宿主的登录监听。
 */
public abstract class GomeWXBaseActivity extends Activity implements IWXAPIEventHandler {

    /** 微信登录完成时置为 true，登录页 onResume 时读取并清除 */
    public static boolean isWXLogin;

    private IWXAPI mWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWXAPI = WXAPIFactory.createWXAPI(this, LoginAccountInfoConstants.getInstance().weixinAppid, false);
        // This handles the first delivery; onNewIntent handles WeChat returning to an instance
        // that is already running.
        mWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent, so later getIntent() calls see this intent and not the one the activity was
        // started with.
        setIntent(intent);
        mWXAPI.handleIntent(intent, this);
    }

    /**
     * Two steps in series: the server login with the code, then the profile fetch. The page closes
     * when either step ends.
     */
    protected void handleLoginResult(SendAuth.Resp resp) {
        new WechatLoginTask(this, resp.code) {
            @Override
            public void onPost(boolean isSuccess, WechatResult result, String errMsg) {
                super.onPost(isSuccess, result, errMsg);
                if (isSuccess) {
                    loadUserInfo();
                } else {
                    // A failed server login closes the page without touching any login state.
                    finish();
                }
            }
        }.exec();
    }

    private void loadUserInfo() {
        new ProfileTask(this, true) {
            @Override
            public void onPost(boolean success, UserProfile userProfile, String errMsg) {
                super.onPost(success, userProfile, errMsg);
                // Only "Y" counts as success; anything else, a null profile included, leaves the
                // login flags as they were.
                if (userProfile != null && "Y".equals(userProfile.isSuccess)) {
                    // The flags and stored settings are all set before the listener call, so
                    // listeners already see the user as logged in.
                    GlobalConfig.isThreadLogin = true;
                    GlobalConfig.isLogin = true;
                    isWXLogin = true;
                    ProfileUtil.setThirdLogin(GomeWXBaseActivity.this, GlobalConfig.isThreadLogin);
                    ProfileUtil.setFirstLogin(GomeWXBaseActivity.this);
                    ProfileUtil.setAutoLogin(GomeWXBaseActivity.this, true);
                    UserProfileUpdateUtils.updateConfiguserProfile(userProfile);
                    LoginManager.getLoginManager().callGlobalLoginListener(
                            LoginResult.getResult(userProfile, LoginType.translateType("wechart")),
                            GlobalConfig.getInstance().cookieInfo, GlobalConfig.getInstance().cookieMap);
                }
                // The page finishes in every case, so it never stays on screen after the callback.
                finish();
            }
        }.exec();
    }
}
