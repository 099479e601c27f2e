/*
 * Stand-in for the QQ open SDK's user-info request (com.tencent.connect.UserInfo), which no
 * registry here serves. It answers as QQ's user-info service does: the profile of the account
 * the token was issued to, or error 100030 for a token it did not issue (or one that expired).
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Only ret and nickname are filled here; QQ's answer holds more profile fields.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        String openid = Tencent.openidOf(token.getAppId(), token.getAccessToken());
        final Object answer;
        if (openid == null || !openid.equals(token.getOpenId())) {
            answer = new UiError(100030, "access token 无效", null);
        } else {
            JSONObject profile = new JSONObject();
            try {
                profile.put("ret", 0);
                profile.put("nickname", "QQ用户" + openid.substring(openid.length() - 4));
            } catch (Exception ignored) {
            }
            answer = profile;
        }
        Tencent.answer(listener, answer);
    }
}
