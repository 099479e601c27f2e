/*
 * Builds the JSON request bodies for login, member login, app authorization and third-party
 * auto-login, and derives the MD5 signs and Base64-decoded keys these requests use. Each login
 * body combines the caller's credentials with device and location data: MAC address and IMEI from
 * MobileDeviceUtil, longitude and latitude from the shared GlobalConfig singleton, and cell tower
 * identifiers read through TelephonyManager by getccID and getLac. getResetKey is the only network
 * call; it fetches a key from a fixed URL and unwraps it from the JSON reply. All members are
 * static, and the class holds no state of its own.
 */
package com.cyroza.ecmall.business.login.ui.activity;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.business.login.util.LoginAccountInfoConstants;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.BDebug;
import com.cyroza.ecmall.core.util.device.MobileDeviceUtil;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.ecmall.frame.http.core.GResponse;
import com.cyroza.ecmall.frame.http.utils.GHttpUtils;
import com.cyroza.mobile.frame.gutils.crypto.Base64;
import com.cyroza.mobile.frame.util.crypto.MobileMD5;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDataManager {
    private static final String TAG = "LoginDataManager";

    /**
     * Delegates to the eight-argument createJson with an empty sign, so the body never carries a
     * sign key. Any exception is logged and turned into null.
     */
    public static String creatLoginJson(Context context, String loginName, String passWord, String captcha, String autoLoginMode, String isAuthorized, String appId) {
        String jsonStr = null;
        try {
            jsonStr = createJson(context, loginName, passWord, "", captcha, autoLoginMode, isAuthorized, appId);
            return jsonStr;
        } catch (Exception e) {
            BDebug.e("LoginDataManager", e.getMessage());
            return null;
        }
    }

    public static String getResetKey() {
        String res = null;
        try {
            // A null response or any thrown exception leaves res null, and the method then returns
            // null.
            GResponse response = GHttpUtils.requestByUrl(Constants.URL_SUPPLEMENT_ENCRYPT_KEY, true);
            if (response == null) {
                return null;
            }
            res = response.mBodyString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (res != null && !res.equals("")) {
            try {
                JSONObject obj = new JSONObject(res);
                // A missing isSuccess is read as an empty flag, so only a case-insensitive "Y"
                // counts as success. A success reply without a key yields an empty string, while
                // any other reply or unparsable body yields null.
                String flag = obj.isNull("isSuccess") ? "" : obj.getString("isSuccess");
                if (flag.equalsIgnoreCase("Y")) {
                    return (String) (!obj.isNull("key") ? obj.get("key") : "");
                }
                return null;
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    public static void setFirstLogin(Context mContext) {
        // The preference helper is set up with the application context before the isFirstLogin
        // flag is written as false.
        PreferenceUtils.getSharePreferfence(mContext.getApplicationContext());
        PreferenceUtils.setBooleanValue("isFirstLogin", false);
    }

    public static String createJson(Context context, String loginName, String passWord, String sign, String captcha, String autoLoginMode, String isAuthorized, String appId) {
        // Null or empty credentials yield null instead of JSON. Under org.json, a null value
        // passed to put removes the key, so a null captcha, autoLoginMode or isAuthorized is left
        // out of the output.
        if (loginName == null || loginName.equals("") || passWord == null || passWord.equals("")) {
            return null;
        }
        JSONObject jSonObj = new JSONObject();
        try {
            jSonObj.put("loginName", loginName);
            jSonObj.put("passWord", passWord);
            jSonObj.put("captcha", captcha);
            // The sign goes in only when it is non-empty.
            if (!(sign == null || sign.length() == 0)) {
                jSonObj.put("sign", sign);
            }
            jSonObj.put("autoLoginMode", autoLoginMode);
            jSonObj.put("isAuthorized", isAuthorized);
            jSonObj.put("macAddress", MobileDeviceUtil.getInstance(context).getMacAddress());
            jSonObj.put("longitude", GlobalConfig.getInstance().log);
            jSonObj.put("latitude", GlobalConfig.getInstance().lat);
            // Both cell helpers return an empty string rather than throwing, so these two fields
            // are always present.
            jSonObj.put("stationId", getccID(context));
            jSonObj.put("communityCode", getLac(context));
            jSonObj.put("imeiCode", MobileDeviceUtil.getInstance(context).getMobileImei());
            // Unlike sign, appId is tested with TextUtils.isEmpty, which treats null and "" alike.
            if (!TextUtils.isEmpty(appId)) {
                jSonObj.put("appId", appId);
            }
        } catch (JSONException e) {
            // A JSONException is only printed, so the fields added before it are still returned as
            // a partial object.
            e.printStackTrace();
        }
        return jSonObj.toString();
    }

    /**
     * Same as the seven-argument creatLoginJson but without isAuthorized. On an exception it
     * returns jsonStr, which is still null at that point.
     */
    public static String creatLoginJson(Context context, String loginName, String passWord, String captcha, String autoLoginMode, String appId) {
        String jsonStr = null;
        try {
            jsonStr = createJson(context, loginName, passWord, "", captcha, autoLoginMode, appId);
            return jsonStr;
        } catch (Exception e) {
            BDebug.e("LoginDataManager", e.getMessage());
            return jsonStr;
        }
    }

    /**
     * Mirrors the eight-argument createJson, except that the isAuthorized field is not written.
     */
    public static String createJson(Context context, String loginName, String passWord, String sign, String captcha, String autoLoginMode, String appId) {
        if (loginName == null || loginName.equals("") || passWord == null || passWord.equals("")) {
            return null;
        }
        JSONObject jSonObj = new JSONObject();
        try {
            jSonObj.put("loginName", loginName);
            jSonObj.put("passWord", passWord);
            jSonObj.put("captcha", captcha);
            if (!(sign == null || sign.length() == 0)) {
                jSonObj.put("sign", sign);
            }
            jSonObj.put("autoLoginMode", autoLoginMode);
            jSonObj.put("macAddress", MobileDeviceUtil.getInstance(context).getMacAddress());
            jSonObj.put("longitude", GlobalConfig.getInstance().log);
            jSonObj.put("latitude", GlobalConfig.getInstance().lat);
            jSonObj.put("stationId", getccID(context));
            jSonObj.put("communityCode", getLac(context));
            jSonObj.put("imeiCode", MobileDeviceUtil.getInstance(context).getMobileImei());
            if (!TextUtils.isEmpty(appId)) {
                jSonObj.put("appId", appId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSonObj.toString();
    }

    /**
     * Member login carries only the password plus device and location data, with no login name or
     * captcha.
     */
    public static String createMemberLoginJson(Context context, String passWord) {
        String jsonStr = null;
        try {
            jsonStr = createMemberJson(context, passWord, "");
            return jsonStr;
        } catch (Exception e) {
            BDebug.e("LoginDataManager", e.getMessage());
            return jsonStr;
        }
    }

    public static String createMemberJson(Context context, String passWord, String sign) {
        // An empty or null password returns null, so callers must check the result before sending
        // it.
        if (passWord == null || passWord.equals("")) {
            return null;
        }
        JSONObject jSonObj = new JSONObject();
        try {
            jSonObj.put("passWord", passWord);
            if (!(sign == null || sign.length() == 0)) {
                jSonObj.put("sign", sign);
            }
            jSonObj.put("macAddress", MobileDeviceUtil.getInstance(context).getMacAddress());
            jSonObj.put("longitude", GlobalConfig.getInstance().log);
            jSonObj.put("latitude", GlobalConfig.getInstance().lat);
            jSonObj.put("stationId", getccID(context));
            jSonObj.put("communityCode", getLac(context));
            jSonObj.put("imeiCode", MobileDeviceUtil.getInstance(context).getMobileImei());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSonObj.toString();
    }

    // MD5 over loginName, key, the private key and the first three characters of sign
    public static String getSign(String loginName, String key, String sign) {
        String key2 = null;
        // Sign must be longer than three characters or the result is null. For example, "abcd"
        // contributes "abc", and a three-character sign such as "abc" returns null.
        if (!(sign == null || sign.equals("") || sign.length() <= 3)) {
            key2 = MobileMD5.encrypt((loginName + key) + LoginAccountInfoConstants.getInstance().privateKey + sign.substring(0, 3), "utf-8");
        }
        return key2;
    }

    public static String getSigns(String... params) {
        // Parameters are joined in the order given with no separator, so ("a", "b") and ("ab")
        // give the same digest. A null entry is appended as the text "null".
        StringBuffer sb = new StringBuffer();
        for (String append : params) {
            sb.append(append);
        }
        // The joined input is written to the debug log before hashing.
        BDebug.d("LoginDataManager", sb.toString());
        return MobileMD5.encrypt(sb.toString(), "utf-8");
    }

    public static String getKey() {
        // Decodes the Base64 login key held by LoginAccountInfoConstants into a String using the
        // platform default charset.
        byte[] data = Base64.decode(LoginAccountInfoConstants.getInstance().loginKey);
        return new String(data);
    }

    public static String getFindPasswordKey() {
        // Same decoding as getKey, applied to the find-password key.
        byte[] data = Base64.decode(LoginAccountInfoConstants.getInstance().findPasswordKey);
        return new String(data);
    }

    public static String getccID(Context mContext) {
        String ccid = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService("phone");
            // getNetworkOperator returns the MCC followed by the MNC, so substring(3) keeps the
            // MNC digits. For example, a trailing "01" parses to 1. An empty operator string
            // throws and falls through to the catch.
            int networkOperator = Integer.parseInt(telephonyManager.getNetworkOperator().substring(3));
            // Codes 0 and 1 take the GSM cell id, but only when fine or coarse location permission
            // is granted (0 is PERMISSION_GRANTED). Code 2 takes the CDMA base station id, and any
            // other code gives an empty string.
            if (networkOperator == 0 || networkOperator == 1) {
                if (ContextCompat.checkSelfPermission(mContext, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    return "" + ((GsmCellLocation) telephonyManager.getCellLocation()).getCid();
                }
                return ccid;
            } else if (networkOperator != 2) {
                return ccid;
            } else {
                // No permission check is made on this CDMA path.
                return "" + ((CdmaCellLocation) telephonyManager.getCellLocation()).getBaseStationId();
            }
        } catch (Exception e) {
            // A null cell location or a cell location of the other network type throws here, and
            // the method then falls back to the empty string.
            return ccid;
        }
    }

    /**
     * Follows the same MNC branching as getccID, but reads the GSM location area code or the CDMA
     * network id.
     */
    public static String getLac(Context mContext) {
        String cc = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService("phone");
            int networkOperator = Integer.parseInt(telephonyManager.getNetworkOperator().substring(3));
            if (networkOperator == 0 || networkOperator == 1) {
                if (ContextCompat.checkSelfPermission(mContext, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    GsmCellLocation location = (GsmCellLocation) telephonyManager.getCellLocation();
                    cc = "" + location.getLac();
                }
                // Without location permission, cc is still empty when it is returned.
                return cc;
            } else if (networkOperator != 2) {
                return cc;
            } else {
                CdmaCellLocation location2 = (CdmaCellLocation) telephonyManager.getCellLocation();
                return "" + location2.getNetworkId();
            }
        } catch (Exception e) {
            return cc;
        }
    }

    public static String createAuthCheckAppJson(String appId, String rk, String dm, String version) {
        // Empty appId, rk or dm yields null, while version is not checked and is simply dropped
        // from the output if null.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(rk) || TextUtils.isEmpty(dm)) {
            return null;
        }
        JSONObject jsonObj = new JSONObject();
        // The platform is fixed to "android" for every auth request.
        String platform = "android";
        try {
            jsonObj.put("appId", appId);
            jsonObj.put("rk", rk);
            jsonObj.put("dm", dm);
            jsonObj.put("platform", platform);
            jsonObj.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    public static String createAuthGetShortTokenJson(String appId, String profileID, String version) {
        // Requires appId and profileID. A null version is left out by put.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(profileID)) {
            return null;
        }
        JSONObject jsonObj = new JSONObject();
        String platform = "android";
        try {
            jsonObj.put("appId", appId);
            jsonObj.put("profileID", profileID);
            jsonObj.put("platform", platform);
            jsonObj.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    /**
     * Performs no validation, so null arguments just drop their keys and an empty object "{}" can
     * be returned.
     */
    public static String createAlipayAutoLoginJson(String alipayUserId, String authCode) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("alipayUserId", alipayUserId);
            jsonObj.put("authCode", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }
}
