/*
 * Collects the login module's server endpoints as string constants, plus one key string. Each
 * endpoint is built by appending a page path to a base URL inherited from AppConstants. Nothing
 * here runs logic; other login code reads these fields when building requests, so changing a path
 * here changes every request that uses it.
 */
package com.cyroza.ecmall.business.login.util;

import com.cyroza.ecmall.core.app.AppConstants;

/**
 * Extends AppConstants so that SERVER_URL and PROM_URL resolve as inherited fields, and callers
 * can reach both the bases and these endpoints through this one class name.
 */
public class Constants extends AppConstants {

    /**
     * A static final String initialized from a literal is a compile-time constant, so Java copies
     * its value into every class that reads it; after changing it, those classes must be
     * recompiled or they keep the old value.
     */
    public static final String PHONE_RECHARGE_SECRET_KEY = "YOUR_PHONE_RECHARGE_SECRET_KEY";

    /**
     * 支付宝钱包快速登录
     */
    public static final String URL_ALIPAY_WALLET_QUICK_LOGIN = SERVER_URL
            + "/profile/quicklogin/alipayWalletQuickLogin.jsp";

    /**
     * 用户自动登录
     */
    public static final String URL_PROFILE_AUTO_LOGIN = SERVER_URL + "/profile/userAutoLogin.jsp";

    /**
     * 手机号是否存在
     */
    public static final String URL_PWDRESET_CHECKUSERNAME = SERVER_URL + "/profile/pwdreset/checkUserName.jsp";

    /**
     * 根据手机验证码，得到token
     */
    public static final String URL_PROFILE_VALIDATE_MOBILE_VERIFICTIONCODE = SERVER_URL
            + "/profile/validateMobileVerifictioncode.jsp";

    /**
     * 验证手机验证码，账户找回
     */
    public static final String URL_VACCOUNT_VALIDATEVERIFYCODE = SERVER_URL + "/profile/vaccount/validateVerifyCode.jsp";

    /**
     * 验证手机验证码，密码重置
     */
    public static final String URL_PWDRESET_VALIDATEVERIFYCODE = SERVER_URL + "/profile/pwdreset/validateVerifyCode.jsp";

    /**
     * 虚拟商品修改手机号
     */
    public static final String URL_GROUPON_VIRTUAL_SET_MOD_MOBILE = SERVER_URL
            + "/groupon/checkout/vritual/changeMobileNum.jsp";

    /**
     * 验证手机验证码
     */
    public static final String URL_PROFILE_VALIDATE_MOBILE_VERIFYCODE = SERVER_URL
            + "/profile/common/validateMobileVerifyCode.jsp";

    /**
     * 找回密码
     */
    public static final String URL_FINDBACK_PASSWORD = SERVER_URL + "/profile/pwdreset/findBackPassword.jsp";

    /**
     * 忘记密码获取登陆密码
     */
    public static final String URL_VACCOUNT_GET_LOGIN_PASSWORD = SERVER_URL
            + "/profile/fastregister/mobileFastRegisterGetPwd.jsp";

    /**
     * 获取手机验证码
     */
    public static final String URL_PROFILE_GENERATE_MOBILE_VERIFICATIONCODE = SERVER_URL
            + "/profile/generateMobileVerifictioncode.jsp";

    /**
     * 获取手机验证码
     */
    public static final String URL_PROFILE_AGAIN_SEND_VERIFICATIONCODE = SERVER_URL
            + "/mprofile/register/sendCode.jsp";

    /**
     * 图片验证码
     */
    public static final String URL_PROFILE_CHECKCODE = SERVER_URL + "/profile/pictureCheckCode.jsp";

    /**
     * 支付宝返回信息签名验证
     */
    public static final String URL_ALIPAY_SIGN = SERVER_URL + "/profile/alipaySign.jsp";

    /**
     * 国美用户登陆
     */
    public static final String URL_ALIPAYLOGIN = SERVER_URL + "/profile/alipayLogin.jsp";

    /**
     * 获取第三方登陆Url
     */
    public static final String URL_THIRD_LOGIN_URL = SERVER_URL + "/profile/quicklogin/quickUrlLogin.jsp";

    /**
     * 获取登陆App标志
     */
    public static final String URL_THIRD_LOGIN_LIST = SERVER_URL + "/profile/quicklogin/quickLoginList.jsp";

    /**
     * 用户登录
     */
    public static final String URL_PROFILE_USER_LOGIN = SERVER_URL + "/profile/userLogin.jsp";

    /**
     * 退出登录
     */
    public static final String URL_PROFILE_USER_LOGINOUT = SERVER_URL + "/profile/userLogout.jsp";

    /**
     * 门店会员登陆
     */
    public static final String URL_PROFILE_STORE_MEMBER_LOGIN = SERVER_URL + "/profile/hqmMobileBind.jsp";

    /**
     * 手机快速注册
     */
    public static final String URL_VACCOUNT_FAST_REGISTER = SERVER_URL + "/profile/fastregister/mobileFastRegister.jsp";

    /**
     * 新版本注册页面
     */
    public static final String URL_NEW_REGISTER = SERVER_URL + "/profile/profileNewRequire/register.jsp";

    /**
     * 返回成员账户,商圈账户和会员等级
     */
    public static final String URL_PROFILE_USER_A = SERVER_URL + "/profile/userProfileA.jsp";

    /**
     * 用户注册
     */
    public static final String URL_PROFILE_USER_REGESTER = SERVER_URL + "/profile/userRegister.jsp";

    /**
     * 请求AES加密的Key
     */
    public static final String URL_SUPPLEMENT_ENCRYPT_KEY = SERVER_URL + "/supplement/encryptKey.jsp";

    /**
     * QQ登录请求wap地址
     */
    public static final String URL_QQ_LOGIN = SERVER_URL + "/profile/qqLogin.jsp";

    /**
     * 新浪微博登录的链接地址
     */
    public static final String URL_SINAWEIBO_LOGIN = SERVER_URL + "/mprofile/quicklogin/sinaLogin.jsp";

    /**
     * 重置密码的链接地址
     */
    public static final String URL_PASSWORD_RESET = SERVER_URL + "/profile/profileNewRequire/hqmPwdRest.jsp";

    /**
     * 更新用户信息 /profile/profileNewRequire/aBillPassInfo.jsp
     */
    public static final String URL_UPDATE = SERVER_URL + "/profile/profileNewRequire/aBillPassInfo.jsp";

    /**
     * 更新用户头像等 /profile/profileNewRequire/userAuthorize.jsp
     */
    public static final String URL_UPDATE_SETTING = SERVER_URL + "/profile/profileNewRequire/userAuthorize.jsp";

    /**
     * 绑定手机验证码 /profile/profileNewRequire/snsBindMobilevalidateCode.jsp
     */
    public static final String URL_BINDPHONECODE = SERVER_URL
            + "/profile/profileNewRequire/snsBindMobilevalidateCode.jsp";
    /**
     * 发送验证码 /profile/profileNewRequire/snsBindMobileSendCode.jsp
     */
    public static final String URL_GETHPHONECODE = SERVER_URL + "/profile/profileNewRequire/snsBindMobileSendCode.jsp";

    /**
     * 获取环信token /profile/profileNewRequire/getImToken.jsp
     */
    public static final String URL_PLUS_IMTOKEN = SERVER_URL + "/profile/profileNewRequire/getImToken.jsp"; 
    /**
     * 国美食服
     */
    public static final String URL_MODIFY_USERINFO= SERVER_URL + "/profile/memberNewRequire/modifyGPUserInfo.jsp";

    /**
     * 短信快捷登录 /profile/profileNewRequire/fastLogin.jsp
     */
    public static final String URL_FAST_LOGIN = SERVER_URL + "/profile/profileNewRequire/fastLogin.jsp";

    /**
     * 检查一键登录 /profile/profileNewRequire/syLoginInit.jsp
     */
    public static final String URL_CHECK_ONE_KEY_LOGIN_VALIDATION = SERVER_URL
            + "/profile/profileNewRequire/syLoginInit.jsp";

    /**
     * 一键登录 /profile/profileNewRequire/syLogin.jsp
     */
    public static final String URL_ONE_KEY_LOGIN = SERVER_URL + "/profile/profileNewRequire/syLogin.jsp";

    /**
     * 提升密码强度的 /profile/profileNewRequire/hqm/updatePassWord.jsp
     */
    public static final String URL_UPGRADE_PASSWORD = SERVER_URL + "/profile/profileNewRequire/hqm/updatePassWord.jsp";

    /**
     * 取消验证码的 /profile/profileNewRequire/hqm/updatePassWord.jsp
     */
    public static final String URL_CANCEL_VER_CODE = SERVER_URL + "/profile/profileNewRequire/hqm/updatePassWord.jsp";

    /**
     * 强制绑定手机：发送验证码接口 
     */
    public static final String URL_GET_FORCE_BIND_PHONECODE =
            SERVER_URL + "/profile/profileNewRequire/forceBindMobile/sendMobileVerifictioncode.jsp";
    /**
     * 强制绑定手机：确定绑定 
     */
    public static final String URL_FORCE_BIND_PHONE =
            SERVER_URL + "/profile/profileNewRequire/forceBindMobile/validateMobileVerifictioncode.jsp";

    /**
     * Constants.SERVER_URL names the same inherited field as the bare SERVER_URL used above, so
     * the qualifier changes nothing. The concatenated value is computed once, at compile time or
     * class initialization, and does not follow later changes to the base.
     */
    public static final String WECHAT_LOGIN_URL = Constants.SERVER_URL + "/profile/quicklogin/wechatQuickLoginRedirect.jsp";
    
    /**
     * First of three endpoints under the same /mprofile/quicklogin path that differ only in the
     * final page, so a change to the shared path must be made in all three.
     */
    public static final String URL_BIND_GOME_ACCOUNT_GET_GODE = Constants.SERVER_URL + "/mprofile/quicklogin/sendBindCode.jsp";
    public static final String URL_BIND_GOME_ACCOUNT_VERIFY_CODE = Constants.SERVER_URL +"/mprofile/quicklogin/validateBindCode.jsp";
    /**
     * Last of that group; like all the endpoints here it is a plain string with no parameters, so
     * the caller must append or post any request values itself.
     */
    public static final String URL_CONTINUE_BIND_GOME_ACCOUNT = Constants.SERVER_URL +"/mprofile/quicklogin/continueBindCode.jsp";
    
    /**
     * Unlike every other endpoint here, this one is built on PROM_URL, a separate inherited base,
     * so it follows that base rather than SERVER_URL.
     */
    public static final String URL_LOGIN_ICON_IMG = PROM_URL + "/promotion/promsdata/channelGomeLoginLogo.jsp";
    
    
    /**
     * Uses a different base and path than URL_LOGIN_ICON_IMG despite the shared name; the two are
     * independent fields, and each caller chooses which one to request.
     */
    public static final String URL_LOGIN_ICON_IMG_V2 = Constants.SERVER_URL + "/mprofile/quicklogin/getLogoLogin.jsp";
    
    /**
     * 定向登录h5页面校验app是否已经登录过
     */
    public static final String URL_LOGIN_AUTH_CHECK_APP = Constants.SERVER_URL + "/mprofile/auth/checkApp.jsp";
    /**
     * 定向登录h5页面获取短期凭证shortToken
     */
    public static final String URL_LOGIN_AUTH_GET_SHORT_TOKEN = Constants.SERVER_URL + "/mprofile/auth/getShortToken.jsp";
    
}
