/*
 * Supplies the header values that the HTTP interceptors ask the header-info object for: a gparams
 * JSON string built from device, preference and build data, plus the cookie string, SCN and user
 * agent. Cookie state lives in GlobalConfig. Response Set-Cookie values flow through storeCookies
 * into responseUpdateCookieHttpClient, which merges them into the cookie map. Only when something
 * changed does it rebuild the cookie string, copy selected cookies into config fields and persist
 * the map.
 */
package com.cyroza.ecmall.core.http;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.core.GBuildConfig;
import com.cyroza.ecmall.core.app.AppConfig;
import com.cyroza.ecmall.core.app.AppConstants;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.DeviceFingerHelper;
import com.cyroza.ecmall.core.util.device.MobileDeviceUtil;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.mobile.frame.ghttp.GomePlusHeaderInfo;
import com.cyroza.mobile.frame.gutils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plus 要求自定义header的信息
 */
public class GHeaderInfo extends GomePlusHeaderInfo {
    private Context mContext;
    //UserAgent
    public static final String HTTP_USER_AGENT_MESSAGE = String.format("android %s %s;", "GomePlus", AppConfig.USERUPDATEVERSONCODE);
    /**
     * Captured once at class load; getCookieInfo, getSCN and responseUpdateCookieHttpClient go
     * through it, while updateConfigInfo and isAutoQucikLogin call getInstance again.
     */
    public static GlobalConfig config = GlobalConfig.getInstance();

    public GHeaderInfo(Context context) {
        super(context, HTTP_USER_AGENT_MESSAGE, AppConfig.MCP_APP_KEY);
        this.mContext = context;
    }

    /**
     * Starts from the parent's JSON for this context and adds device identifiers, the
     * provincial-flow flag as Y or N, platform type 1, the weexSdkVersion metadata value and the
     * app key, then returns the JSON text.
     */
    @Override
    public String getGParams() {
        //加入设备标识
        JSONObject gParams = super.getGParams(mContext);
        String phoneUUID = GlobalConfig.uuid;
        // The result is discarded, so the call matters only for its effect on PreferenceUtils
        // before the static getProvincialFlow read below.
        PreferenceUtils.getSharePreferfence(mContext.getApplicationContext());
        String isProvincialFlow = PreferenceUtils.getProvincialFlow() ? "Y" : "N";
        String gdf = DeviceFingerHelper.getDeviceFingerprint();
        String phoneToken = GBuildConfig.getInstance().isMini() ? "" : MobileDeviceUtil.getInstance(mContext).getClientId();
        String oaid = PreferenceUtils.getOaid(mContext.getApplicationContext());
        try {
            if (gParams == null) {
                gParams = new JSONObject();
            }
            gParams.put("phoneUUID", phoneUUID);
            gParams.put("isProvincialFlow", isProvincialFlow);
            gParams.put("gdf", gdf);
            gParams.put("token", phoneToken);
            gParams.put("platformType", "1");
            gParams.put("sdkVersion", AppUtils.getMetaDataInt(mContext, "weexSdkVersion"));
            gParams.put("appKey", AppConfig.MCP_APP_KEY);
            // oaid and the two measurement pairs are optional: oaid is added only when its value
            // is non-empty, each measurement pair only when its key is non-empty.
            if (!TextUtils.isEmpty(oaid)) {
                gParams.put("oaid", oaid);
            }
            if (!TextUtils.isEmpty(AppConstants.MEASURE_K1)) {
                gParams.put(AppConstants.MEASURE_K1, AppConstants.MEASURE_V1);
            }
            if (!TextUtils.isEmpty(AppConstants.MEASURE_K2)) {
                gParams.put(AppConstants.MEASURE_K2, AppConstants.MEASURE_V2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String gparamsResult = "";
        if (gParams != null) {
            gparamsResult = gParams.toString();
        }
        return gparamsResult;
    }

    @Override
    public String getCookieInfo() {
        // Null, not an empty string, when no cookies are held; CookieInterceptor then adds no
        // Cookie header.
        String cookieInfo = null;
        if (config.cookieMap != null && config.cookieMap.size() > 0) {
            cookieInfo = getCookieInfo(config.cookieMap);
        }
        return cookieInfo;
    }

    @Override
    public String getSCN() {
        return config.scn;
    }

    @Override
    public String getUserAgent() {
        return HTTP_USER_AGENT_MESSAGE;
    }

    @Override
    public void storeCookies(List<String> mCookies) {
        responseUpdateCookieHttpClient(mCookies);
    }

    /**
     * Copies four known cookies into config fields, skipping any that are missing or empty so a
     * response without them never clears an earlier value; the user id is also mirrored into the
     * static profileId.
     */
    private static void updateConfigInfo() {
        GlobalConfig configInstance = GlobalConfig.getInstance();
        String userconfirm = configInstance.cookieMap.get("DYN_USER_CONFIRM");
        String userId = configInstance.cookieMap.get("DYN_USER_ID");
        String big_atgMobile = configInstance.cookieMap.get("BIGipServerpool_atgmobile");
        String scn = configInstance.cookieMap.get("SCN");
        if (!TextUtils.isEmpty(userconfirm)) {
            configInstance.userConfirm = userconfirm;
        }
        if (!TextUtils.isEmpty(userId)) {
            configInstance.userId = userId;
            GlobalConfig.profileId = userId;
        }
        if (!TextUtils.isEmpty(big_atgMobile)) {
            configInstance.big_atgMobile = big_atgMobile;
        }
        if (!TextUtils.isEmpty(scn)) {
            configInstance.scn = scn;
        }
    }

    /**
     * Merges raw Set-Cookie header values into the cookie map and, only if at least one value is
     * new or changed, refreshes the derived cookie state.
     */
    public static void responseUpdateCookieHttpClient(List<String> cookies) {
        ConcurrentHashMap<String, String> cookieMap = config.cookieMap;
        if (cookieMap == null) {
            cookieMap = new ConcurrentHashMap<>();
        }
        String[] cookie;
        String name;
        String value;
        boolean isUpdateCookieInfo = false; //只有cookie有更新时，才更新和cookie相关的字段
        for (String cookieVal : cookies) {
            cookie = cookieVal.split(";");
            String cookieStr = cookie[0];
            if (!TextUtils.isEmpty(cookieStr)) {
                // Splitting on the first '=' only keeps '=' inside values: 'SCN=a=b; Path=/' gives
                // name SCN, value 'a=b'. Text with no '=' is skipped.
                String[] cookieEntity = cookieStr.split("=", 2);
                if (cookieEntity.length == 2) {
                    name = cookieEntity[0];
                    value = cookieEntity[1];
                    // An empty map counts as a change; a repeated cookie whose value matches the
                    // stored one does not, so identical responses skip the rebuild and the
                    // preference write.
                    if (cookieMap.size() == 0 || !value.equals(cookieMap.get(name))) {
                        isUpdateCookieInfo = true;
                    }
                    cookieMap.put(name, value);
                }
            }
        }

        // Order matters: the cookie string is rebuilt from the map first, then fields are copied
        // from the map, then a HashMap copy is saved to preferences under a fixed key.
        if (isUpdateCookieInfo) {
            config.cookieInfo = getCookieInfo(config.cookieMap);
            updateConfigInfo();
            Map<String, String> gomeCookies = new HashMap<String, String>();
            gomeCookies.putAll(config.cookieMap);
            PreferenceUtils.setObjectInfo(gomeCookies, "gome_cookie");
        }
    }

    /**
     * Always deletes the stored string-cookie preference entry, then returns true only when the
     * held cookie map has a DYN_USER_ID or SCN value longer than eight characters, refreshing
     * config fields and the cookie string in that case.
     */
    public static boolean isAutoQucikLogin(Context mContext) {
        //国美字符串cookie 存储的用户信息
        String type = "gome_cookie_info";
        PreferenceUtils.getSharePreferfence(mContext);
        PreferenceUtils.removeKeyValue(type);

        if (GlobalConfig.getInstance().cookieMap != null && GlobalConfig.getInstance().cookieMap.size() > 0) {
            String cookie = getCookieInfo(GlobalConfig.getInstance().cookieMap);
            // Example: a nine-character DYN_USER_ID passes; an eight-character one fails unless
            // SCN is longer than eight characters.
            if ((GlobalConfig.getInstance().cookieMap.containsKey("DYN_USER_ID") && !TextUtils.isEmpty(GlobalConfig.getInstance().cookieMap.get("DYN_USER_ID"))
                    && GlobalConfig.getInstance().cookieMap.get("DYN_USER_ID").length() > 8) ||
                    (GlobalConfig.getInstance().cookieMap.containsKey("SCN") && !TextUtils.isEmpty(GlobalConfig.getInstance().cookieMap.get("SCN"))
                            && GlobalConfig.getInstance().cookieMap.get("SCN").length() > 8)) {
                updateConfigInfo();
                GlobalConfig.getInstance().cookieInfo = cookie;
                return true;
            }
        }
        return false;
    }
}
