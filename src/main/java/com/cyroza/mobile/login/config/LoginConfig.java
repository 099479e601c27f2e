/*
 * Holds the settings for the main login screen as a mutable bean: a caller fills it through
 * setters and login code reads them back through getters, with no validation or derived values in
 * between. The fields cover channel identifiers, colors and images for the login and get-code
 * buttons in normal, pressed and disabled states, checkbox images, five login-mode switches, and
 * public key strings read directly. The user-agent version is the one value not kept per instance,
 * because it lives in a static field of LoginConstants.
 */
package com.cyroza.mobile.login.config;

import com.cyroza.mobile.login.LoginConstants;

/**
 * Final, so no subclass can add settings; the inherited enable flag is the channel-wide switch,
 * alongside the finer mode switches below.
 */
public final class LoginConfig extends BaseLoginConfig {

    /**
     * Set through setCTX and returned unchanged by getCTX; null until set.
     */
    private String CTX;                                         //调用渠道号
    private String invokeParam;                                 //调用参数
    /**
     * Colors come in two forms, String fields such as this one and int fields such as
     * globalThemeTextColor; unset int colors read as 0, not null.
     */
    private String globalTextColor;                             //全局字体颜色
    private int globalThemeTextColor;                              //主题色
    /**
     * Starts false, unlike the five login-mode switches below, which start true.
     */
    private boolean isShowGomeAccountTips = false;              // 登录成功是否显示气泡提示
    /**
     * Float with default 0.0f; the setter and getter keep the field's spelling.
     */
    private float protocalMoveDistane;                          // 协议移动边界

    /**
     * The logo is held both as an int and as a String path, each with its own setter, so setting
     * one never clears the other.
     */
    private int logoImage;                                   // logo图片
    private String logoImagePath;                               // logo图片路径

    /**
     * App ID and certificate path are stored exactly as given; nothing here checks that the path
     * exists.
     */
    private String loginAppID;                                  // APPID
    private String loginCertPath;                               // 证书

    /**
     * The three text-color states are set together by setLoginButtonTextColor in normal, pressed,
     * disable order but read by three separate getters.
     */
    private String loginButtonTextNormalColor;                  // 登录(注册)按钮文字常态
    private String loginButtonTextPressedColor;                 // 登录(注册)按钮文字点击态
    private String loginButtonTextDisableColor;                 // 登录(注册)按钮文字不可用

    /**
     * Background triple set together by setLoginButtonBgColor in normal, pressed, disable order.
     */
    private String loginButtonBgNormalColor;                    // 登录(注册)按钮文字背景常态
    private String loginButtonBgPressedColor;                   // 登录(注册)按钮文字背景点击态
    private String loginButtonBgDisableColor;                   // 登录(注册)按钮文字背景不可用

    /**
     * Stored by setLoginButtonTitle but read back through getButtonText, so the getter name does
     * not match the field.
     */
    private String loginButtonTitle;                            // 登录(注册)按钮标题

    /**
     * Set together by setButtonImage in normal, pressed, disable order; each reads 0 until set.
     */
    private int buttonNormallImage;                          // 登录/注册常态图片
    private int buttonPressedImage;                          // 登录/注册点击图片
    private int buttonDisableImage;                          // 登录/注册不可用图片

    /**
     * Set together by setButtoTextColor in normal, pressed, disable order.
     */
    private int buttonNormalTextColor;                       // 登录/注册常态字体颜色
    private int buttonPressedTextColor;                      // 登录/注册点击字体颜色
    private int buttonDisableTextColor;                      // 登录/注册不可用字体颜色

    private String getCodeButtonTextNormalColor;                // 获取验证码常态
    private String getCodeButtonTextPressedColor;               // 获取验证码点击
    private String getCodeButtonTextDisableColor;               // 获取验证码不可用

    private String getCodeButtonbgNormalColor;                  // 获取验证码背景常态
    private String getCodeButtonbgPressedColor;                 // 获取验证码背景点击
    private String getCodeButtonbgDisableColor;                 // 获取验证码背景不可用

    /**
     * Unlike the login-button image triple, setGetCodeImage takes these in normal, disable,
     * pressed order, so callers pass the pressed image last.
     */
    private int getCodeNormallImage;                         // 获取验证码常态图片
    private int getCodePressedImage;                         // 获取验证码点击图片
    private int getCodeDisableImage;                         // 获取验证码不可用图片

    /**
     * setGetCodeTextColor also takes these in normal, disable, pressed order.
     */
    private int getCodeNormalTextColor;                      // 获取验证码常态字体颜色
    private int getCodePressedTextColor;                     // 获取验证码点击字体颜色
    private int getCodeDisableTextColor;                     // 获取验证码不可用字体颜色

    /**
     * Set as an unchecked/checked pair by setCheckboxImage; the String path pair below is set
     * separately by setCheckboxImagePath.
     */
    private int checkboxNormalImage;                         // 勾选框常态图片
    private int checkboxCheckedImage;                        // 勾选框选中图片

    private String checkboxNormalImagePath;                     // 勾选框常态图片地址
    private String checkboxCheckedImagePath;                    // 勾选框选中图片地址


    /**
     * Every mode switch defaults to true, so each mode is on until its setter turns it off; within
     * this class they are independent of each other and of the inherited enable flag.
     */
    private boolean isEnableThirdLogin = true;                   // 是否开启第三方登录
    private boolean isOpenUserNameLogin = true;                  // 是否开启用户名登录
    private boolean isOpenPhoneMessageLogin = true;              // 是否开启手机信息登录
    private boolean isOpenMobileOneKeyLogin = true;              // 是否开启手机本机号码一键登录
    private boolean isOpenRegister = true;                       // 是否开启注册

    /**************移动一键登录秘钥*****************/
    public String loginKey;                                     // 登录KEY
    /**
     * These key fields are public with no accessors, so callers read and write them directly; each
     * stays null until assigned.
     */
    public String privateKey;                                   // 私钥
    /**************快速登录秘钥*********************/
    public String fastLoginAesKey;                              // 快速登录AES秘钥
    public String fastLoginMd5Key;                              // 快速登录MD5秘钥
    /**************手机号登录秘钥*******************/
    public String loginDesKey;                                  // 登录DES秘钥
    public String newRegisterAesKey;                            // 注册AES秘钥
    public String newRegisterMd5Key;                            // 注册MD5秘钥
    /**************免积分登录判断是否支持积分登录秘钥**************/
    public String findPasswordKey;                              // 查询是否支持寻回密码秘钥


    /**
     * Public flag with no accessor; false until assigned.
     */
    public boolean jumpInterest;
    /**
     * True unless setOpenUserNameLogin(false) has run.
     */
    public boolean isOpenUserNameLogin() {
        return isOpenUserNameLogin;
    }

    /**
     * Setters for the mode switches drop the field's "is" prefix, while the getters keep it, as
     * with isOpenUserNameLogin.
     */
    public void setOpenUserNameLogin(boolean openUserNameLogin) {
        isOpenUserNameLogin = openUserNameLogin;
    }

    public boolean isOpenPhoneMessageLogin() {
        return isOpenPhoneMessageLogin;
    }

    public void setOpenPhoneMessageLogin(boolean openPhoneMessageLogin) {
        isOpenPhoneMessageLogin = openPhoneMessageLogin;
    }

    public boolean isOpenMobileOneKeyLogin() {
        return isOpenMobileOneKeyLogin;
    }

    public void setOpenMobileOneKeyLogin(boolean openMobileOneKeyLogin) {
        isOpenMobileOneKeyLogin = openMobileOneKeyLogin;
    }

    public boolean isOpenRegister() {
        return isOpenRegister;
    }

    public void setOpenRegister(boolean openRegister) {
        isOpenRegister = openRegister;
    }

    public boolean isEnableThirdLogin() {
        return isEnableThirdLogin;
    }

    public void setEnableThirdLogin(boolean enableThirdLogin) {
        isEnableThirdLogin = enableThirdLogin;
    }

    /**
     * 用户中心渠道
     *
     * @param CTX
     */
    public void setCTX(String CTX) {
        // Stores the value as given, null included.
        this.CTX = CTX;
    }

    public void setInvokeParam(String invokeParam) {
        this.invokeParam = invokeParam;
    }

    public void setGlobalTextColor(String globalTextColor) {
        this.globalTextColor = globalTextColor;
    }

    /**
     * 设置主题色
     * @param globalThemeTextColor
     */
    public void setGlobalThemeTextColor(int globalThemeTextColor){
        // Stored as an int, separate from the String globalTextColor.
        this.globalThemeTextColor = globalThemeTextColor;
    }


    /**
     * Writes a static field in LoginConstants, not this instance, so the last call from any
     * LoginConfig wins and every instance sees the same value.
     */
    public void setUserAgentVersion(String version) {
        LoginConstants.LOG_SDK_VERSION = version;
    }

    public void setShowGomeAccountTips(boolean showGomeAccountTips) {
        isShowGomeAccountTips = showGomeAccountTips;
    }

    public void setProtocalMoveDistane(float protocalMoveDistane) {
        this.protocalMoveDistane = protocalMoveDistane;
    }

    public void setLogoImage(int logoImage) {
        this.logoImage = logoImage;
    }

    public void setLogoImagePath(String logoImagePath) {
        this.logoImagePath = logoImagePath;
    }

    public void setLoginAppID(String loginAppID) {
        this.loginAppID = loginAppID;
    }

    public void setLoginCertPath(String loginCertPath) {
        this.loginCertPath = loginCertPath;
    }

    /**
     * Example: setLoginButtonTextColor(n, p, d) makes getLoginButtonTextPressedColor return p;
     * passing null for one state stores null for only that state.
     */
    public void setLoginButtonTextColor(String loginButtonTextNormalColor, String loginButtonTextPressedColor, String loginButtonTextDisableColor) {
        this.loginButtonTextNormalColor = loginButtonTextNormalColor;
        this.loginButtonTextPressedColor = loginButtonTextPressedColor;
        this.loginButtonTextDisableColor = loginButtonTextDisableColor;
    }

    public void setLoginButtonBgColor(String loginButtonBgNormalColor, String loginButtonBgPressedColor, String loginButtonBgDisableColor) {
        this.loginButtonBgNormalColor = loginButtonBgNormalColor;
        this.loginButtonBgPressedColor = loginButtonBgPressedColor;
        this.loginButtonBgDisableColor = loginButtonBgDisableColor;
    }

    public void setLoginButtonTitle(String loginButtonTitle) {
        this.loginButtonTitle = loginButtonTitle;
    }

    public void setButtonImage(int buttonNormallImage, int buttonPressedImage, int buttonDisableImage) {
        this.buttonNormallImage = buttonNormallImage;
        this.buttonPressedImage = buttonPressedImage;
        this.buttonDisableImage = buttonDisableImage;
    }

    /**
     * The method name lacks an "n" in "Button"; order is normal, pressed, disable, matching
     * setButtonImage.
     */
    public void setButtoTextColor(int buttonNormalTextColor, int buttonPressedTextColor, int buttonDisableTextColor) {
        this.buttonNormalTextColor = buttonNormalTextColor;
        this.buttonPressedTextColor = buttonPressedTextColor;
        this.buttonDisableTextColor = buttonDisableTextColor;
    }

    public void setGetCodeButtonTextColor(String getCodeButtonTextNormalColor, String getCodeButtonTextPressedColor, String getCodeButtonTextDisableColor) {
        this.getCodeButtonTextNormalColor = getCodeButtonTextNormalColor;
        this.getCodeButtonTextPressedColor = getCodeButtonTextPressedColor;
        this.getCodeButtonTextDisableColor = getCodeButtonTextDisableColor;
    }

    public void setGetCodeButtonbgColor(String getCodeButtonbgNormalColor, String getCodeButtonbgPressedColor, String getCodeButtonbgDisableColor) {
        this.getCodeButtonbgNormalColor = getCodeButtonbgNormalColor;
        this.getCodeButtonbgPressedColor = getCodeButtonbgPressedColor;
        this.getCodeButtonbgDisableColor = getCodeButtonbgDisableColor;
    }

    /**
     * Parameter order is normal, disable, pressed: setGetCodeImage(a, b, c) makes
     * getGetCodeDisableImage return b and getGetCodePressedImage return c.
     */
    public void setGetCodeImage(int getCodeNormallImage, int getCodeDisableImage, int getCodePressedImage) {
        this.getCodeNormallImage = getCodeNormallImage;
        this.getCodeDisableImage = getCodeDisableImage;
        this.getCodePressedImage = getCodePressedImage;
    }

    /**
     * Same normal, disable, pressed order as setGetCodeImage: setGetCodeTextColor(a, b, c) makes
     * getGetCodePressedTextColor return c.
     */
    public void setGetCodeTextColor(int getCodeNormalTextColor, int getCodeDisableTextColor, int getCodePressedTextColor) {
        this.getCodeNormalTextColor = getCodeNormalTextColor;
        this.getCodeDisableTextColor = getCodeDisableTextColor;
        this.getCodePressedTextColor = getCodePressedTextColor;
    }

    public void setCheckboxImage(int checkboxNormalImage, int checkboxCheckedImage) {
        this.checkboxNormalImage = checkboxNormalImage;
        this.checkboxCheckedImage = checkboxCheckedImage;
    }

    /**
     * Paths are kept apart from the int images of setCheckboxImage; setting one pair leaves the
     * other unchanged.
     */
    public void setCheckboxImagePath(String checkboxNormalImagePath, String checkboxCheckedImagePath) {
        this.checkboxNormalImagePath = checkboxNormalImagePath;
        this.checkboxCheckedImagePath = checkboxCheckedImagePath;
    }

    public String getCTX() {
        return CTX;
    }

    public String getInvokeParam() {
        return invokeParam;
    }

    public String getGlobalTextColor() {
        return globalTextColor;
    }

    public int getGlobalThemeTextColor() {
        return globalThemeTextColor;
    }

    /**
     * Reads the shared static, so it can return a version set through another LoginConfig
     * instance.
     */
    public String getUserAgentVersion() {
        return LoginConstants.LOG_SDK_VERSION;
    }

    public boolean isShowGomeAccountTips() {
        return isShowGomeAccountTips;
    }

    public float getProtocalMoveDistane() {
        return protocalMoveDistane;
    }

    public int getLogoImage() {
        return logoImage;
    }

    public String getLogoImagePath() {
        return logoImagePath;
    }

    public String getLoginAppID() {
        return loginAppID;
    }

    public String getLoginCertPath() {
        return loginCertPath;
    }

    public String getLoginButtonTextNormalColor() {
        return loginButtonTextNormalColor;
    }

    public String getLoginButtonTextPressedColor() {
        return loginButtonTextPressedColor;
    }

    public String getLoginButtonTextDisableColor() {
        return loginButtonTextDisableColor;
    }

    public String getLoginButtonBgNormalColor() {
        return loginButtonBgNormalColor;
    }

    public String getLoginButtonBgPressedColor() {
        return loginButtonBgPressedColor;
    }

    public String getLoginButtonBgDisableColor() {
        return loginButtonBgDisableColor;
    }

    /**
     * Returns the value stored by setLoginButtonTitle; null if that was never called.
     */
    public String getButtonText() {
        return loginButtonTitle;
    }

    public int getButtonNormallImage() {
        return buttonNormallImage;
    }

    public int getButtonPressedImage() {
        return buttonPressedImage;
    }

    public int getButtonDisableImage() {
        return buttonDisableImage;
    }

    public int getButtonNormalTextColor() {
        return buttonNormalTextColor;
    }

    public int getButtonPressedTextColor() {
        return buttonPressedTextColor;
    }

    public int getButtonDisableTextColor() {
        return buttonDisableTextColor;
    }

    public String getGetCodeButtonTextNormalColor() {
        return getCodeButtonTextNormalColor;
    }

    public String getGetCodeButtonTextPressedColor() {
        return getCodeButtonTextPressedColor;
    }

    public String getGetCodeButtonTextDisableColor() {
        return getCodeButtonTextDisableColor;
    }

    public String getGetCodeButtonbgNormalColor() {
        return getCodeButtonbgNormalColor;
    }

    public String getGetCodeButtonbgPressedColor() {
        return getCodeButtonbgPressedColor;
    }

    public String getGetCodeButtonbgDisableColor() {
        return getCodeButtonbgDisableColor;
    }

    /**
     * Returns 0 until setGetCodeImage has run.
     */
    public int getGetCodeNormallImage() {
        return getCodeNormallImage;
    }

    public int getGetCodePressedImage() {
        return getCodePressedImage;
    }

    public int getGetCodeDisableImage() {
        return getCodeDisableImage;
    }

    public int getGetCodeNormalTextColor() {
        return getCodeNormalTextColor;
    }

    public int getGetCodePressedTextColor() {
        return getCodePressedTextColor;
    }

    public int getGetCodeDisableTextColor() {
        return getCodeDisableTextColor;
    }

    public int getCheckboxNormalImage() {
        return checkboxNormalImage;
    }

    public int getCheckboxCheckedImage() {
        return checkboxCheckedImage;
    }

    public String getCheckboxNormalImagePath() {
        return checkboxNormalImagePath;
    }

    /**
     * Returns null until setCheckboxImagePath has run.
     */
    public String getCheckboxCheckedImagePath() {
        return checkboxCheckedImagePath;
    }

}
