package com.cyroza.mobile.login;

import com.cyroza.ecmall.business.login.bean.UserProfile;

import java.io.Serializable;

/**
 * What a login hands back to the host (LoginManager.LoginListener) and between the login screens
 * (Intent extra "JUMP_LOGIN_RESULT_KEY"): whether it succeeded, how (loginType: 101 password,
 * 102 SMS, 103 register, 104 auto, 201-209 third party and upgrade, 210 one-key) and who.
 */
public class LoginResult implements Serializable {
    /**
     * Fixed, so a result still reads back from an Intent extra after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    public boolean isSuccess;
    public int loginType;
    public String loginName;
    public String mobile;

    /**
     * loginName and mobile stay null until set; getResult fills them only when there is a profile.
     */
    public LoginResult(boolean isSuccess, int loginType) {
        this.isSuccess = isSuccess;
        this.loginType = loginType;
    }

    /**
     * The result of a login answered with this profile; a missing profile or one the server did
     * not mark "Y" is a failed login.
     */
    public static LoginResult getResult(UserProfile profile, int loginType) {
        if (profile == null) {
            return new LoginResult(false, loginType);
        }
        // "Y" in any case counts as success; a null flag or any other text is a failure.
        LoginResult result = new LoginResult("Y".equalsIgnoreCase(profile.isSuccess), loginType);
        result.loginName = profile.loginName;
        result.mobile = profile.mobile;
        return result;
    }
}
