package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.JsonResult;

import org.json.JSONObject;

/**
 * Request bodies and answer parsers of the register, activation and password tasks.
 */
public class Register {

    public static String createFasterRegister(String mobile, String verifyCode, String phoneMac,
            String phoneImei) {
        return json("mobile", mobile, "verifyCode", verifyCode, "phoneMac", phoneMac,
                "phoneImei", phoneImei);
    }

    public static String createActivateMobile(String mobile, String verifyCode) {
        return json("mobile", mobile, "verifyCode", verifyCode);
    }

    public static PhoneActivation parseActivateMobile(String result) {
        if (result == null) {
            return null;
        }
        return Login.fillFlags(new PhoneActivation(), new JsonResult(result));
    }

    public static String createRequestNewPassword(String selectId, String loginName,
            String password, String confirmPassword, String token) {
        return json("selectId", selectId, "loginName", loginName, "password", password,
                "confirmPassword", confirmPassword, "token", token);
    }

    public static String createRequestRegister(String loginName, String email, String password,
            String confirmPassword, String captcha, String referralCode, String phoneMac,
            String phoneImei) {
        return json("loginName", loginName, "email", email, "password", password,
                "confirmPassword", confirmPassword, "captcha", captcha, "referralCode", referralCode,
                "phoneMac", phoneMac, "phoneImei", phoneImei);
    }

    /** A JSON object of the given name/value pairs. */
    static String json(String... namesAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                json.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
