/*
 * Holds app-wide state in one eagerly created instance plus many static fields. Instance fields
 * such as cookieMap, location data and shop state are reached through getInstance(), while user
 * login fields are static and are read or written directly. cleanUserInfo resets the static login
 * fields, and clearUserShopInfo resets the shop fields on the single instance. Two static methods
 * pick service names from the build flag in GBuildConfig, and the string constants give fixed
 * names to keys.
 */
package com.cyroza.ecmall.core.app;

import com.cyroza.core.GBuildConfig;

import java.util.concurrent.ConcurrentHashMap;

public class GlobalConfig {
    /**
     * Created when the class loads, and the constructor is private, so getInstance always hands
     * out this same object.
     */
    private static GlobalConfig config = new GlobalConfig();
    //cookie
    public ConcurrentHashMap<String, String> cookieMap = new ConcurrentHashMap<>();

    //ATG
    public String scn = "";
    public static final String COOKIE_INFO_KEY = "gome_cookie";
    public static final String SCN = "SCN";
    public String cookieInfo = "";
    public String userConfirm = "";
    public String userId = "";
    public static final String DYN_USER_CONFIRM = "DYN_USER_CONFIRM";
    public static final String DYN_USER_ID = "DYN_USER_ID";


    //用户信息userId
    public static String profileId;
    //用户名
    public static String userName;
    //会员图标
    public static String memberIcon;
    //会员等级
    public static String gradeName;
    //电话
    public static String mobile;
    public static String fastLoginPhoneCode;
    // 是否是会员
    public static boolean isStoreMember;
    //是否是专家
    public static boolean isExpert;
    //账户状态
    public static String virtualAccountStatus;
    //是否登录
    public static boolean isLogin;
    //创建订单反欺诈token
    public static String riskToken = "";

    /**
     * These status codes are kept as strings, matching the String type of virtualAccountStatus.
     */
    public static final String VIRTUALACCOUNTSTATUS_SETTING_PAY_PASSWORD = "1";//设置支付密码
    public static final String VIRTUALACCOUNTSTATUS_ACCOUNT_ACTIVATION = "0";//激活
    public static final String VIRTUALACCOUNTSTATUS_ACCOUNT_FREEZE = "-1";//冻结
    public static final String VIRTUALACCOUNTSTATUS_ACCOUNT_NO_ACTIVATION = "-2";//未激活

    //昵称
    public static String nickName;
    //是否已经激活过邦邦
    @Deprecated
    public static String isActivated;
    //邦邦一代二代标志；1是一代，其他是二代
    public static String isNewProfile;
    //是否登录过
    public static boolean isRegister;
    //是否可以被关注
    public static String isCare;
    public static String referralCode;
    public static String storeId;
    public static String orgNo;
    /**
     * Starts false and is set back to false by cleanUserInfo.
     */
    public static boolean isThreadLogin = false;

    /**
     * 登录方式标记
     */
    public static final String THIRD_LOGINT_FLAG = "third_login_flag";
    public static final String USER_INFO_KEY = "user_info";
    public static final String IS_FIRST_LOGIN = "isFirstLogin";
    public static final String IS_AUTO_LOGIN = "isAutoLogin";
    public static final String USER_NAME = "userName";
    public static final String PASSWORD = "password";

    public static final String IS_FIRST_RUN = "isFirstRun";
    public static final String IS_FIRST_USE = "isFirstUse";
    public static final String IS_LAUNCH_PERM = "isLaumchPerm";

    /**
     * 用户同意权利公示
     */
    public static final String IS_AGREEMENT = "isAgreement";
    public String big_atgMobile;
    public static final String BIG_ATGMOBILE = "BIGipServerpool_atgmobile";

    public static final String APP_NAME = "GomePlus";

    // 设备指纹
    public static String deviceFingerprin;

    /**
     * 店铺ID
     */
    public long shopId = -1;
    /**
     * 是否经营资质（商家入驻）
     */
    public int merchantStatus;

    //当前店铺是否开启营业状态（商家拍照功能）
    public int shopStatus = -1;

    public static final String SHIOP_STATUS = "shop_status";

    //上次绑定的店铺ID
    public static String switchStoreId;

    /**
     * 置顶导航相关
     */
    public static final String CLASS_NAME = "className";
    /**
     * Default to empty strings rather than null, and cleanUserInfo does not reset them.
     */
    public static String shareUid = "";
    public static String shareStid = "";

    /**
     * 是否为低质量渠道 1：是  ；0：否（默认）
     */
    public static int isLowQuality = -1;

    /**
     * Instance fields that stay 0.0 or null until a caller assigns them, and no method here clears
     * them.
     */
    public double lat;
    public double log;
    public double cityCode;
    public String cityName;
    public String errorName; // 地址信息错误提示信息
    public String dependentLocalityName;//县级城市名称


    /**
     * 供应商平台服务空间
     * 邦邦金蛋: app-bangbang
     * 公共:app-shangcheng
     */
    public static final String getAppCtxName() {
        // The build flag is read again on each call, so the result follows GBuildConfig's current
        // isAssist value.
        return GBuildConfig.getInstance().isAssist() ? "app-bangbang" : "app-shangcheng";
    }

    /**
     * 供应商平台服务空间
     * 邦邦金蛋: gomebangbang
     * 公共:gomeplus
     */
    public static final String getAppUaName() {
        return GBuildConfig.getInstance().isAssist() ? "gomebangbang" : "gomeplus";
    }

    /**
     * Returns the same instance on every call, so writes to instance fields are shared by all
     * callers.
     */
    public static GlobalConfig getInstance() {
        return config;
    }

    /**
     * Private so that no code outside this class can create a second instance next to config.
     */
    private GlobalConfig() {
    }

    /**
     * OAID
     */
    public static String oaid;
    /**
     * UUID
     */
    public static String uuid;


    /**
     * 清除用户信息
     */
    public static void cleanUserInfo() {
        // Only the fields listed below are reset. Static fields such as riskToken,
        // fastLoginPhoneCode, switchStoreId, oaid and uuid keep their values. Instance fields such
        // as cookieMap, userId and shopId are also left untouched.
        profileId = null;
        userName = null;
        memberIcon = null;
        gradeName = null;
        mobile = null;
        isStoreMember = false;
        virtualAccountStatus = null;
        nickName = null;
        isActivated = null;
        isNewProfile = null;
        referralCode = null;
        storeId = null;
        orgNo = null;
        isLogin = false;
        isExpert = false;
        isThreadLogin = false;
        isRegister = false;
        isCare = null;
    }

    /**
     * Writes through the static config rather than this, which has the same effect because only
     * one instance exists. The values -1, 0 and -1 match the fields' initial values.
     */
    public void clearUserShopInfo() {
        config.shopId = -1;
        config.merchantStatus = 0;
        config.shopStatus = -1;
    }
}
