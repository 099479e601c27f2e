/*
 * Turns a mobile-network access code into an encrypted login token and reports it through a
 * LoginListener. startGetToken2 is the entry point. It blocks a second concurrent run and starts a
 * timeout. Then, based on the shared pre-fetch status, it asks the AuthnHelper client for a token,
 * reuses a cached access code, or hands off to PreFetchManager. The cached-code path and the
 * AuthnHelper callback both end in generateToken, which encrypts a JSON payload with a key derived
 * from the secret key and emits the token. init must run first, since every path reads preferences
 * through the stored context.
 */
package auth.prefetch;

import android.content.Context;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.EncryptUtils;
import com.chuanglan.shanyan_sdk.utils.LogUtils;
import com.chuanglan.shanyan_sdk.utils.PreferenceUtils;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.chuanglan.shanyan_sdk.utils.TimeoutUtils;
import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.LoginClickListener;
import com.cmic.sso.sdk.auth.TokenListener;
import com.sdk.base.api.ToolUtils;

import auth.login.core.LoginConstants2;
import sdk.quicklogin.auth.impl.DefaultLoginListener;
import sdk.quicklogin.auth.listener.LoginListener;

import org.json.JSONObject;

/**
 * A singleton whose fields carry state between startGetToken2, the asynchronous AuthnHelper
 * callback and generateToken, so every caller of the shared instance sees values written by the
 * others.
 */
public class TokenLoginTask {

    private Context context;
    private String secretKey;
    private String requestId;
    private LoginListener listener;
    private TokenCallback tokenCallback;
    /**
     * Timing values copied by startCmccLogin so that TokenCallback, which runs later, can pass
     * them to the listener.
     */
    private long authTime;
    private long netTime;
    private long startTime;

    /**
     * 中国移动取号客户端
     */
    private AuthnHelper cmccClient;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TokenLoginTask instance;

    public static TokenLoginTask getInstance() {
        if (instance == null) {
            synchronized (TokenLoginTask.class) {
                if (instance == null) {
                    instance = new TokenLoginTask();
                }
            }
        }
        return instance;
    }

    private TokenLoginTask() {

    }

    /**
     * 统一初始化
     */
    public void init(Context context, String secretKey) {
        // Context and secret key are kept for later calls; generateToken derives its AES key and
        // IV from secretKey.
        this.context = context;
        this.secretKey = secretKey;
        cmccClient = AuthnHelper.getInstance(context);
    }

    /**
     * Example: "3xyz" gives token type "3" and info "xyz", and a one-character code gives empty
     * info. Only the CTCC operator supplies a stored gwAuth; other operators clear ToolUtils'
     * cache and send an empty one. An empty code or any exception reports 1014.
     */
    private void loginByAccessCode(String accessCode, String shanYanOperator, long authTime, long netTime, long startTime) {
        try {
            if (StringUtils.isNotEmpty(accessCode)) {
                // first character is the token type, the rest is the access code
                String tokenType = accessCode.substring(0, 1);
                String accessCodeInfo = accessCode.substring(1);
                String gwAuth = "";
                String appPkgName = LoginConstants2.appPkgName;
                if ("CTCC".equals(shanYanOperator)) {
                    gwAuth = PreferenceUtils.getString(context, "ctcc_gwAuth", "");
                } else {
                    ToolUtils.clearCache(context);
                }

                generateToken(tokenType, appPkgName, accessCodeInfo, gwAuth, authTime, netTime, startTime);
            } else {
                listener.onResult(1014, 1014, "accessToken为空", "accessToken为空", shanYanOperator, authTime, netTime, startTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("ExceptionShanYanTask", "onclickLoginButton Exception", e);
            listener.onResult(1014, 1014, "setOnClickListener--Exception_e=" + e.toString(), e.getClass().getSimpleName(),
                    shanYanOperator, authTime, netTime, startTime);
        }
    }

    public void startGetToken2(int requestCode, long authTime, long netTime, long startTime) {
        // A fresh DefaultLoginListener replaces the field on every call, so generateToken and
        // TokenCallback report to the listener of the latest run.
        listener = new DefaultLoginListener(context);
        try {
            if (context != null) {
                // getAndSet marks the run as started and returns the previous state in one atomic
                // step; if that state was already running, this call returns without starting a
                // timeout or reporting anything.
                if (LoginConstants2.getTokenRunningState == LoginConstants2.getTokenState.getAndSet(LoginConstants2.getTokenRunningState)) {
                    LogUtils.logError("ExceptionShanYanTask", "startGetToken is in progress");
                    return;
                }
                String shanYanOperator = PreferenceUtils.getString(context, "telecom", "Unknown_Operator");
                // A missing or empty stored operator falls back to the SIM operator read from the
                // device.
                if ("Unknown_Operator".equals(shanYanOperator) || StringUtils.isEmpty(shanYanOperator)) {
                    shanYanOperator = DeviceUtils.getSimOperator(context);
                }
                // The timeout is stored in seconds with a default of 4, so 4000 ms is passed to
                // the timer, which starts before the status branch runs.
                int delay = PreferenceUtils.getInt(context, "openLoginAuthTimeOut", 4);
                TimeoutUtils.startTimeout(shanYanOperator, delay * 1000, listener, authTime, netTime, authTime);
                LogUtils.logProcess("ProcessShanYanLogger", "startGetToken operator", shanYanOperator, "delay", delay, "PREINFO_STATUS", LoginConstants2.preInfoStatus.get());
                int status = LoginConstants2.preInfoStatus.get();
                // Status values other than 0, 1 and 2 start nothing beyond the timer.
                switch (status) {
                    case 1:
                        // Any operator that is not CTCC or CUCC, including an unknown one, takes
                        // the AuthnHelper path, and the operator string becomes requestId there.
                        if (!"CTCC".equals(shanYanOperator) && !"CUCC".equals(shanYanOperator)) {
                            startCmccLogin(shanYanOperator, authTime, netTime, startTime);
                        } else {
                            String lastAccessCode = PreferenceUtils.getString(context, "last_accessCode", "");
                            // The cached code is reused only while now is before the stored
                            // timeend. The default of 1 makes a missing entry count as expired,
                            // and generateToken writes 0 after each attempt, so the next call
                            // pre-fetches again unless timeend is stored anew.
                            if (System.currentTimeMillis() < PreferenceUtils.getLong(context, "timeend", 1L) && StringUtils.isNotEmpty(lastAccessCode)) {
                                loginByAccessCode(lastAccessCode, shanYanOperator, authTime, netTime, startTime);
                            } else {
                                PreFetchManager.getInstance().startPreFetch(requestCode, shanYanOperator, authTime, netTime, startTime);
                            }
                        }
                        break;
                    case 0:
                        // Status 0 passes a null second argument to getPhoneInfo2.
                        PreFetchManager.getInstance().getPhoneInfo2(requestCode, null, authTime, netTime, startTime);
                        break;
                    case 2:
                        // Status 2 only sets the flag; no token request starts in this method.
                        LoginConstants2.getTokenAfterPreInfo.set(true);
                        break;
                }
            } else {
                // Reached when init has not supplied a context.
                listener.onResult(1004, 1004, "startGetToken()未初始化", "未初始化", "Unknown_Operator", authTime, netTime, startTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("ExceptionShanYanTask", "startGetToken Exception", e);
            listener.onResult(1014, 1014, "startGetToken--Exception_e=" + e.toString(), e.getClass().getSimpleName(),
                    "Unknown_Operator", authTime, netTime, startTime);
        }
    }

    /************************************************ 以下是中国移动流程***************************************************** */

    /**
     * 中国移动主动获取token
     */
    public void startCmccLogin(String requestId, long authTime, long netTime, long startTime) {
        // Saved in fields because loginAuth answers through TokenCallback, which reads these
        // values later.
        this.authTime = authTime;
        this.netTime = netTime;
        this.startTime = startTime;
        this.requestId = requestId;
        AuthThemeConfig.Builder config = new AuthThemeConfig.Builder();
        // The button click listener has empty handlers, so clicks report nothing here.
        config.setLogBtnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClickStart(Context context, JSONObject resultObj) {
            }

            @Override
            public void onLoginClickComplete(Context context, JSONObject resultObj) {
            }
        });
        cmccClient.setAuthThemeConfig(config.build());

        int loginAuthTimeOut = PreferenceUtils.getInt(context, "openLoginAuthTimeOut", 4);
        // Same preference as the timeout in startGetToken2, converted from seconds to
        // milliseconds.
        cmccClient.setOverTime(loginAuthTimeOut * 1000);

        String cmccAppid = PreferenceUtils.getString(context, "cmccAppid", "");
        String cmccAppkey = PreferenceUtils.getString(context, "cmccAppkey", "");
        // One TokenCallback is created lazily and reused by later loginAuth calls.
        if (tokenCallback == null) {
            tokenCallback = new TokenCallback();
        }
        cmccClient.loginAuth(cmccAppid, cmccAppkey, tokenCallback);
    }

    /**
     * Maps the AuthnHelper result to listener calls and closes the auth activity on every path,
     * including after an exception.
     */
    private class TokenCallback implements TokenListener {

        @Override
        public void onGetTokenComplete(int type, JSONObject jObj) {
            try {
                LogUtils.logProcess("ProcessShanYanLogger", "onGetTokenComplete type", type);
                if (jObj != null) {
                    // Used as the outcome when the JSON lacks a resultCode key.
                    int resultCode = 1003;
                    if (jObj.has("resultCode")) {
                        resultCode = jObj.optInt("resultCode");
                        // Only code 103000 with a token key reaches generateToken. The token type
                        // is "1" when cmccSwitch is 1, which is its default, and "5" otherwise,
                        // with an empty gwAuth.
                        if (jObj.has("token") && resultCode == 103000) {
                            String accessToken = jObj.optString("token");
                            if (StringUtils.isNotEmpty(accessToken)) {
                                if (1 == PreferenceUtils.getInt(context, "cmccSwitch", 1)) {
                                    generateToken("1", LoginConstants2.appPkgName, accessToken, "", authTime, netTime, startTime);
                                } else {
                                    generateToken("5", LoginConstants2.appPkgName, accessToken, "", authTime, netTime, startTime);
                                }
                            } else {
                                listener.onResult(1003, resultCode, "loginAuth()" + jObj.toString(), StringUtils.getResultDescription(jObj), requestId, authTime, netTime, startTime);
                            }
                        } else if (resultCode == 102101 || resultCode == 102102 || resultCode == 102103 || resultCode == 200025 || resultCode == 102507) {
                            listener.onResult(1007, resultCode, "loginAuth()" + jObj.toString(), StringUtils.getResultDescription(jObj), requestId, authTime, netTime, startTime);
                        } else if (resultCode != 200020) {
                            listener.onResult(1003, resultCode, "loginAuth()" + jObj.toString(), StringUtils.getResultDescription(jObj), requestId, authTime, netTime, startTime);
                        }
                    } else {
                        listener.onResult(1003, 1003, "loginAuth()" + jObj.toString(), StringUtils.getResultDescription(jObj), requestId, authTime, netTime, startTime);
                    }
                } else {
                    listener.onResult(1003, 1003, "jObj isEmpty", "jObj isEmpty", requestId, authTime, netTime, startTime);
                }
                cmccClient.quitAuthActivity();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError("ExceptionShanYanTask", "mCMCCLoginMethod onGetTokenComplete Exception", e);
                listener.onResult(1014, 1014, "mCMCCLoginMethod onGetTokenComplete Exception=" + e.toString(), e.getClass().getSimpleName(),
                        requestId, authTime, netTime, startTime);
                cmccClient.quitAuthActivity();
            }
        }

    }

    public void generateToken(String type, String pkgName, String accessCodeInfo, String gwAuth, long authTime, long netTime, long startTime) {
        try {
            // Clearing number and timeend first invalidates the cached access code checked in
            // startGetToken2, even when a later step throws.
            PreferenceUtils.putString(context, "number", "");
            PreferenceUtils.putLong(context, "timeend", 0L);

            //appId
            String appId = PreferenceUtils.getString(context, "appId", "");
            String accountFlag = PreferenceUtils.getString(context, "accountFlag", "");
            //在加密之前生成获取token的json
            JSONObject jObj1 = new JSONObject();
            jObj1.put("ap", appId);
            jObj1.put("tk", accessCodeInfo);
            jObj1.put("au", gwAuth);
            jObj1.put("dd", PreferenceUtils.getString(context, "DID", ""));
            jObj1.put("ud", PreferenceUtils.getString(context, "uuid", ""));
            jObj1.put("vs", "2.4.3.0");
            jObj1.put("tp", "0");
            // Only type "2" adds the nlt field.
            if ("2".equals(type)) {
                jObj1.put("nlt", "1");
            }
            String jsontostring = jObj1.toString();
            // first 16 characters are the key, the rest is the IV
            String string2 = EncryptUtils.md5(secretKey);
            // If the digest string has 32 characters, the key and IV get 16 characters each.
            String key1 = string2.substring(0, 16);
            String iv1 = string2.substring(16);
            byte[] bArr = EncryptUtils.aesEncrypt(jsontostring.getBytes("UTF-8"), key1, iv1);
            // Flag 11 combines URL_SAFE, NO_WRAP and NO_PADDING, giving a single line of URL-safe
            // text with no trailing '='.
            String token = Base64.encodeToString(bArr, 11);

            JSONObject jObj = new JSONObject();
            // Example: type "1", appId "abc" and accountFlag "1" give "A1abc-" followed by the
            // Base64 text; any other accountFlag gives "A1-" followed by it.
            if (StringUtils.isNotEmpty(accountFlag) && "1".equals(accountFlag)) {
                jObj.put("token", "A" + type + appId + "-" + token);
            } else {
                jObj.put("token", "A" + type + "-" + token);
            }

            String strTwo = jObj.toString();
            // The result is a JSON object holding only the token, sent with success code 1000.
            listener.onTokenResult(1000, 1000, strTwo, "获取token成功", authTime, netTime, startTime);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("ExceptionShanYanTask", "getMobileNum Exception", e);
            // Exceptions report 1014 with pkgName in the slot where other calls pass the operator.
            listener.onResult(1014, 1014, "getMobileNum--Exception_e=" + e.toString(), e.getClass().getSimpleName(),
                    pkgName, authTime, netTime, startTime);
        }
    }

}
