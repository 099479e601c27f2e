/*
 * Records a finished authorization login in app state. It writes the nickname, login type and
 * mobile to preferences, sets the global and third-party login flags, and pushes a new UserProfile
 * through UserProfileUpdateUtils. It then merges the session token and profile id into the stored
 * "gome_cookie" map and the global cookie map. It saves that map and finally notifies the global
 * login listener with type 209.
 */
package com.cyroza.ecmall.business.login.authorization.util;

import android.content.Context;
import android.text.TextUtils;

import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.util.ProfileUtil;
import com.cyroza.ecmall.business.login.util.UserProfileUpdateUtils;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.mobile.login.GomeWXBaseActivity;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.login.LoginResult;

import java.util.HashMap;

public class LoginAuthorizationUtils {

	/**
	 * An empty scn or profileId leaves its cookie keys alone, so an earlier stored value for that
	 * key survives.
	 */
	public static void setAuthLoginType(Context context, String scn, String profileId, String loginNick,String phoneNumber,String memberIcon,String nickName,String isCare) {
		PreferenceUtils.setStringValue("loginNick", loginNick);
		// 授权登录类型
		int loginTypeKey = 209;
		// The value 209 is stored here and passed again to LoginResult.getResult at the end, so
		// both places must change together.
		PreferenceUtils.setIntValue("loginType", loginTypeKey);
		PreferenceUtils.setStringValue("loginMobile", phoneNumber);
		GlobalConfig.isThreadLogin = true;
		GlobalConfig.isLogin = true;
		GomeWXBaseActivity.isWXLogin = true ;
		ProfileUtil.setThirdLogin(context, GlobalConfig.isThreadLogin);
		ProfileUtil.setFirstLogin(context);
		ProfileUtil.setAutoLogin(context, true);
		// The profile is built only from the parameters; nothing is read back from an earlier
		// stored profile.
		UserProfile userProfileTemp = new UserProfile();
		userProfileTemp.profileId = profileId;
		userProfileTemp.loginName = loginNick;
		userProfileTemp.mobile = phoneNumber;
		userProfileTemp.memberIcon = memberIcon;
		userProfileTemp.nickName = nickName;
		userProfileTemp.isCare = isCare;
		UserProfileUpdateUtils.updateConfiguserProfile(userProfileTemp,true);
		PreferenceUtils.getSharePreferfence(context);
		// An existing map is changed in place, and keys other than SCN, DYN_USER_CONFIRM and
		// DYN_USER_ID are kept.
		HashMap objectInfo = (HashMap) PreferenceUtils.getObjectInfo("gome_cookie");
		if (objectInfo != null) {
			if (!TextUtils.isEmpty(scn)) {
				// The same scn value goes under both keys; for scn "a" and profileId "b" the map
				// gets SCN=a, DYN_USER_CONFIRM=a and DYN_USER_ID=b.
				objectInfo.put("SCN", scn);
				objectInfo.put("DYN_USER_CONFIRM", scn);
			}
			if (!TextUtils.isEmpty(profileId)) {
				objectInfo.put("DYN_USER_ID", profileId);
			}
		} else {
			// Used when nothing is stored yet; if scn and profileId are both empty the map stays
			// empty and the putAll below adds nothing.
			objectInfo = new HashMap();
			if (!TextUtils.isEmpty(scn)) {
				objectInfo.put("SCN", scn);
				objectInfo.put("DYN_USER_CONFIRM", scn);
			}
			if (!TextUtils.isEmpty(profileId)) {
				objectInfo.put("DYN_USER_ID", profileId);
			}
		}
		// The global cookie map is merged before the map is saved and before the listener runs, so
		// both see the same entries.
		GlobalConfig.getInstance().cookieMap.putAll(objectInfo);
		// the session signs every later request (GHeaderInfo.getSCN), as a session cookie from the server does
		if (!TextUtils.isEmpty(scn)) {
			GlobalConfig.getInstance().scn = scn;
		}
		PreferenceUtils.setObjectInfo(objectInfo, "gome_cookie");
		// The listener receives the same map object that was just saved, not a copy.
		LoginManager.getLoginManager().callGlobalLoginListener(LoginResult.getResult(userProfileTemp, 209),null, objectInfo);
	}
	
}
