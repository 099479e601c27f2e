/*
 * Shows a row of third-party login entries fetched from the server and runs the chosen login
 * through the WeChat, QQ, Sina Weibo or Alipay SDK, or through a follow-up activity. The
 * constructor sets up only the SDKs whose classes can be loaded, inflates the layout and starts
 * GetThirdLoginListTask. That task's response fills thirdLoginList, from which addThirdViews
 * builds at most SPLIT_POINT icons and sends the rest to a bottom sheet. QQ, Alipay and Weibo each
 * get a token from their SDK, send it to the server through a task, and meet in
 * handleLocalLoginResult. That method either opens a phone-binding screen or calls
 * thirdLoginSuccessful to store cookies and load the profile. Screens started here return through
 * onActivityResult, and successful profile loads end in dispatchClass; because the code casts
 * mContext to LoginActivity throughout, the view must be hosted by one.
 */
package com.cyroza.ecmall.business.login.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.AuthTask;
import com.cyroza.ecmall.business.login.LoginActivity;
import com.cyroza.ecmall.business.login.adapter.ThirdLoginAdapter;
import com.cyroza.ecmall.business.login.bean.AlipayLoginResponse;
import com.cyroza.ecmall.business.login.bean.AlipaySign;
import com.cyroza.ecmall.business.login.bean.AuthResult;
import com.cyroza.ecmall.business.login.bean.QQLoginInfo;
import com.cyroza.ecmall.business.login.bean.QQLoginResponse;
import com.cyroza.ecmall.business.login.bean.QQUserInfo;
import com.cyroza.ecmall.business.login.bean.SinaWeiboLoginResponse;
import com.cyroza.ecmall.business.login.bean.ThirdLogin;
import com.cyroza.ecmall.business.login.bean.ThirdLoginResponse;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.layout.ThirdLoginView;
import com.cyroza.ecmall.business.login.task.AlipayLoginTask;
import com.cyroza.ecmall.business.login.task.DownLoadPicTask;
import com.cyroza.ecmall.business.login.task.GetAlipaySignTask;
import com.cyroza.ecmall.business.login.task.GetThirdLoginListTask;
import com.cyroza.ecmall.business.login.task.ProfileTask;
import com.cyroza.ecmall.business.login.task.QQLoginTask;
import com.cyroza.ecmall.business.login.task.SinaWeiboLoginTask;
import com.cyroza.ecmall.business.login.ui.activity.LoginBindPhoneActivity;
import com.cyroza.ecmall.business.login.ui.activity.LoginForceBindPhoneActivity;
import com.cyroza.ecmall.business.login.ui.activity.StoreMemberLoginActivity;
import com.cyroza.ecmall.business.login.ui.activity.ThirdLoginActivity;
import com.cyroza.ecmall.business.login.util.CallPhoneDialogUtil;
import com.cyroza.ecmall.business.login.util.LoginAccountInfoConstants;
import com.cyroza.ecmall.business.login.util.LoginAnalysisUtil;
import com.cyroza.ecmall.business.login.util.ProfileUtil;
import com.cyroza.ecmall.business.login.util.UserProfileUpdateUtils;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.task.response.BaseResponse;
import com.cyroza.ecmall.core.util.BDebug;
import com.cyroza.ecmall.core.util.device.MobileDeviceUtil;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.ecmall.core.util.view.CustomDialog;
import com.cyroza.ecmall.login.R;
import com.cyroza.ecmall.login.auth.util.AuthLoginUtils;
import com.cyroza.mobile.login.ActionSheet;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.login.LoginResult;
import com.cyroza.mobile.login.LoginType;
import com.cyroza.mobile.widget.toast.ToastUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LoginThridView extends LinearLayout {
    private final String TAG = "LoginThridView";
    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayout thirdLayout;
    private IWXAPI api;
    private LinearLayout thirdLayoutAll;
    private Tencent mTencent;
    /**
     * Parsed QQ authorisation reply, kept between qqLoginListener and qqUserInfoListener; the
     * second listener does nothing while this is null.
     */
    private QQLoginInfo mQQLoginInfo = null;

    private ActionSheet thirdLoginDialog;
    /**
     * Server-supplied entries, filtered and possibly given a "more" entry by addThirdViews; click
     * handlers and clickMoreView index into this same list.
     */
    private List<ThirdLogin> thirdLoginList;
    /**
     * Text shown in the "more" sheet, with highlightContent as the tappable part; both are
     * replaced on every list load.
     */
    private String announcement;
    private String highlightContent;
    /**
     * QQ登录授权
     */
    public IUiListener qqLoginListener;
    /**
     * QQ登录获取用户信息
     */
    public IUiListener qqUserInfoListener;

    /**
     * Fully qualified SDK class names probed through isPresent, so each SDK is used only when its
     * library is on the classpath.
     */
    private static final String CLASS_IWXAPI = "com.tencent.mm.opensdk.openapi.IWXAPI";
    private static final String CLASS_TENCENT = "com.tencent.tauth.Tencent";
    private static final String CLASS_IWBAPI = "com.sina.weibo.sdk.openapi.IWBAPI";
    private static final String CLASS_ALIAUTHTASK = "com.alipay.sdk.app.AuthTask";
    public static final String LOGIN_ACTION = "loginSuccess";

    /**
     * 第三方登录code码，如果类元素发生变化，修改此处
     */
    private static final String THIRD_LOGIN_CODE = "quickLoginCode";
    private static final String THIRD_LOGIN_NAME = "quickLoginName";
    /**
     * Number of icon slots in the row: the row width is split into this many cells, and when more
     * entries exist the last slot becomes "more".
     */
    public static final int SPLIT_POINT = 5;


    /**
     * 控制是新浪微博授权登录结果的回调
     */
    private boolean clickSinaWeibo = false;
    /**
     * Weibo API handle, created lazily by initSinaWeiboSdk wherever it may still be null, since
     * the availability check and the click both need it.
     */
    private IWBAPI mWBAPI;
    /**
     * 支付宝用参数
     */
    private AuthResult mAuthResult;
    /**
     * Message.what used to carry the Alipay auth result from the worker thread to mHandler.
     */
    private static final int SDK_AUTH_FLAG = 1;
    /**
     * Sign string from the server, read by the Alipay worker thread in toLoginAlipayAuth.
     */
    private AlipaySign mAlipaySignInfo;

    public LoginThridView(Context context) {
        this(context, null);
    }

    public LoginThridView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors funnel here; the SDK setup must run before thirdLayoutInit because the list
     * filter in getThirdLoginClassFinder reads mWBAPI.
     */
    public LoginThridView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // When third-party login is switched off the view hides itself and skips all setup, so its
        // fields and layout stay unset.
        if (!LoginManager.getLoginManager().isEnableThirdLogin()) {
            setVisibility(GONE);
            return;
        }
        initData();
        initView();
        thirdLayoutInit();
    }



    /**
     * 从 Intent 中取出登录结果并分发
     *
     * @param intent
     */
    private void dispatchClass4Intent(Intent intent) {
        // Starts as null so a missing intent or extra still reaches dispatchClass, which marks the
        // user as logged in either way.
        LoginResult loginresult = null;
        if (intent != null) {
            Serializable serializableExtra = intent.getSerializableExtra("JUMP_LOGIN_RESULT_KEY");
            if (serializableExtra != null)
                loginresult = (LoginResult) serializableExtra;
        }
        dispatchClass(loginresult);
    }


    /**
     * Drops every entry whose loginCode is reported unavailable; null entries are kept.
     */
    private void remoteThridType() {
        List<String> annot = getThirdLoginClassFinder();
        // Removal goes through the iterator so the list can shrink during the loop without a
        // ConcurrentModificationException.
        for (Iterator<ThirdLogin> iterator = thirdLoginList.iterator(); iterator.hasNext(); ) {
            ThirdLogin next = iterator.next();
            if (next != null && annot.contains(next.loginCode)) {
                iterator.remove();
            }
        }
    }

    /**
     * 返回当前不可用的第三方登录方式的 code（SDK 未引入或微博客户端未安装）
     */
    private List<String> getThirdLoginClassFinder() {
        // Codes checked are "wechart", "qq", "alipay" and "sina"; only Sina also depends on its
        // client app being installed, not just on the SDK class.
        List<String> unavailable = new ArrayList<>();
        if (!isPresent(CLASS_IWXAPI)) {
            unavailable.add("wechart");
        }
        if (!isPresent(CLASS_TENCENT)) {
            unavailable.add("qq");
        }
        if (!isPresent(CLASS_ALIAUTHTASK)) {
            unavailable.add("alipay");
        }
        if (!isPresent(CLASS_IWBAPI)) {
            unavailable.add("sina");
        } else {
            // The Weibo SDK may not have been set up yet, and isWBAppInstalled needs a live
            // mWBAPI.
            if (mWBAPI == null) {
                initSinaWeiboSdk();
            }
            if (!mWBAPI.isWBAppInstalled()) {
                unavailable.add("sina");
            }
        }
        return unavailable;
    }


    private void changeImageUrlByDensity() {
    }

    /**
     * Each SDK is created only if its class loads, so api and mTencent stay null when the library
     * is absent; the matching entries are filtered out later, so they are never clicked.
     */
    private void initData() {
        if (isPresent(CLASS_IWXAPI)) {
            api = WXAPIFactory.createWXAPI(mContext, LoginAccountInfoConstants.getInstance().weixinAppid);
            //注册到微信
            api.registerApp(LoginAccountInfoConstants.getInstance().weixinAppid);
        }
        if (isPresent(CLASS_TENCENT)) {
            mTencent = Tencent.createInstance(LoginAccountInfoConstants.getInstance().qqAppid, mContext.getApplicationContext());
            initQQListener();
        }
        if (isPresent(CLASS_IWBAPI)) {
            initSinaWeiboSdk();
        }
    }

    /**
     * 添加第三方登录入口
     */

    private void addThirdViews() {
        // Filters before counting, so the "more" decision uses only entries that can actually be
        // used on this device.
        remoteThridType();
        changeImageUrlByDensity();
        // With more than SPLIT_POINT entries, "more" goes in at index 4. For example, seven
        // entries A to G become A, B, C, D, more, E, F, G: the row shows A to D plus "more", and
        // the sheet gets E, F and G.
        if (thirdLoginList.size() > SPLIT_POINT) {
            ThirdLogin thirdLogin = new ThirdLogin();
            thirdLogin.loginName = "更多";
            thirdLogin.loginCode = "more";
            thirdLoginList.add(SPLIT_POINT - 1, thirdLogin);
        }

        // Each cell gets one fifth of the screen width after the side margins. For example, a 1080
        // px screen with a 30 px margin leaves 1080 − 60 = 1020 px, so each cell is 204 px wide.
        int thirdTotalMargin = getResources().getDimensionPixelOffset(R.dimen.login_layoutmargin_leftright) * 2;
        int usableWidth = MobileDeviceUtil.getDisplayWidth(mContext) - thirdTotalMargin;
        int thirdIconTextMargin = MobileDeviceUtil.getPixelsByDp(mContext, 8);
        int thirdLayoutWidth = usableWidth / SPLIT_POINT;
        LinearLayout.LayoutParams thirdLayoutParams = new LinearLayout.LayoutParams(thirdLayoutWidth, -2);
        if (thirdLoginList.size() > 0) {
            for (int i = 0; i < thirdLoginList.size(); ++i) {
                if (i >= SPLIT_POINT) {
                    break;
                }
                final ThirdLogin thirdLogin = thirdLoginList.get(i);
                final ThirdLoginView thirdLoginView = new ThirdLoginView(mContext);
                // The tag is the list index, looked up in thirdLoginList at click time, so the
                // list order must not change while these views are on screen.
                thirdLoginView.setTag(i);
                thirdLoginView.setPadding(thirdIconTextMargin, 0, thirdIconTextMargin, 0);
                int iconWidth = 36;
                int iconHeight = 36;
                thirdLoginView.setIconParams(iconWidth, iconHeight);
                thirdLoginView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int tag = (Integer) view.getTag();
                        clickThirdView(thirdLoginList.get(tag));
                    }
                });
                View loginIcon;
                // The "more" entry gets a local drawable unless a server image path was supplied.
                if ("more".equals(thirdLogin.loginCode) && thirdLogin.imgPath == null) {
                    ImageView loginIconView = new ImageView(mContext);
                    loginIconView.setImageResource(R.drawable.login_icon_more);
                    loginIcon = loginIconView;
                } else {
                    LoginManager lm = LoginManager.getLoginManager();
                    // Uses the app-supplied icon adapter when one is registered, and falls back to
                    // downloading into a plain ImageView when there is none or it returns null.
                    if (lm.getThirdLoginIconAdapter() == null) {
                        ImageView loginIconView = new ImageView(mContext);
                        loginIcon = loginIconView;
                        DownLoadPicTask.downLoadUrlImg(mContext, thirdLogin.imgPath, loginIconView, R.drawable.third_login_load_icon);
                    } else {
                        loginIcon = lm.getThirdLoginIconAdapter().buildImageView(mContext, thirdLogin.imgPath, R.drawable.third_login_load_icon);
                        if (loginIcon == null) {
                            ImageView loginIconView = new ImageView(mContext);
                            loginIcon = loginIconView;
                            DownLoadPicTask.downLoadUrlImg(mContext, thirdLogin.imgPath, loginIconView, R.drawable.third_login_load_icon);
                        }
                    }
                }
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(-1, -1);
                thirdLoginView.iconViewLayout.addView(loginIcon, iconParams);
                thirdLoginView.nameView.setText(thirdLogin.loginName);
                // Only icons appear in the row; the name is set but kept hidden.
                thirdLoginView.nameView.setVisibility(GONE);
                thirdLayout.addView(thirdLoginView, thirdLayoutParams);
            }
        }
    }

    /**
     * QQ登录初始化
     */
    private void initQQListener() {
        // Step one of QQ login: turns the authorisation JSON into mQQLoginInfo, builds a QQToken
        // from it and asks for the user profile, whose reply goes to qqUserInfoListener.
        qqLoginListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    mQQLoginInfo = JSON.parseObject(o.toString(), QQLoginInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure is only printed, so this check decides whether the user-info
                // request is sent at all.
                if (mQQLoginInfo != null) {
                    QQToken qqToken = new QQToken(LoginAccountInfoConstants.getInstance().qqAppid);
                    qqToken.setAccessToken(mQQLoginInfo.access_token, mQQLoginInfo.expires_in);
                    qqToken.setOpenId(mQQLoginInfo.openid);
                    UserInfo info = new UserInfo(mContext, qqToken);
                    info.getUserInfo(qqUserInfoListener);
                }
            }

            @Override
            public void onError(UiError uiError) {
                String errorMessage = "登陆失败" + uiError.errorMessage;
                ToastUtils.showToast(mContext, errorMessage);
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast(mContext, "登录取消");
            }

            @Override
            public void onWarning(int i) {

            }
        };

        // Step two of QQ login: attaches the stored login info to the profile and hands it to
        // toLoginTaskByQQInfo, but only when both callbacks produced data and the nickname is
        // non-empty; otherwise it does nothing, with no message to the user.
        qqUserInfoListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                if (o != null && mQQLoginInfo != null) {
                    QQUserInfo userInfo = JSON.parseObject(o.toString(), QQUserInfo.class);
                    if (userInfo != null) {
                        userInfo.qqLoginInfo = mQQLoginInfo;
                        if (!TextUtils.isEmpty(userInfo.nickname)) {
                            toLoginTaskByQQInfo(userInfo);
                        }
                    }
                }
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtils.showToast(mContext, "qq授权失败,请重试");
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast(mContext, "qq授权失败,请重试");
            }

            @Override
            public void onWarning(int i) {

            }
        };
    }

    /**
     * Builds AuthInfo from the configured app key, redirect URL and scope, and registers it; it
     * runs from initData, the availability check or the click, whichever finds mWBAPI null first.
     */
    private void initSinaWeiboSdk() {
        AuthInfo authInfo = new AuthInfo(mContext, LoginAccountInfoConstants.getInstance().weiboAppKey, LoginAccountInfoConstants.getInstance().weiboRedirectUrl, LoginAccountInfoConstants.getInstance().weiboScope);
        mWBAPI = WBAPIFactory.createWBAPI(mContext);
        //registerApp 不放到onCreate是否会有问题
        mWBAPI.registerApp(mContext, authInfo);
    }

    private void initView() {
        // Inflates into this view itself (attach is true), so the returned view is this layout and
        // the two containers are its children.
        View inflate = mInflater.inflate(R.layout.mygome_login_activity_third, this, true);
        thirdLayout = (LinearLayout) inflate.findViewById(R.id.third_layout);
        thirdLayoutAll = (LinearLayout) inflate.findViewById(R.id.lythirdAll);
    }

    private void thirdLayoutInit() {
        // The response goes to handleLoadThirdLayout even when the request fails, in which case it
        // may be null and the row is simply cleared.
        GetThirdLoginListTask getThirdLoginListTask = new GetThirdLoginListTask(mContext, true) {
            @Override
            public void onPost(boolean success, ThirdLoginResponse thirdLoginResponse, String errMsg) {
                super.onPost(success, thirdLoginResponse, errMsg);
                handleLoadThirdLayout(thirdLoginResponse);
            }
        };
        getThirdLoginListTask.exec();
    }

    /**
     * Same as the initial load, but calls the callback after the row is rebuilt, whether or not
     * the request succeeded.
     */
    public void reLoadThirdLayout(final loadCompleteCallback loadCompleteCallback) {
        GetThirdLoginListTask getThirdLoginListTask = new GetThirdLoginListTask(mContext, true) {
            @Override
            public void onPost(boolean success, ThirdLoginResponse thirdLoginResponse, String errMsg) {
                super.onPost(success, thirdLoginResponse, errMsg);
                handleLoadThirdLayout(thirdLoginResponse);
                if (loadCompleteCallback != null) {
                    loadCompleteCallback.onLoadComplete();
                }
            }
        };
        getThirdLoginListTask.exec();
    }

    /**
     * Rebuilds the row from a server response, and makes the container visible only when a
     * non-empty list was received.
     */
    private void handleLoadThirdLayout(ThirdLoginResponse thirdLoginResponse) {
        // Old icons are cleared first so that a reload does not append a second row.
        thirdLayout.removeAllViews();
        if (thirdLoginResponse != null) {
            thirdLoginList = thirdLoginResponse.quickloginResponse;
            announcement = thirdLoginResponse.announcement;
            highlightContent = thirdLoginResponse.highlightcontent;
        } else {
            return;
        }
        if (thirdLoginList == null || thirdLoginList.isEmpty()) {
            return;
        } else {
            for (int i = 0; i < thirdLoginList.size(); i++) {
                // Only the first "gome" entry is checked. It is kept when the default icon is
                // forced, or when the matching app is installed and supports auth login; otherwise
                // it is removed before the views are built.
                if ("gome".equals(thirdLoginList.get(i).loginCode)) {
                    if (!LoginManager.getLoginManager().isShowDefaultAuthIcon()
                            && !(AuthLoginUtils.isGomeAppInstalled(mContext) &&
                            AuthLoginUtils.isAuthLoginSupported(mContext))) {
                        thirdLoginList.remove(i);
                    }
                    break;
                }
            }
        }
        addThirdViews();
        thirdLayoutAll.setVisibility(VISIBLE);
    }

    /**
     * 判断是否导入该类所在的包
     *
     * @param className
     * @return
     */
    public boolean isPresent(String className) {
        // Uses the thread's context class loader and catches only ClassNotFoundException, so any
        // other loading error propagates to the caller.
        try {
            Thread.currentThread()
                    .getContextClassLoader()
                    .loadClass(className);
            return true;
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    /**
     * Handles result codes from screens started through the LoginActivity; it does nothing unless
     * the host passes its results in. The request code matters only under result codes 1 and 404,
     * where 6001 comes from startBindPhone and 102 or 105 from the other launches.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            default:
                break;
            case 405: {
                String phoneCode = null;
                if (data != null) {
                    phoneCode = data.getStringExtra("phoneCode");
                }
                // Clears the login flag before handing the phone code to the activity's fast-login
                // path.
                GlobalConfig.isLogin = false;
                ((LoginActivity) mContext).loginFastLogin(phoneCode);
            }
            break;
            case 102: {
                dispatchClass4Intent(data);
            }
            break;
            case 106: {
                // Dispatches only if the user is already marked as logged in.
                if (GlobalConfig.isLogin)
                    dispatchClass4Intent(data);
            }
            break;
            case 105:{
                dispatchClass4Intent(data);
            }
            break;
            // A successful bind: request 6001 started from no cookie refresh, so it reloads the
            // profile from the current cookies, while 102 and 105 go through thirdLoginSuccessful
            // to store cookies first.
            case 1: {
                String from = data.getStringExtra("from");
                switch (requestCode) {
                    case 6001:
                        ToastUtils.showToast(mContext, "绑定成功了");
                        loadUserInfo(GlobalConfig.getInstance().cookieMap, from);
                        break;
                    case 102:
                    case 105:
                        ToastUtils.showToast(mContext, "绑定成功了");
                        thirdLoginSuccessful(false, from);
                        break;
                }
            }
            break;
            // A failed bind on 105 still continues the login, because that screen was opened with
            // skipping allowed; 6001 and 102 only show a toast.
            case 404: {
                switch (requestCode) {
                    case 6001:
                    case 102:
                        ToastUtils.showToast(mContext, "绑定失败了");
                        break;
                    case 105:
                        thirdLoginSuccessful(false, data.getStringExtra("from"));
                        break;
                }
            }
            break;
        }
        // The Weibo SDK gets the result only when a Weibo login started it, and the flag is reset
        // so later unrelated results are not forwarded.
        if (clickSinaWeibo) {
            if (mWBAPI != null)
                mWBAPI.authorizeCallback(requestCode, resultCode, data);
            clickSinaWeibo = false;
        }
    }

    /**
     * 通知去服务器查询用户信息
     *
     * @param cookieMap
     */
    private void loadUserInfo(final Map<String, String> cookieMap, final String from) {
        // Fetches the profile; login counts as done only when the server says "Y" and both the
        // DYN_USER_ID and SCN cookies are present in the given map.
        new ProfileTask(mContext, true) {
            @Override
            public void onPost(boolean success, UserProfile userProfile, String errMsg) {
                super.onPost(success, userProfile, errMsg);
                if (userProfile == null) {
                    ToastUtils.showToast(mContext.getString(R.string.data_load_fail_exception));
                    return;
                }
                String dynUserId = cookieMap.get("DYN_USER_ID");
                String scn = cookieMap.get("SCN");
                // Marks a third-party login and turns on auto-login for it before building the
                // LoginResult.
                if ("Y".equals(userProfile.isSuccess) && !TextUtils.isEmpty(dynUserId) && !TextUtils.isEmpty(scn)) {
                    GlobalConfig.isThreadLogin = true;
                    GlobalConfig.isLogin = true;
                    ProfileUtil.setThirdLogin(mContext, GlobalConfig.isThreadLogin);
                    ProfileUtil.setFirstLogin(mContext);
                    ProfileUtil.setAutoLogin(mContext, true);
                    UserProfileUpdateUtils.updateConfiguserProfile(userProfile);
                    // Stored password login details are cleared, since this session was not opened
                    // with a user name or phone.
                    ProfileUtil.updateUserNamePassWord(mContext, "");
                    PreferenceUtils.setStringValue("userName", "");
                    PreferenceUtils.setStringValue("login_phone", "");

                    // The "from" tag ("qq", "alipay", "weibo" or whatever a bind screen returned)
                    // is mapped to a LoginType for the result.
                    int loginType = LoginType.translateType(from);
                    LoginResult result = LoginResult.getResult(userProfile, loginType);
                    dispatchClass(result);
                } else {
                    ToastUtils.showToast(mContext, mContext.getString(R.string.login_alipay_error));
                }
            }

        }.exec();
    }

    /**
     * 标记已登录并分发登录结果
     *
     * @param loginresult
     */
    private void dispatchClass(LoginResult loginresult) {
        // Sets the global login flag before the activity sees the result, including when the
        // result is null.
        GlobalConfig.isLogin = true;
        if (mContext != null) {
            ((LoginActivity) mContext).dispatchLoginResult(loginresult);
        }
    }


    public void clickThirdView(ThirdLogin info) {
        // Closes the "more" sheet first, so choosing an entry from it dismisses the sheet.
        if (thirdLoginDialog != null)
            thirdLoginDialog.dismiss();
        // Cleared on every click so that only a Weibo click arms the Weibo result forwarding in
        // onActivityResult.
        clickSinaWeibo = false;
        Log.i(TAG, "click info code is : " + info.loginCode);
        if ("gomestores".equals(info.loginCode)) {
            Intent intent = new Intent(mContext, StoreMemberLoginActivity.class);
            ((LoginActivity) mContext).startActivityForResult(intent, 102);
        } else if ("wechart".equals(info.loginCode)) {
            clickWeChatView();
        } else if ("qq".equals(info.loginCode)) {
            if (mTencent != null) {
                mTencent.login((LoginActivity) mContext, LoginAccountInfoConstants.getInstance().qqScope, qqLoginListener);
            }
        } else if ("alipay".equals(info.loginCode)) {
            getAlipaySignTask();
        } else if ("more".equals(info.loginCode)) {
            clickMoreView();
        } else if ("gome".equals(info.loginCode)) {
            AuthLoginUtils.startGomeAuthLogin((LoginActivity) mContext);
        } else if ("sina".equals(info.loginCode)) {
            clickSinaWeiboView();
        } else if ("oauth".equals(info.loginCode)) {
            showOneKeyLoginPage();
        } else {
            // Any code not handled above goes to the generic ThirdLoginActivity with its code and
            // name, under request 102.
            Intent intent = new Intent();
            intent.setClass(mContext, ThirdLoginActivity.class);
            intent.putExtra(THIRD_LOGIN_CODE, info.loginCode);
            intent.putExtra(THIRD_LOGIN_NAME, info.loginName);
            ((LoginActivity) mContext).startActivityForResult(intent, 102);
        }
    }

    /**
     * Asks the host activity to show its one-key login page.
     */
    private void showOneKeyLoginPage() {
        if (mContext != null) {
            LoginActivity loginActivity = (LoginActivity) mContext;
            if (loginActivity != null) {
                loginActivity.handleOneKeyLoginPage(true);
            }
        }
    }


    /**
     * 点击微信登录
     */
    private void clickWeChatView() {
        // Sends an auth request through the WeChat SDK only if the app is installed; otherwise it
        // offers a download prompt.
        boolean isSupportWX = api.isWXAppInstalled();
        if (isSupportWX) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        } else {
            openCashConfirmDialog();
        }
    }

    /**
     * Confirm opens the WeChat web page with an ACTION_VIEW intent; cancel only dismisses the
     * dialog.
     */
    private void openCashConfirmDialog() {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(mContext);
        customBuilder.setTitle("提示");
        customBuilder.setMessage("您尚未安装微信，是否马上下载安装？");
        customBuilder.setPositiveButton(mContext.getString(R.string.confirm), new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://weixin.qq.com/"));
                        mContext.startActivity(intent);
                        dialog.dismiss();
                    }
                });

        customBuilder.setNegativeButton(mContext.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        Dialog customDialog = customBuilder.create();
        customDialog.setCancelable(true);
        // The back key can close the dialog, but a tap outside it cannot.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }


    /**
     * 显示更多第三方的登录
     *
     * @param beanList
     */
    private void showMoreThirdDialog(final List<ThirdLogin> beanList) {
        // An empty or null list shows nothing.
        if (beanList == null || beanList.size() == 0) {
            return;
        }
        // The sheet is built only once; later calls just show it again, so the entries and
        // announcement passed the first time stay in use.
        if (thirdLoginDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View viewDialog = inflater.inflate(R.layout.custom_bottom_layout_grid_view, null);
            thirdLoginDialog = new ActionSheet(mContext, viewDialog);
            GridView oneKeyGridView = (GridView) viewDialog.findViewById(R.id.custom_dialog_grid_view);
            ThirdLoginAdapter oneKeyGridAdapter = new ThirdLoginAdapter(mContext, beanList);
            oneKeyGridAdapter.onItemClickListener(new ThirdLoginAdapter.ThirdLoginItemOnClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes the sublist, which is a view over thirdLoginList
                    // starting at SPLIT_POINT.
                    ThirdLogin dialogButtonBean = beanList.get(position);
                    clickThirdView(dialogButtonBean);
                }
            });
            oneKeyGridView.setAdapter(oneKeyGridAdapter);
            View cancelView = viewDialog.findViewById(R.id.cancle_dialog);
            cancelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (thirdLoginDialog != null)
                        thirdLoginDialog.dismiss();
                }
            });
            // The announcement view is filled only when text exists.
            if (!TextUtils.isEmpty(announcement)) {
                TextView textView = (TextView) viewDialog.findViewById(R.id.tv_announcement);
                showAnnouncement(textView);
            }
        }
        thirdLoginDialog.show();
    }

    private void showAnnouncement(TextView announcementTv) {
        announcementTv.setVisibility(VISIBLE);
        // Colours the first occurrence of highlightContent and makes it tappable to offer a call.
        // For example, announcement "Hello XYZ" with highlight "XYZ" gives start 6 and end 9, so
        // the span covers characters 6 to 8.
        if (!TextUtils.isEmpty(highlightContent) && announcement.indexOf(highlightContent) >= 0) {
            int i = announcement.indexOf(highlightContent);
            int i1 = highlightContent.length() + i;
            SpannableString ss = new SpannableString(announcement);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5ac7f9"));
            ss.setSpan(colorSpan, i, i1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    CallPhoneDialogUtil phoneDialogUtil = new CallPhoneDialogUtil();
                    phoneDialogUtil.showCallPhoneDialog(mContext, highlightContent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, i, i1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            announcementTv.setText(ss);
            // A zero (transparent) highlight colour removes the tint on press, and
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            announcementTv.setHighlightColor(0);
            announcementTv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            announcementTv.setText(announcement);
        }
    }


    private void clickMoreView() {
        // Sends the entries after the "more" slot to the sheet; with SPLIT_POINT or fewer entries
        // no "more" was added, so a toast is shown instead.
        if (thirdLoginList.size() > SPLIT_POINT) {
            List<ThirdLogin> beans = thirdLoginList.subList(SPLIT_POINT, thirdLoginList.size());
            showMoreThirdDialog(beans);
        } else {
            ToastUtils.showToast(mContext, "暂无其他登录方式");
        }
    }

    private void clickSinaWeiboView() {
        // Set before authorising so onActivityResult forwards the Weibo SDK result.
        clickSinaWeibo = true;
        BDebug.d(TAG, "clickSinaWeiboView");
        if (mWBAPI == null) {
            initSinaWeiboSdk();
        }
        sinaWeiboAuth();
    }

    private void sinaWeiboAuth() {
        BDebug.d(TAG, "sinaWeiboAuth");
        // Only a non-null token continues to the server login; cancel and error show a toast.
        mWBAPI.authorize(new WbAuthListener() {
            @Override
            public void onComplete(final Oauth2AccessToken token) {
                BDebug.d(TAG, "微博授权登陆成功");
                if (token != null) {
                    toLoginBySinaWeibo(token);
                }
            }

            @Override
            public void onCancel() {
                BDebug.d(TAG, "微博授权登陆取消");
                ToastUtils.showToast(mContext, "微博授权取消,请重试");
            }

            @Override
            public void onError(com.sina.weibo.sdk.common.UiError uiError) {
                BDebug.w(TAG, "微博授权登陆error: " + uiError.errorMessage);
                ToastUtils.showToast(mContext, "微博授权失败,请重试");
            }
        });
    }

    /**
     * Step one of Alipay login: fetches the signed request string from the server, and a null body
     * counts as failure just like an unsuccessful request.
     */
    private void getAlipaySignTask() {
        GetAlipaySignTask getAlipaySignTask = new GetAlipaySignTask(mContext) {
            @Override
            public void onPost(boolean isSuccess, AlipaySign info, String errMsg) {
                if (isSuccess) {
                    if (info == null) {
                        ToastUtils.showToast(mContext.getString(R.string.get_alipay_sign_error));
                    } else {
                        mAlipaySignInfo = info;
                        toLoginAlipayAuth();
                    }
                } else {
                    ToastUtils.showToast(mContext.getString(R.string.get_alipay_sign_error));
                }
            }
        };
        getAlipaySignTask.exec();
    }

    /**
     * 开启子线程进行支付宝授权
     */
    private void toLoginAlipayAuth() {
        // authV2 blocks until the user finishes in Alipay, so it runs on a new thread and posts
        // its result map to mHandler.
        try {
            Runnable authRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mAlipaySignInfo != null) {
                        String authInfo = mAlipaySignInfo.signRequest;
                        if (!TextUtils.isEmpty(authInfo)) {
                            AuthTask authTask = new AuthTask((LoginActivity) mContext);
                            // The second argument asks the SDK to show its loading indicator while
                            // it waits.
                            Map<String, String> result = authTask.authV2(authInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            };

            Thread authThread = new Thread(authRunnable);
            authThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A Handler with no Looper argument binds to the thread that creates this view, so Alipay
     * results are handled on that thread, normally the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    mAuthResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // The raw result map is wrapped in AuthResult, which exposes the status,
                    // result code and auth code.
                    String resultStatus = mAuthResult.getResultStatus();
                    // resultStatus 为“9000”且 result_code 为“200”代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(mAuthResult.getResultCode(), "200")) {
                        ToastUtils.showToast(mContext.getString(R.string.alipay_auth_success));
                        toLoginByAlipay();
                    } else {
                        ToastUtils.showToast(mContext.getString(R.string.alipay_auth_error));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 用支付宝授权成功换来的authCode登录服务器
     */
    private void toLoginByAlipay() {
        // Step three of Alipay login: an empty auth code silently ends the flow.
        if (mAuthResult != null) {
            String authCode = mAuthResult.getAuthCode();
            if (!TextUtils.isEmpty(authCode)) {
                AlipayLoginTask alipayLoginTask = new AlipayLoginTask(mContext, authCode) {
                    @Override
                    public void onPost(boolean isSuccess, AlipayLoginResponse info, String errMsg) {
                        super.onPost(isSuccess, info, errMsg);
                        handleLocalLoginResult(isSuccess, info, "alipay");
                    }
                };
                alipayLoginTask.exec();
            }
        }
    }

    /**
     * 用QQ授权后获取的用户信息登录服务器
     */
    private void toLoginTaskByQQInfo(QQUserInfo qqUserInfo) {
        // Sends the QQ profile and token to the server, and the reply is routed to the shared
        // result handler tagged "qq".
        QQLoginTask qqLoginTask = new QQLoginTask(mContext, qqUserInfo) {
            @Override
            public void onPost(boolean isSuccess, QQLoginResponse info, String errMsg) {
                super.onPost(isSuccess, info, errMsg);
                handleLocalLoginResult(isSuccess, info, "qq");
            }
        };
        qqLoginTask.exec();
    }

    /**
     * 用微博授权成功换来的token登录服务器
     *
     * @param token
     */
    private void toLoginBySinaWeibo(Oauth2AccessToken token) {
        // Sends the Weibo token to the server, and the reply is routed to the shared result
        // handler tagged "weibo".
        SinaWeiboLoginTask loginTask = new SinaWeiboLoginTask(mContext, token) {
            @Override
            public void onPost(boolean isSuccess, SinaWeiboLoginResponse info, String errMsg) {
                super.onPost(isSuccess, info, errMsg);
                handleLocalLoginResult(isSuccess, info, "weibo");
            }
        };
        loginTask.exec();
    }

    /**
     * QQ/支付宝/微博登录结果的公共处理
     *
     * @param isSuccess
     * @param info
     */
    private void handleLocalLoginResult(boolean isSuccess, BaseResponse info, String from) {

        // Each source's response type carries the same three flags; if the response does not match
        // the tag, they stay empty and no binding branch can match.
        String isBindUser = "";
        String identifyLevel = "";
        String isActivateUser = "";
        boolean qq = "qq".equals(from);
        boolean weibo = "weibo".equals(from);
        boolean alipay = "alipay".equals(from);

        if (qq) {
            if (info instanceof QQLoginResponse){
                final QQLoginResponse QQInfo = (QQLoginResponse) info;
                isBindUser = QQInfo.isBindUser;
                identifyLevel = QQInfo.identifyLevel;
                isActivateUser = QQInfo.isActivateUser;
            }
        } else if (alipay) {
            if (info instanceof AlipayLoginResponse){
                final AlipayLoginResponse alipayLoginInfo = (AlipayLoginResponse) info;
                isBindUser = alipayLoginInfo.isBindUser;
                identifyLevel = alipayLoginInfo.identifyLevel;
                isActivateUser = alipayLoginInfo.isActivateUser;
            }
        }else if (weibo) {
            if (info instanceof SinaWeiboLoginResponse) {
                final SinaWeiboLoginResponse weiboLoginInfo = (SinaWeiboLoginResponse) info;
                isBindUser = weiboLoginInfo.isBindUser;
                identifyLevel = weiboLoginInfo.identifyLevel;
                isActivateUser = weiboLoginInfo.isActivateUser;
            }
        }
        // On success the checks run in order: bind flag, then activate flag, then unactivated with
        // level "2". For example, isActivated "N" with identifyLevel "2" opens the force-bind
        // screen with skip allowed, under request 105.
        if (isSuccess) {
            if (info !=null && ("Y".equalsIgnoreCase(isBindUser))) {
                startForceBindPhone("4", true, from, true);
            } else if (info !=null && ("Y".equalsIgnoreCase(isActivateUser))) {
                startForceBindPhone("5", true, from, true);
            } else if (info !=null && ("N".equalsIgnoreCase(info.isActivated)) &&
                    ("2".equalsIgnoreCase(identifyLevel))) {
                startForceBindPhone(identifyLevel, true, from, true);
            } else {
                thirdLoginSuccessful(true, from);
            }
        } else {
            // On failure the same checks run with skipping disabled and level "3" instead of "2";
            // then failCode "6001" opens the optional bind screen; otherwise the server's reason
            // or a generic error is shown.
            if (info !=null && ("Y".equalsIgnoreCase(isBindUser))) {
                startForceBindPhone("4", true, from, false);
            } else if (info !=null && ("Y".equalsIgnoreCase(isActivateUser))) {
                startForceBindPhone("5", true, from, false);
            } else if (info !=null && (("N".equalsIgnoreCase(info.isActivated) &&
                    ("3".equalsIgnoreCase(identifyLevel))))) {
                startForceBindPhone(identifyLevel, true, from, false);
            } else if (info !=null && (("6001".equalsIgnoreCase(info.failCode)))) {
                startBindPhone(from);
            } else if (info !=null && !TextUtils.isEmpty(info.getFailReason())) {
                ToastUtils.showToast(mContext, info.getFailReason());
                return;
            } else{
                ToastUtils.showToast(mContext, mContext.getString(R.string.login_alipay_error));
            }
        }

    }


    /**
     * 跳转绑定页面
     */
    private void startBindPhone(String from) {
        // Request 6001 brings the result back to onActivityResult, where success reloads the
        // profile.
        Intent intent = new Intent(mContext, LoginBindPhoneActivity.class);
        intent.putExtra("from", from);
        ((LoginActivity) mContext).startActivityForResult(intent, 6001);
    }

    private void startForceBindPhone(String identifyLevel, boolean isThird, String from, boolean isSkip) {
        Intent intent2 = new Intent(mContext, LoginForceBindPhoneActivity.class);
        intent2.putExtra("identifyLevel", identifyLevel);
        intent2.putExtra("from", from);
        intent2.putExtra("isSkip", isSkip);
        // Skippable screens at any level except "3" use request 105, so a failed bind there still
        // finishes login; all others use 102. For example, level "3" with isSkip true still uses
        // 102.
        if (!"3".equalsIgnoreCase(identifyLevel) && isSkip) {
            ((LoginActivity) mContext).startActivityForResult(intent2, 105);
        } else {
            ((LoginActivity) mContext).startActivityForResult(intent2, 102);
        }

    }


    private void thirdLoginSuccessful(boolean isShowLoading, String from) {
        // Works on a copy of the global cookie map; without both DYN_USER_ID and SCN it returns
        // and nothing is stored or loaded.
        Map<String, String> cookieMap = new HashMap<String, String>();
        cookieMap.putAll(GlobalConfig.getInstance().cookieMap);
        String dynUserId = cookieMap.get("DYN_USER_ID");
        String dynUserConfirm = cookieMap.get("SCN");
        if (TextUtils.isEmpty(dynUserId) || TextUtils.isEmpty(dynUserConfirm)) {
            return;
        }
        // Copies the user id and confirm cookie into global config before the cookie string is
        // built.
        GlobalConfig.getInstance().userConfirm = cookieMap.get("DYN_USER_CONFIRM");
        GlobalConfig.getInstance().userId = dynUserId;
        StringBuilder cookieInfo = new StringBuilder();
        ConcurrentHashMap<String, String> cookieInfoMap = GlobalConfig.getInstance().cookieMap;

        if (cookieInfoMap == null) {
            cookieInfoMap = new ConcurrentHashMap<String, String>();
        }

        // Builds a string of key, value and ";" for each cookie, with nothing between key and
        // value; for example {A=1, B=2} gives "A1;B2;" in the map's iteration order.
        Set<String> keys = cookieMap.keySet();
        for (String key : keys) {
            String value = cookieMap.get(key);
            cookieInfo.append(key);
            cookieInfo.append(value);
            cookieInfo.append(";");
            cookieInfoMap.put(key, value);
        }
        GlobalConfig.getInstance().cookieInfo = cookieInfo.toString();
        // The cookie map is also persisted under "gome_cookie".
        PreferenceUtils.setObjectInfo(cookieMap, "gome_cookie");
        loadUserInfo(cookieMap, from);
        // The flag only decides whether the analytics event is sent: true from
        // handleLocalLoginResult, false from bind results. Sources other than Alipay and QQ send
        // an empty description.
        if (isShowLoading) {
            String authDesc = "";
            if ("alipay".equals(from)) {
                authDesc = "9";//来源为支付宝
            } else if ("qq".equals(from)) {
                authDesc = "4";//来源为QQ
            }
            LoginAnalysisUtil.login((LoginActivity) mContext, dynUserId, authDesc);
        }
    }

    /**
     * Called by reLoadThirdLayout after each reload finishes, whether the request succeeded or
     * not.
     */
    public interface loadCompleteCallback {
        void onLoadComplete();
    }


}
