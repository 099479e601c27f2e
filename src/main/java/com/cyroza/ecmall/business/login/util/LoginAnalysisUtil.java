/*
 * Reports login and registration events to AnalysisManager, tagging each event with a numeric
 * channel code from the constants below. Each method records the user id, builds a small attribute
 * map and tracks one named action event, but only when the LoginManager app check passes. Any
 * Exception is caught and dropped, so a tracking failure does not reach the calling flow.
 */
package com.cyroza.ecmall.business.login.util;

import android.app.Activity;
import android.text.TextUtils;

import com.cyroza.analysis.AnalysisManager;
import com.cyroza.mobile.login.LoginManager;

import java.util.HashMap;

public class LoginAnalysisUtil {

    /**
     * Login and register codes share one value per channel (both are 7 here), so the event name,
     * Login or Register, is what separates the two.
     */
    public static final String MEIFUBAOTYPELOGIN = "7";
    public static final String MEIFUBAOTYPEREGISTER="7";

    public static final String JIXINTONGTYPELOGIN = "8";
    public static final String JIXINTONGTYPEREGISTER="8";

    public static final String ZHIFUBAOTYPELOGIN = "9";
    public static final String ZHIFUBAOTYPEREGISTER = "9";

    public static final String DUANXINTYPELOGIN = "10";
    public static final String DUANXINTYPEREGISTER="10";

    public static final String NORMALTYPELOGIN = "2";
    public static final String NORMALTYPEREGISTER="2";

    /**
     * The one-key channel is the only one with a login code and no register code.
     */
    public static final String MOBILEONEKEYTYPELOGIN = "12";

    public static final String MENDIANTYPELOGIN = "3";
    public static final String MENDIANTYPEREGISTER="3";

    public static final String QQTYPELOGIN = "4";
    public static final String QQTYPEREGISTER = "4";

    public static final String WEIXINTYPELOGIN = "5";
    public static final String WEIXINTYPEREGISTER = "5";

    public static final String WEIBOTYPELOGIN = "6";
    public static final String WEIBOTYPEREGISTER = "6";

    /**
     * 渠道登录时调用此方法
     */
    public static void login(Activity activity,String userId,String type) {
        try {
            if (LoginManager.getLoginManager().isGomeApp()) {
                AnalysisManager manager = AnalysisManager.getInstance();
                manager.addUserId(userId);
                // The keys are fixed strings; type is passed through unchecked, so callers should
                // pass one of the codes above.
                HashMap map = new HashMap<>(8);
                map.put("login_type", type);
                AnalysisManager.getInstance().trackActionEvent(activity, "Login", map);
            }
        }catch (Exception e){
        }

    }
    public static void register(Activity activity,String userId,String type,String phone) {
        try {
            if (LoginManager.getLoginManager().isGomeApp()) {
                AnalysisManager manager = AnalysisManager.getInstance();
                manager.addUserId(userId);
                HashMap map = new HashMap<>(8);
                map.put("login_type", type);
                // The phone is attached only when non-empty; with a null or empty phone, the event
                // is sent without it.
                if(!TextUtils.isEmpty(phone)){
                    map.put("phone", phone);
                }

                AnalysisManager.getInstance().trackActionEvent(activity, "Register", map);
            }
        }catch (Exception e){
        }



    }
}
