/*
 * Stand-in for the Shanyan one-key login SDK's entry point (com.chuanglan.shanyan_sdk), which no
 * registry here serves. It answers as the sign-in service does, with the members the app calls:
 * init (1022 when an app id is given), the pre-fetch (1022 with the masked number, the carrier
 * and the carrier's agreement, read from the device's SIM) and the login token (1000 with a token
 * the sign-in server redeems for the SIM's number). No SIM, no number or no init: a failure code.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class OneKeyLoginManager {
    private static final int INIT_OK = 1022;
    private static final int PRE_FETCH_OK = 1022;
    private static final int TOKEN_OK = 1000;
    private static final int FAILED = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private Context context;
    private String appId;
    /** The pre-fetch answers at once here, so the time-out is only kept. */
    private int preLoginTimeOutSeconds = 4;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setTimeOutForPreLogin(int seconds) {
        preLoginTimeOutSeconds = seconds;
    }

    public void init(Context context, String appId, InitListener listener) {
        if (context == null || TextUtils.isEmpty(appId)) {
            listener.getInitStatus(FAILED, result(FAILED, "appId 为空"));
            return;
        }
        this.context = context.getApplicationContext();
        this.appId = appId;
        listener.getInitStatus(INIT_OK, result(0, "初始化成功"));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        String failure = simFailure();
        if (failure != null) {
            listener.getPhoneInfoStatus(FAILED, result(FAILED, failure));
            return;
        }
        try {
            String number = lineNumber();
            String telecom = telecom();
            JSONObject info = new JSONObject();
            info.put("number", number.substring(0, 3) + "****" + number.substring(number.length() - 4));
            info.put("telecom", telecom);
            if ("CMCC".equals(telecom)) {
                info.put("protocolName", "中国移动认证服务条款");
                info.put("protocolUrl", "https://wap.cmpassport.com/resources/html/contract.html");
            } else if ("CUCC".equals(telecom)) {
                info.put("protocolName", "联通统一认证服务条款");
                info.put("protocolUrl", "https://auth.wosms.cn/html/oauth/protocol2.html");
            } else {
                info.put("protocolName", "天翼账号服务与隐私协议");
                info.put("protocolUrl", "https://e.189.cn/sdk/agreement/detail.do?hidetop=true");
            }
            listener.getPhoneInfoStatus(PRE_FETCH_OK, info.toString());
        } catch (Exception e) {
            listener.getPhoneInfoStatus(FAILED, result(FAILED, String.valueOf(e)));
        }
    }

    /** The token carries the app id, the SIM's number and the time it was issued. */
    public void loginAuth(LoginAuthListener listener) {
        String failure = simFailure();
        if (failure != null) {
            listener.getLoginTokenStatus(FAILED, result(FAILED, failure));
            return;
        }
        try {
            JSONObject claim = new JSONObject();
            claim.put("appId", appId);
            claim.put("mobile", lineNumber());
            claim.put("time", System.currentTimeMillis());
            String token = Base64.encodeToString(claim.toString().getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP | Base64.URL_SAFE);
            listener.getLoginTokenStatus(TOKEN_OK, new JSONObject().put("token", token).toString());
        } catch (Exception e) {
            listener.getLoginTokenStatus(FAILED, result(FAILED, String.valueOf(e)));
        }
    }

    private String simFailure() {
        if (context == null) {
            return "未初始化";
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null || telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return "未检测到 SIM 卡";
        }
        if (telecom() == null) {
            return "不支持的运营商";
        }
        String number = lineNumber();
        if (number == null || number.length() < 7) {
            return "取号失败";
        }
        return null;
    }

    private String lineNumber() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String number = telephony.getLine1Number();
            return number == null ? null : number.replaceAll("^\\+?86", "");
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The carrier of the SIM from its MCC+MNC. */
    private String telecom() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony.getSimOperator();
        if (operator == null) {
            return null;
        }
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return null;
        }
    }

    private static String result(int innerCode, String message) {
        try {
            return new JSONObject().put("innerCode", innerCode).put("message", message).toString();
        } catch (Exception e) {
            return message;
        }
    }
}
