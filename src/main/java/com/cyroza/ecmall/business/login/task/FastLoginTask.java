/*
 * Sends a mobile-number login over the HTTPS base task and parses the reply into a UserProfile.
 * The request carries an SMS verify code, a captcha and an optional appId. builder assembles the
 * request bean. onPost then reacts to the reply, and only for type "2" does it record a successful
 * login in global state and stored settings. The two empty protected hooks let a subclass react to
 * the success and risk-interception outcomes.
 */
package com.cyroza.ecmall.business.login.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cyroza.ecmall.business.login.bean.FastLoginBean;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.business.login.util.LoginAccountInfoConstants;
import com.cyroza.ecmall.business.login.util.ProfileUtil;
import com.cyroza.ecmall.business.login.util.UserProfileUpdateUtils;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.mobile.frame.gsecret.AESUtils;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.util.Date;

import org.json.JSONObject;

public class FastLoginTask extends GLoginBaseHttpsTask<UserProfile> {
    private final String mCaptcha;
    private final String mMobile, mType, mMobileCode, invokeFrom, appId;

    public FastLoginTask(Context context, String mobile, String mobileCode, String captcha, String type, String invokeFrom, String appId) {
        super(context, true, true);
        this.mMobile = mobile;
        this.mMobileCode = mobileCode;
        this.mCaptcha = captcha;
        this.mType = type;
        this.invokeFrom = invokeFrom;
        this.appId = appId;
    }

    /**
     * 登录请求参数
     */
    private String getReqInfoString(boolean isCypher) {
        String reqInfoStr = "";
        try {
            JSONObject ptInfo = new JSONObject();
            ptInfo.put("mobile", mMobile);
            ptInfo.put("verifyCode", mMobileCode);
            ptInfo.put("type", mType);
            ptInfo.put("captcha", mCaptcha);
            reqInfoStr = ptInfo.toString();
            Log.e("--reqInfo String--", reqInfoStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCypher ? AESUtils.encryptToBase64(reqInfoStr, AES_KEY) : reqInfoStr;
    }

    /**
     * Both keys are read once, when the class is initialised, from the LoginAccountInfoConstants
     * singleton.
     */
    private static final String AES_KEY = LoginAccountInfoConstants.getInstance().fastLoginAesKey;
    private static final String MD5_KEY = LoginAccountInfoConstants.getInstance().fastLoginMd5Key;

    @Override
    public String builder() {
        FastLoginBean fastLoginRequest = new FastLoginBean();
        // The request time is milliseconds since the epoch, as decimal text.
        fastLoginRequest.reqTime = String.valueOf(new Date().getTime());
        fastLoginRequest.mobile = mMobile;
        fastLoginRequest.verifyCode = mMobileCode;
        fastLoginRequest.type = mType;
        fastLoginRequest.captcha = mCaptcha;
        fastLoginRequest.requestId = "mobile";
        fastLoginRequest.invokeFrom = invokeFrom;
        // appId is copied only when non-empty; otherwise the bean's field keeps its initial value.
        if (!TextUtils.isEmpty(appId)) {
            fastLoginRequest.appId = appId;
        }

        return super.createJsonBuilder(JSON.toJSONString(fastLoginRequest));
    }


    @Override
    public String getServerUrl() {
        return Constants.URL_FAST_LOGIN;
    }

    @Override
    public Class<UserProfile> getTClass() {
        return UserProfile.class;
    }


    /**
     * Does nothing here. A subclass can override it to act after a type "2" login succeeds and all
     * settings above are updated.
     */
    protected void onLoginSuccess(UserProfile userProfile) {
    }

    /**
     * Does nothing here. A subclass can override it to receive the reply's appId when a login is
     * risk-intercepted.
     */
    protected void onRiskIntercepted(String appId) {
    }

    @Override
    public void onPost(boolean isSuccess, UserProfile userProfile, String errorMsg) {
        // The base handling runs first, before any of the checks below.
        super.onPost(isSuccess, userProfile, errorMsg);
        // Only type "2" changes login state; any other type just shows a non-empty failReason.
        if ("2".equals(mType)) {
            if (userProfile == null) {
                return;
            }
            // Success means isSuccess equals "Y" ignoring case. The login flag, third-login off,
            // auto-login on, the profile update and the stored user name are all set before
            // onLoginSuccess runs.
            if ("Y".equalsIgnoreCase(userProfile.isSuccess)) {
                // The success toast is skipped while LoginManager reports isBangBangListener as
                // true.
                if (!LoginManager.getLoginManager().isBangBangListener()) {
                    ToastUtils.showToast(mContext, "登录成功");
                }
                GlobalConfig.isLogin = true;
                ProfileUtil.setThirdLogin(mContext, false);
                ProfileUtil.setAutoLogin(mContext, true);

                //登录成功后更新profile信息
                UserProfileUpdateUtils.updateConfiguserProfile(userProfile);
                ProfileUtil.updateUserNamePassWord(mContext, mMobile);
                onLoginSuccess(userProfile);
            } else if ("E003".equals(userProfile.failCode) && userProfile.isNeedCaptcha && userProfile.isRiskIntercepted
                    && TextUtils.isEmpty(userProfile.failReason)) {
                // This is reached only when failCode is "E003", isNeedCaptcha and
                // isRiskIntercepted are both true, and failReason is empty. A non-empty failReason
                // falls to the next branch and is shown instead.
                onRiskIntercepted(userProfile.appId);
            } else if (!TextUtils.isEmpty(userProfile.failReason)) {
                ToastUtils.showToast(mContext, userProfile.failReason);
            }
        } else if (userProfile != null && !TextUtils.isEmpty(userProfile.failReason)) {
            ToastUtils.showToast(mContext, userProfile.failReason);
        }
    }

    @Override
    public UserProfile parser(String responseDataString) {
        return UserProfile.parseUserProfile(responseDataString);
    }

}
