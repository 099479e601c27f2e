package com.cyroza.ecmall.core.hybrid;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.LoginUtils;
import com.cyroza.mcp.wap.plugin.BaseLoginPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web pages' login plugin (service "Login" in res/xml/hybrid_plugin_config.xml): opens the
 * app's login from the web fragment and tells the page the signed-in user.
 */
public class LoginPlugin extends BaseLoginPlugin {

    @Override
    protected void gotoLogin(Fragment fragment, int requestCode) {
        // The request code is passed through unchanged so the base plugin can match the result
        // that comes back.
        LoginUtils.getLoginManagerInterface().login(fragment, null, requestCode);
    }

    @Override
    protected boolean isLogin(Intent data) {
        // The returned intent is ignored; only the global flag decides.
        return GlobalConfig.isLogin;
    }

    /** Null when nobody is signed in. */
    @Override
    protected JSONObject getUserInfoJson() {
        if (!GlobalConfig.isLogin) {
            return null;
        }
        JSONObject user = new JSONObject();
        try {
            user.put(JSON_IS_LOGIN, "Y");
            user.put("profileId", GlobalConfig.profileId);
            user.put("userName", GlobalConfig.userName);
            user.put("nickName", GlobalConfig.nickName);
            user.put("mobile", GlobalConfig.mobile);
            user.put("memberIcon", GlobalConfig.memberIcon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }
}
