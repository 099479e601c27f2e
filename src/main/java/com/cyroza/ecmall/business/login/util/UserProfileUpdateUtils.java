/*
 * Restores and updates the logged-in user's state held in static GlobalConfig fields.
 * setLoginState rebuilds it from the UserProfile saved under "user_info", marks the user logged in
 * and, when the cookies allow, forwards the login through PlusLoginUtils; updateConfiguserProfile
 * copies a profile into GlobalConfig and can also save it.
 */
package com.cyroza.ecmall.business.login.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.core.app.GlobalApplication_;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.http.GHeaderInfo;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.mobile.frame.gutils.crypto.DESUtils;

import java.util.concurrent.ConcurrentHashMap;

@Keep
public class UserProfileUpdateUtils {

    /**
     * 从preference中设置用户登陆态
     * @param context
     */
    public static void setLoginState(Context context) {
        // Restoring happens only when GHeaderInfo reports auto quick login; otherwise GlobalConfig
        // is left as it is.
        if (GHeaderInfo.isAutoQucikLogin(context.getApplicationContext())) {
            PreferenceUtils.getSharePreferfence(context.getApplicationContext());
            UserProfile userProfile = (UserProfile) PreferenceUtils.getObjectInfo("user_info");
            if (userProfile != null) {
                // -1 is used when no shop status has been saved.
                GlobalConfig.getInstance().shopStatus = PreferenceUtils.getIntValue("shop_status", -1);
                // false because the profile was just read from preferences, so writing it back is
                // skipped.
                updateConfiguserProfile(userProfile, false);
                GlobalConfig.isLogin = true;
                ConcurrentHashMap<String, String> cookieMap = GlobalConfig.getInstance().cookieMap;
                //从本地cookie中取用户id和scn
                String user_id = cookieMap.get("DYN_USER_ID");
                String scn = cookieMap.get("SCN");
                if (GlobalConfig.isLogin && !TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(scn)) {
                    // The SCN cookie is passed twice, as both SCN and middKey, and isPlusUser is
                    // always false on this path.
                    PlusLoginUtils.sendLoginPlusBroadcast(context, user_id, scn, scn, userProfile.nickName, userProfile.memberIcon, false);
                }
            }
        }
    }

    /**
     * 更新用户信息并保存到preference中
     * @param userProfile
     */
    public static void updateConfiguserProfile(UserProfile userProfile) {
        updateConfiguserProfile(userProfile,true);
    }
    //更新配置信息中UserProfile相关信息
    public static void updateConfiguserProfile(UserProfile userProfile,boolean isSaveLocal) {
        // A null profile changes nothing, neither preferences nor GlobalConfig.
        if (userProfile == null) {
            return;
        }
        if(isSaveLocal){
            PreferenceUtils.getSharePreferfence(GlobalApplication_.mDemoApp_);
            PreferenceUtils.setObjectInfo(userProfile, "user_info");
        }

        // GlobalConfig.isLogin is not touched here; setLoginState sets it itself.
        GlobalConfig.profileId = userProfile.profileId;
        GlobalConfig.userName = userProfile.loginName;
        GlobalConfig.memberIcon = userProfile.memberIcon;
        GlobalConfig.gradeName = userProfile.gradeName;
        GlobalConfig.mobile = userProfile.mobile;
        GlobalConfig.isStoreMember = userProfile.isStoreUser;
        GlobalConfig.virtualAccountStatus = userProfile.virtualAccountStatus;
        GlobalConfig.nickName = userProfile.nickName;
        GlobalConfig.isActivated = userProfile.isActivated;
        GlobalConfig.isNewProfile = userProfile.isNewProfile;
        GlobalConfig.referralCode = userProfile.referralCode;
        GlobalConfig.storeId = userProfile.storeNo;//用户属于哪个门店的门店ID
        GlobalConfig.orgNo = userProfile.orgNo;//用户所在组织编号
        GlobalConfig.isCare = userProfile.isCare;
    }

    public static void loginOutUpdatePassWord(Context context){
        // An empty name skips the user-name write, so logging out keeps the stored name and only
        // clears the saved password.
        updateUserNamePassWord(context,"");
    }
    /**
     * 更新用户名并清空已保存的密码
     * @param context
     * @param userName
     */
    public static void updateUserNamePassWord(Context context,String userName){
        PreferenceUtils.getSharePreferfence(context.getApplicationContext());
        try {
            if(!TextUtils.isEmpty(userName)){
                PreferenceUtils.setStringValue("userName", DESUtils.encryptDES(userName, LoginAccountInfoConstants.getInstance().loginDesKey));
            }
            if(!TextUtils.isEmpty(PreferenceUtils.getStringValue("password", ""))){
                PreferenceUtils.setStringValue("password", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
