/*
 * Supplies the header data an HTTP layer reads through IHeaderInfo: a fixed user agent, a JSON
 * string of device fields merged with the app key and caller parameters, an optional header map,
 * and a cookie string built from a concurrent map. The Builder collects settings, and build() runs
 * the constructor, which rejects an empty user agent or app key. Cookies come in three ways:
 * setCookieMap replaces the whole map, addCookieMap merges into it, and storeCookies parses lines
 * whose first ';' section is name=value. They go out as one "k=v;" string. When storeCookies sees
 * a changed value, or removeCookie runs on a non-empty map, the rebuilt string is passed to the
 * ResCookieListener if one was set.
 */
package com.cyroza.mobile.frame.ghttp;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.core.util.device.MobileDeviceUtil;
import com.cyroza.ecmall.frame.http.core.IHeaderInfo;
import com.cyroza.mobile.frame.ghttp.inter.ResCookieListener;
import com.cyroza.mobile.frame.gutils.DeviceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GomePlusHeaderInfo implements IHeaderInfo {

    public static final String SCN = "SCN";
    private Context mContext;
    private String userAgent;
    private String appKey;
    /**
     * Cookie store read and written by every cookie method. It starts empty, so getSCN and
     * storeCookies can use it before any cookies are set, but the Builder or setCookieMap may swap
     * in a different map instance.
     */
    private ConcurrentHashMap<String, String> gomeCookieMap = new ConcurrentHashMap<>();
    /**
     * Extra parameters written over the device fields in getGParams(). Null until the Builder or
     * setGParams supplies them.
     */
    private HashMap<String, String> gParamsMap;
    private String scn;
    private HashMap<String, String> gHeaderMap;
    private boolean isSign;//是否参与加密
    private ResCookieListener resCookieListener;


    /**
     * Copies the Builder's settings, keeping the maps it was given by reference. A null cookie map
     * from the Builder keeps the empty default map. The final check throws NullPointerException if
     * the user agent or app key is null or empty.
     */
    public GomePlusHeaderInfo(Builder builder) {
        this.mContext = builder.mContext;
        this.userAgent = builder.userAgent;
        this.gParamsMap = builder.gParamsMap;
        this.gHeaderMap = builder.gHeaderMap;
        this.isSign = builder.isSign;

        if (null != builder.cookieMap) {
            this.gomeCookieMap = builder.cookieMap;
        }

        if (null != builder.gHeaderMap) {
            this.gHeaderMap = builder.gHeaderMap;
        }

        this.resCookieListener = builder.resCookieListener;
        this.appKey = builder.appKey;
        checkNotNull(userAgent, appKey);

    }

    private void checkNotNull(String userAgent, String appKey) {
        if (userAgent == null || userAgent.length() == 0) {
            throw new NullPointerException("请设置userAgent");
        }
        if (appKey == null || appKey.length() == 0) {
            throw new NullPointerException("请设置appKey");
        }
    }

    /**
     * Sets only the context, user agent and app key. The parameter map, header map and listener
     * stay null, and the cookie map stays empty.
     */
    public GomePlusHeaderInfo(Context context, String userAgent, String appKey) {
        this.mContext = context;
        this.userAgent = userAgent;
        this.appKey = appKey;
    }

    /**
     * Removes line feeds, then returns "" if the value is null or still holds a char below 32
     * other than tab, or any char at 127 or above. The field is blanked rather than trimmed:
     * "a\r\nb" loses "\n" but keeps '\r' (13), so it gives "", while "ab-c1" passes unchanged.
     */
    private String getValueOutCn(String value) {
        if (value == null) {
            return "";
        }
        value = value.replace("\n", "");
        int length = value.length();
        for (int i = 0; i < length; i++) {
            char tempChar = value.charAt(i);
            if ((tempChar <= 31 && tempChar != 9) || tempChar >= 127) {
                return "";
            }
        }
        return value;
    }

    @Override
    public String getCookieInfo() {
        return getCookieInfo(gomeCookieMap);
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public String getGParams() {
        // Device fields are collected fresh on every call, then the app key and caller parameters
        // are layered on top. A caller key such as "network" therefore replaces the device value
        // of the same name.
        JSONObject jsonObject = getGParams(mContext);
        try {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            if (!TextUtils.isEmpty(appKey)) {
                jsonObject.put("appKey", appKey);
            }
            if (gParamsMap != null && !gParamsMap.isEmpty()) {
                for (String key : gParamsMap.keySet()) {
                    jsonObject.put(key, gParamsMap.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject == null ? "" : jsonObject.toString();

    }

    @Override
    public boolean isGomeSign() {
        return false;
    }


    /**
     * Does nothing on an empty map. Otherwise it removes the key and calls the listener with the
     * rebuilt string, even if the key was absent. A null key makes ConcurrentHashMap throw
     * NullPointerException.
     */
    @Override
    public void removeCookie(String key) {
        if (gomeCookieMap != null && gomeCookieMap.size() > 0) {
            gomeCookieMap.remove(key);
            String cookieInfo = getCookieInfo(gomeCookieMap);
            if (resCookieListener != null) {
                resCookieListener.refresh(cookieInfo);
            }
        }
    }

    @Override
    public void setGParams(HashMap<String, String> gParamsMap) {
        // Merges into the existing parameters instead of replacing them, so keys from earlier
        // calls or the Builder stay unless overwritten. A null or empty argument changes nothing.
        // If the Builder supplied the map, the new entries land in that same caller-owned map
        // object.
        if (gParamsMap != null && gParamsMap.size() > 0) {
            if (this.gParamsMap == null) {
                this.gParamsMap = new HashMap<>();
            }
            Set<Map.Entry<String, String>> entries = gParamsMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                this.gParamsMap.put(key, value);
            }
        }
    }

    @Override
    public HashMap<String, String> getGHeader() {
        return gHeaderMap;
    }

    /**
     * Replaces the header map outright, including with null. setGParams merges instead.
     */
    @Override
    public void setGHeader(HashMap<String, String> gHeaderMap) {
        this.gHeaderMap = gHeaderMap;
    }

    @Override
    public String getSCN() {
        // Looks up the cookie named "SCN" in the current map and caches it in scn. The result is
        // null when that cookie is absent.
        scn = gomeCookieMap.get(SCN);
        return scn;
    }

    /**
     * Parses a "k1=v1;k2=v2" string into a new map and swaps it in whole, dropping every earlier
     * cookie. Null or empty input keeps the old map. Each piece is split at its first '=' with
     * spaces kept, so "a=1; b=2" gives the keys "a" and " b". A later duplicate key wins.
     */
    @Override
    public void setCookieMap(String cookies) {
        if (cookies != null && cookies.length() != 0) {
            String[] cookie = cookies.split(";");
            ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>(0);
            for (String temp : cookie) {
                if (temp != null) {
                    int inSoc = temp.indexOf("=");
                    // 跳过没有"="的片段
                    if (inSoc < 0) {
                        continue;
                    }
                    String key = temp.substring(0, inSoc);
                    String value = temp.substring(inSoc + 1, temp.length());
                    map.put(key, value);
                }
            }
            // The listener is not told about this replacement.
            gomeCookieMap = map;
        }
    }

    /**
     * Overwrites existing keys with the incoming values. ConcurrentHashMap throws
     * NullPointerException on a null key or value. The listener is not notified.
     */
    @Override
    public void addCookieMap(Map<String, String> cookieSet) {
        if (cookieSet != null && cookieSet.size() > 0) {
            gomeCookieMap.putAll(cookieSet);
        }
    }


    @Override
    public void storeCookies(List<String> cookies) {
        updateCookieHttpClient(cookies);
    }

    /**
     * Only the first ';' section of each line is used, and it is split at the first '=' only. For
     * example, "token=a=b; Path=/" stores token → "a=b" and ignores Path. The listener is called
     * at most once, after all lines, with the full cookie string.
     */
    public void updateCookieHttpClient(List<String> cookies) {

        boolean newCookie = false;

        for (String simpleCookie : cookies) {
            String[] sections = simpleCookie.split(";");
            // 获得键值对
            String firstSection = sections[0];
            if (!TextUtils.isEmpty(firstSection)) {
                String[] pairs = firstSection.split("=", 2);
                if (pairs.length == 2) {
                    String key = pairs[0];
                    String value = pairs[1];
                    // Any cookie counts as new when the map was empty. Otherwise an absent key
                    // gives a null oldValue, which never equals value, so it also counts as new.
                    if (gomeCookieMap.size() != 0) {
                        String oldValue = gomeCookieMap.get(key);
                        if (!value.equals(oldValue)) {
                            newCookie = true;
                        }
                    } else {
                        newCookie = true;
                    }
                    gomeCookieMap.put(key, value);
                }
            }
        }

        //有新Cookie产生
        if (newCookie) {
            String cookieInfo = getCookieInfo(gomeCookieMap);
            if (resCookieListener != null) {
                resCookieListener.refresh(cookieInfo);
            }
        }
    }

    /**
     * Joins entries as "key=value;" with no spaces and a trailing semicolon. For example, {a=1,
     * b=2} gives "a=1;b=2;", in the map's iteration order rather than insertion order. A null or
     * empty map gives "".
     */
    public static String getCookieInfo(ConcurrentHashMap<String, String> gomeCookieMap) {
        StringBuilder cookie = new StringBuilder();
        if (gomeCookieMap != null && gomeCookieMap.size() > 0) {
            Set<Map.Entry<String, String>> entries = gomeCookieMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                cookie.append(key);
                cookie.append("=");
                cookie.append(value);
                cookie.append(";");
            }
        }

        return cookie.toString();
    }

    /**
     * screen is width "*" height, for example "1080*1920". phoneType is manufacturer "-" model
     * passed through getValueOutCn, so it becomes "" if either part holds a non-ASCII char. A
     * failing put is only printed, and the object keeps the fields added before it.
     */
    public JSONObject getGParams(Context context) {
        String phoneMac = MobileDeviceUtil.getInstance(context).getMacAddress();
        String phoneImei = MobileDeviceUtil.getInstance(context).getMobileImei();
        String channalName = MobileDeviceUtil.getInstance(context).getChannalName();
        String screen = MobileDeviceUtil.getInstance(context).getScreenWidth() + "*" + MobileDeviceUtil.getInstance(context).getScreenHeight();
        String network = MobileDeviceUtil.getInstance(context).getNetType();
        String phoneType = MobileDeviceUtil.getInstance(context).getMobileModel();
        String mobileManufacturer = DeviceUtil.getInstance(context).getMobileManufacturer();
        String system = MobileDeviceUtil.getInstance(context).getSystemVersion();
        JSONObject gParams = null;
        try {
            gParams = new JSONObject();
            gParams.put("phoneMac", phoneMac);
            gParams.put("phoneImei", phoneImei);
            gParams.put("channelID", channalName);
            gParams.put("screen", screen);
            gParams.put("network", network);
            gParams.put("phoneType", getValueOutCn(mobileManufacturer + "-" + phoneType));
            gParams.put("system", system);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gParams;

    }


    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Every setting is optional except userAgent and appKey. build() throws if either is null or
     * empty. Maps and the listener are stored by reference.
     */
    public static final class Builder {
        private Context mContext;
        private String userAgent;
        private String appKey;
        private HashMap<String, String> gParamsMap;
        private HashMap<String, String> gHeaderMap;
        private boolean isSign = true;//默认参与加密
        private ConcurrentHashMap<String, String> cookieMap;
        private ResCookieListener resCookieListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder userAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder gParams(HashMap<String, String> gParamsMap) {
            this.gParamsMap = gParamsMap;

            return this;
        }

        public Builder gHeaderMap(HashMap<String, String> gHeaderMap) {
            this.gHeaderMap = gHeaderMap;
            return this;
        }

        public Builder isSign(boolean isSign) {
            this.isSign = isSign;
            return this;
        }

        public Builder cookieMap(ConcurrentHashMap<String, String> cookieMap) {
            this.cookieMap = cookieMap;
            return this;
        }

        public Builder resCookieListener(ResCookieListener resCookieListener) {
            this.resCookieListener = resCookieListener;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public IHeaderInfo build() {
            return new GomePlusHeaderInfo(this);
        }
    }

}
