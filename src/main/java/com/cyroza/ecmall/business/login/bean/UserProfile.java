/*
 * Holds one user's account and membership data and builds it from a server reply. parseUserProfile
 * wraps the raw text in a JsonResult and copies its status fields first: session expiry, fail
 * reason and code, and success as "Y" or "N". If the reply has a content object, it then reads
 * each profile field from it by key. Most fields are public strings set straight from JSON, and a
 * few are private behind getters and setters. The photo Bitmap is transient, and a second
 * UserProfile can be attached through setUserProfile.
 */
package com.cyroza.ecmall.business.login.bean;

import android.graphics.Bitmap;

import com.cyroza.ecmall.core.task.response.JsonResult;

import java.io.Serializable;

import org.json.JSONObject;

public class UserProfile extends BaseData implements Serializable {
    /**
     * Fixed serialization version id; changing it makes copies serialized under the old value fail
     * to read back.
     */
    private static final long serialVersionUID = 1L;

    public String isSessionExpired;

    public String isSuccess;

    public String failReason;

    public String failCode;

    /**
     * Fields with an empty-string default keep "" when the reply has no content object, while
     * fields declared without one stay null in that case.
     */
    public String loginName = "";

    public String profileId = "";

    private String gender = "";

    private String birthday = "";

    public String totalPoint = "";

    public String profileCecurityLevel = "";

    public String passwordStrength = "";

    /**
     * Transient, so it is not written during serialization and a deserialized profile returns null
     * here until setUserPhotoBitmap runs again; parseUserProfile never sets it.
     */
    private transient Bitmap userPhotoBitmap;

    public String content;

    public String url;

    public String isCare;

    public String activityImage;

    public String isSavedPaypassword;

    public String isHaveExpiringGroupCoupon;

    public String mobile;

    public String memberIcon;

    public String gradeName;

    public String points;

    public String balance;

    public String isActivated;

    public boolean isNeedCaptcha;

    public boolean isRiskIntercepted;

    public String balanceAuthorized;

    public String upgradeAmount;

    public String nextGradeName;

    public String nickName;

    public String userNikeName;

    public String isStoreMember;

    /**
     * Another profile attached only through setUserProfile; parseUserProfile leaves it null.
     */
    private UserProfile userProfile;

    public String isBirthdaySetupFinally;

    public String isNewProfile;

    public String gradeImgUrl;

    public String meidouAmount;

    public String meidouTitle;

    public String meidouActivity;

    public String isAuthorized;

    public String authorizedMsg;

    public String virtualAccountStatus;

    public String virtualAccountStatusDesc;

    public String referralCode;

    public String referee;

    public String storeNo;

    public String orgNo;

    private String itemTitle = "";

    public String clubUrl;

    /**
     * 个性签名
     */
    public String userPersonalSign;

    public boolean isStoreUser;

    public String storePoints;

    public String hqmBindTips;

    public String hqmLoginIntroduce;

    public int ttl;

    public int digit;
    public String identifyLevel;
    public String mdShareCode;
    public String mdShareUrl;
    public String appId;

    /**
     * Returns null for a null, empty or "FAIL" reply and otherwise a new profile. The status
     * fields are set before the content check, so a failed reply still carries failReason and
     * failCode.
     */
    public static UserProfile parseUserProfile(String response) {
        if (response == null || response.length() == 0 || "FAIL".equals(response)) {
            return null;
        }
        JsonResult jsResult = new JsonResult(response);
        UserProfile userProfile = new UserProfile();

        userProfile.isSessionExpired = jsResult.getIsSessionExpired();
        userProfile.failReason = jsResult.failReason;
        userProfile.failCode = jsResult.failCode;
        userProfile.isSuccess = jsResult.isSuccess ? "Y" : "N";
        // With no content object the profile holds only its status fields, and every other field
        // keeps its declared default.
        JSONObject jsContent = jsResult.jsContent;
        if (jsContent == null) {
            return userProfile;
        }
        // optString returns "" for a missing key, so these fields become "" rather than null when
        // the key is absent.
        userProfile.points = jsContent.optString("points");
        userProfile.balance = jsContent.optString("balance");
        userProfile.loginName = jsContent.optString("loginName");
        userProfile.gradeName = jsContent.optString("gradeName");
        userProfile.memberIcon = jsContent.optString("memberIcon");
        userProfile.mobile = jsContent.optString("mobile");
        userProfile.profileId = jsContent.optString("profileID");
        userProfile.isSavedPaypassword = jsContent.optString("virtualAccountStatus");
        userProfile.virtualAccountStatus = jsContent.optString("virtualAccountStatus");
        userProfile.virtualAccountStatusDesc = jsContent.optString("virtualAccountStatusDesc");
        userProfile.isHaveExpiringGroupCoupon = jsContent.optString("isHaveExpiringGroupCoupon");
        userProfile.isActivated = jsContent.optString("isActivated");
        // Both flags are true only when the raw value is exactly the string "Y". opt returns the
        // untyped value, so a JSON boolean true or a lowercase "y" gives false.
        userProfile.isNeedCaptcha = "Y".equals(jsContent.opt("isNeedCaptcha")) ? true : false;
        userProfile.isRiskIntercepted = "Y".equals(jsContent.opt("mobileUseDX")) ? true : false;
        userProfile.balanceAuthorized = jsContent.optString("balanceAuthorized");
        userProfile.upgradeAmount = jsContent.optString("upgradeAmount");
        userProfile.nextGradeName = jsContent.optString("nextGradeName");
        userProfile.nickName = jsContent.optString("nikeName");
        userProfile.userNikeName = jsContent.optString("userNikeName");
        userProfile.gender = jsContent.optString("gender");
        userProfile.birthday = jsContent.optString("birthday");
        userProfile.isStoreMember = jsContent.optString("isStoreMember");
        userProfile.totalPoint = jsContent.optString("totalPoint");
        userProfile.profileCecurityLevel = jsContent.optString("profileCecurityLevel");
        userProfile.passwordStrength = jsContent.optString("passwordStrength");
        userProfile.content = jsContent.optString("content");
        userProfile.url = jsContent.optString("url");
        userProfile.activityImage = jsContent.optString("activityImage");
        userProfile.isBirthdaySetupFinally = jsContent.optString("isBirthdaySetupFinally");
        userProfile.isNewProfile = jsContent.optString("isNewProfile");
        userProfile.gradeImgUrl = jsContent.optString("gradeImgUrl");
        userProfile.meidouAmount = jsContent.optString("meidouAmount");
        userProfile.meidouTitle = jsContent.optString("meidouTitle");
        userProfile.meidouActivity = jsContent.optString("meidouActivity");
        userProfile.isAuthorized = jsContent.optString("isAuthorized");
        userProfile.authorizedMsg = jsContent.optString("authorizedMsg");
        userProfile.referralCode = jsContent.optString("referralCode");
        userProfile.referee = jsContent.optString("referee");
        userProfile.storeNo = jsContent.optString("storeNo");
        userProfile.orgNo = jsContent.optString("orgNo");
        userProfile.clubUrl = jsContent.optString("clubUrl");
        userProfile.userPersonalSign = jsContent.optString("userPersonalSign");
        // has() checks presence only, so the key with any value, even "", marks a store user.
        // Without the key, storePoints stays null instead of "".
        userProfile.isStoreUser = jsContent.has("storePoints");
        if (userProfile.isStoreUser) {
            userProfile.storePoints = jsContent.optString("storePoints");
        }
        userProfile.hqmBindTips = jsContent.optString("hqmBindTips");
        userProfile.hqmLoginIntroduce = jsContent.optString("hqmLoginIntroduce");
        // optInt gives 0 when the key is missing or its value is not numeric.
        userProfile.ttl = jsContent.optInt("ttl");
        userProfile.digit = jsContent.optInt("digit");
        userProfile.identifyLevel = jsContent.optString("identifyLevel");
        userProfile.mdShareCode = jsContent.optString("mdShareCode");
        userProfile.mdShareUrl = jsContent.optString("mdShareUrl");
        userProfile.isCare = jsContent.optString("isCare");
        userProfile.appId = jsContent.optString("appId");
        return userProfile;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public Bitmap getUserPhotoBitmap() {
        return userPhotoBitmap;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setUserPhotoBitmap(Bitmap userPhotoBitmap) {
        this.userPhotoBitmap = userPhotoBitmap;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
