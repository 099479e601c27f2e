/*
 * Acts as the single entry point for login: it holds the login page's configuration, listeners and
 * one-key login state, and decides whether each login request opens the one-key login screen or
 * the ordinary login page. The nested Builder writes fields straight into the instance its
 * constructor creates. build() then checks those fields, sets up cookies, HTTP, the device
 * fingerprint, the app key, the UUID and the auth-login manager, and schedules a background
 * one-key check when no stored profile exists. Each login(...) overload wraps its target in
 * OneKeyLoginHandle and hands it to handleChargeOneKeyLoginPage, which reads the cached server
 * flag, the SDK state and the pre-fetched number info, then invokes one callback. Those callbacks
 * chain the static server check, SDK init on workHandler and number pre-fetch, ending in
 * showOneKeyLoginDialog or jumpToOriginLoginPage; the static flag, workHandler and loadingDialog
 * are shared by every step.
 */
package com.cyroza.mobile.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.cyroza.ecmall.business.login.LoginActivity;
import com.cyroza.ecmall.business.login.bean.CheckOneKeyLoginValidationResult;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.oneKeyLogin.bean.MobilePreInfoWrapper;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginGetMobilePreInfoCallback;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginInitCallback;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginInterface;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginMobileTokenCallback;
import com.cyroza.ecmall.business.login.task.AutoLoginTask;
import com.cyroza.ecmall.business.login.task.CheckOneKeyLoginValidationTask;
import com.cyroza.ecmall.business.login.task.LoginOutTask;
import com.cyroza.ecmall.business.login.util.LoginAccountInfoConstants;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.core.app.AppConfig;
import com.cyroza.ecmall.core.app.GlobalApplication_;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.http.GHeaderInfo;
import com.cyroza.ecmall.core.http.interceptor.AppInterceptor;
import com.cyroza.ecmall.core.http.interceptor.CookieInterceptor;
import com.cyroza.ecmall.core.http.interceptor.PlusSignInterceptor;
import com.cyroza.ecmall.core.task.DeviceInfoTask;
import com.cyroza.ecmall.core.task.response.DeviceInfoResponse;
import com.cyroza.ecmall.core.util.BDebug;
import com.cyroza.ecmall.core.util.DeviceFingerHelper;
import com.cyroza.ecmall.core.util.WapUaUtils;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.ecmall.core.util.view.LoadingDialog;
import com.cyroza.ecmall.frame.app.GFrameApp;
import com.cyroza.ecmall.frame.http.core.GHttp;
import com.cyroza.ecmall.frame.http.core.OkHttpStack;
import com.cyroza.ecmall.frame.http.internal.GHttpManager;
import com.cyroza.ecmall.frame.http.internal.config.HttpManagerConfig;
import com.cyroza.ecmall.frame.http.utils.GHttpUtils;
import com.cyroza.ecmall.login.R;
import com.cyroza.ecmall.login.auth.AuthLoginManager;
import com.cyroza.mobile.frame.gsecret.GSecret;
import com.cyroza.mobile.frame.gutils.AppUtils;
import com.cyroza.mobile.frame.gutils.NetUtils;
import com.cyroza.mobile.frame.gutils.ScreenUtils;
import com.cyroza.mobile.login.config.BaseLoginConfig;
import com.cyroza.mobile.login.config.LoginConfig;
import com.cyroza.mobile.login.config.QQLoginConfig;
import com.cyroza.mobile.login.config.WechatLoginConfig;
import com.cyroza.mobile.login.config.WeiboLoginConfig;
import com.cyroza.mobile.widget.toast.ToastUtils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;

/**
 * Callers can use autoLogin, login and logout through LoginManagerInter. The private constructor
 * stores each new instance in the static mLoginManager, so getLoginManager() returns the most
 * recently constructed one.
 */
public class LoginManager implements LoginManagerInter {

    public static final int BANGBANG_BINDING_FAIL = -102;
    public static final int BANGBANG_BINDING_SUCCESS = 102;
    public static final int BANGBANG_REQUEST_CODE = 1001;
    public static final String BangBang = "GomeBangBang";
    public static final String LOGIN_TYPE_INFO = "loginTypeInfo";
    /**
     * Log tag used by every BDebug call in this class.
     */
    public static final String TAG = "LoginDataManager";

    /**
     * Set by the private constructor and by createLoginManager; getLoginManager() throws until one
     * of them has run.
     */
    private static LoginManager mLoginManager;
    private GlobalLogoutListener mGlobalLogoutListener;
    private LoginBangBangListener mLoginBangBangListener;
    private LoginListener mLoginListener;
    private LoginConfig mConfig;
    private Application mContext;
    /**
     * Written only by Builder.openPhoneLogin and false until then.
     */
    private boolean isOpenPhoneLogin = false;
    private OkHttpClient mHttpClient;
    /**
     * Caller-supplied UUID from Builder.uuid; when empty, initUUID falls back to a stored value or
     * generates a new one.
     */
    private String mUuid;
    /**
     * True when Builder.name receives one of two fixed app names; build() then skips the toast,
     * preference, cookie, HTTP and fingerprint setup.
     */
    private boolean isGomeApp;
    private boolean showDefaultAuthIcon = true;
    private GomeAuthListener mGomeAuthListener;
    private String urlScheme;
    private ThirdLoginIconAdapter mImageDownLoadAdapter;
    /**
     * Holds one of the Builder codes "0" (UAT), "1" (PRE) or "2" (PRD); setEnvironment writes it,
     * and getEnvironment normalises it and writes it back.
     */
    private String environment;
    private boolean isDebug;
    /**
     * Resolved in build() through getAppKey; build() throws when the result is empty, so a built
     * manager always has a non-empty id.
     */
    private String mAppID;
    private String mWebViewUa;
    private String mAppName;

    /**
     * Latest result of the server check, replaced by both server-check methods whenever their task
     * returns a non-null result.
     */
    public CheckOneKeyLoginValidationResult checkOneKeyLoginValidationResult;
    /**
     * Static and volatile because task callbacks write it while handleChargeOneKeyLoginPage and
     * reCheckOneKeyLoginMobilePreInfo read it; it becomes true only when the server result's
     * oneClickLoginFlag equals "Y", and it stays false until a check succeeds.
     */
    public static volatile boolean serviceOneKeyLoginValidation;//服务端一键登录支持缓存开关
    /**
     * Starts empty. A server result with a non-empty appid overwrites it, and this value is what
     * the SDK init methods receive.
     */
    public String oneKeyLoginAppId = "";
    /**
     * Wrapper supplied through Builder.oneKeyLogin or setOneKeyLoginManager. The static helpers
     * dereference it without checking for null, so they must only be reached after it is set.
     */
    private OneKeyLoginInterface oneKeyLoginManager;

    /**
     * Created in the constructor on handlerThread's Looper. SDK init runs here, the delayed
     * re-checks and the ten-second loading dismissal are posted here, and jumpToOriginLoginPage
     * clears all of its pending messages.
     */
    public static Handler workHandler;
    /**
     * Started in the constructor; its Looper backs workHandler, so SDK init never runs on the
     * calling thread.
     */
    private HandlerThread handlerThread = new HandlerThread("oneKeyLoginThread");

    /**
     * Static so that the static helpers and OneKeyLoginHandle can reach it. Each show replaces the
     * reference, so dismissLoading only closes the most recently shown dialog.
     */
    private static LoadingDialog loadingDialog;
    public static String ONE_KEY_LOGIN_DIALOG_TAG = "oneKeyLoginDialog";

    /**
     * loginPageCloseListener
     */
    private LoginPageCloseListener loginPageCloseListener;

    /**
     * Replaces the singleton with an instance built elsewhere; unlike the constructor it does not
     * start a thread or set workHandler.
     */
    public static void createLoginManager(LoginManager loginManager) {
        mLoginManager = loginManager;
    }

    private String rsaPublicKey;

    /**
     * Does nothing when no dialog has ever been shown. The reference is kept after dismissal, so
     * later calls dismiss that same dialog again.
     */
    public static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Start-up variant of SDK init: runs on workHandler and, on success, pre-fetches the number
     * info. A failed init only logs, and no page is opened from this path.
     */
    private static void exeCheckOneKeyLoginSDKValidation(
            final LoginManager manager, final String oneKeyLoginAppId) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    BDebug.d(TAG,
                            ">>>>>>>>>>>>\n 验证一键登录SDK init begin");
                    // Sets the SDK's pre-login timeout before init, so the pre-fetch that follows
                    // a successful init uses it.
                    OneKeyLoginManager.getInstance().setTimeOutForPreLogin(6);
                    manager.oneKeyLoginManager.init(manager.mContext, oneKeyLoginAppId,
                            new OneKeyLoginInitCallback() {
                                @Override
                                public void initFailed(String data) {
                                    BDebug.d(TAG,
                                            ">>>>>>>>>>>>\n 验证一键登录SDK init failed end");
                                }

                                @Override
                                public void initSuccess() {
                                    BDebug.d(TAG,
                                            ">>>>>>>>>>>>\n 验证一键登录SDK init success end");
                                    getOneKeyLoginMobilePreInfo(manager);
                                }
                            });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server whether one-key login is enabled. On a non-null result it stores the result,
     * updates the static flag and the app id, then either initialises the SDK
     * (needInitOneKeyLoginSDK) or goes straight to the pre-fetch.
     */
    public static void exeCheckServiceOneKeyLoginValidationTask(final LoginManager manager,
            final boolean needInitOneKeyLoginSDK) {
        BDebug.d(TAG, ">>>>>>>>>>>>\n 验证服务一键登录支持 begin");
        new CheckOneKeyLoginValidationTask(manager.mContext, "register", "3") {

            @Override
            public void onPost(boolean success,
                    CheckOneKeyLoginValidationResult checkOneKeyLoginValidationResult, String msg) {
                if (checkOneKeyLoginValidationResult != null) {
                    // Stored before the flag is derived, so readers of
                    // checkOneKeyLoginValidationResult see the same result that set
                    // serviceOneKeyLoginValidation.
                    manager.checkOneKeyLoginValidationResult = checkOneKeyLoginValidationResult;

                    BDebug.d(TAG,
                            ">>>>>>>>>>>>\n 验证服务一键登录支持 end");
                    serviceOneKeyLoginValidation =
                            TextUtils.equals("Y", checkOneKeyLoginValidationResult.oneClickLoginFlag);
                    BDebug.w(TAG,
                            "验证服务一键登录支持 结果 is " + serviceOneKeyLoginValidation);
                    if (!TextUtils.isEmpty(checkOneKeyLoginValidationResult.appid)) {
                        manager.oneKeyLoginAppId = checkOneKeyLoginValidationResult.appid;
                    }
                    // Runs whatever flag value came back; the flag is only consulted later, when a
                    // login request arrives.
                    if (needInitOneKeyLoginSDK){
                        exeCheckOneKeyLoginSDKValidation(manager,manager.oneKeyLoginAppId);
                    }else {
                        getOneKeyLoginMobilePreInfo(manager);
                    }
                }
                // Logged as an error even when a result was also returned, so a non-empty msg
                // alone does not mean the steps above were skipped.
                if (!TextUtils.isEmpty(msg)) {
                    BDebug.e(TAG,
                            ">>>>>>>>>>>>\n 验证服务一键登录支持 error: " + msg);
                }
            }
        }.exec();
    }

    /**
     * Fragment route to the plain login page with the default request code 5555, so the result
     * comes back to the fragment's onActivityResult.
     */
    private void fragmentJumpToLoginActivityPage(Fragment fragment) {
        Intent mIntent = new Intent(fragment.getContext(), LoginActivity.class);
        fragment.startActivityForResult(mIntent, 5555);
    }

    /**
     * A null bundle adds no extras; the caller's request code is passed through unchanged.
     */
    private void fragmentJumpToLoginActivityPageWithRequestCode(Fragment fragment, Bundle bundle,
            int requestCode) {
        Intent mIntent = new Intent(fragment.getContext(), LoginActivity.class);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        fragment.startActivityForResult(mIntent, requestCode);
    }

    /**
     * Fallback for getGetCodeImage when its resource ids are not all set. It builds a three-state
     * background from colour strings and returns null unless all three strings are non-empty.
     * Normal and disabled use a stroked shape and pressed uses a filled shape, with sizes given in
     * dp and converted to pixels for mContext.
     */
    private StateListDrawable getGetCodeButtonBg() {

        if (TextUtils.isEmpty(mConfig.getGetCodeButtonbgNormalColor())
                || TextUtils.isEmpty(mConfig.getGetCodeButtonbgPressedColor())
                || TextUtils.isEmpty(mConfig.getGetCodeButtonbgDisableColor())) {
            return null;
        }

        StateListDrawable bg = new StateListDrawable();
        GradientDrawable normalDrawable = LoginUtils.getBackgroundShapeStroke(
                mConfig.getGetCodeButtonbgNormalColor(), ScreenUtils.dpToPxInt(mContext, 28.0F),
                ScreenUtils.dpToPxInt(mContext, 0.5F));
        GradientDrawable pressDrawable = LoginUtils.getBackgroundShape(
                mConfig.getGetCodeButtonbgPressedColor(), ScreenUtils.dpToPxInt(mContext, 28.0F));
        GradientDrawable disableDrawable = LoginUtils.getBackgroundShapeStroke(
                mConfig.getGetCodeButtonbgDisableColor(), ScreenUtils.dpToPxInt(mContext, 28.0F),
                ScreenUtils.dpToPxInt(mContext, 0.5F));

        // Order matters: StateListDrawable uses the first entry that matches, so pressed is
        // checked before not-enabled, and the empty state set, which matches every state, must
        // come last.
        bg.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        bg.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
        bg.addState(new int[]{}, normalDrawable);
        return bg;
    }

    /**
     * Colour-string fallback for getGetCodeTextColor. It returns null unless all three strings are
     * non-empty.
     */
    private ColorStateList getGetCodeButtonTextColor() {
        if (TextUtils.isEmpty(mConfig.getGetCodeButtonTextNormalColor())
                || TextUtils.isEmpty(mConfig.getGetCodeButtonTextPressedColor())
                || TextUtils.isEmpty(mConfig.getGetCodeButtonTextDisableColor())) {
            return null;
        }

        int normal = LoginUtils.getColorInt(mConfig.getGetCodeButtonTextNormalColor());
        // Colours are listed in the same order as states below: pressed, disabled, then the
        // default entry that matches anything.
        int[] colors = new int[]{LoginUtils.getColorInt(mConfig.getGetCodeButtonTextPressedColor()),
                LoginUtils.getColorInt(mConfig.getGetCodeButtonTextDisableColor()), normal};
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{-android.R.attr.state_enabled};
        states[2] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    /**
     * Colour-string fallback for getButtonbgImage: three filled shapes sized from the same dp
     * value, returning null unless all three colours are given.
     */
    private StateListDrawable getLoginButtonBg() {

        if (TextUtils.isEmpty(mConfig.getLoginButtonBgNormalColor())
                || TextUtils.isEmpty(mConfig.getLoginButtonBgPressedColor())
                || TextUtils.isEmpty(mConfig.getLoginButtonBgDisableColor())) {
            return null;
        }

        StateListDrawable bg = new StateListDrawable();
        GradientDrawable normalDrawable = LoginUtils.getBackgroundShape(
                mConfig.getLoginButtonBgNormalColor(), ScreenUtils.dpToPxInt(mContext, 24.0F));
        GradientDrawable pressDrawable = LoginUtils.getBackgroundShape(
                mConfig.getLoginButtonBgPressedColor(), ScreenUtils.dpToPxInt(mContext, 24.0F));
        GradientDrawable disableDrawable = LoginUtils.getBackgroundShape(
                mConfig.getLoginButtonBgDisableColor(), ScreenUtils.dpToPxInt(mContext, 24.0F));
        bg.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        bg.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
        bg.addState(new int[]{}, normalDrawable);
        return bg;
    }

    /**
     * Colour-string fallback for getButtonTextColor, with the same pressed, disabled, default
     * order and the same null rule.
     */
    private ColorStateList getLoginButtonTextColor() {
        if (TextUtils.isEmpty(mConfig.getLoginButtonTextNormalColor())
                || TextUtils.isEmpty(mConfig.getLoginButtonTextPressedColor())
                || TextUtils.isEmpty(mConfig.getLoginButtonTextDisableColor())) {
            return null;
        }

        int normal = LoginUtils.getColorInt(mConfig.getLoginButtonTextNormalColor());
        int[] colors = new int[]{LoginUtils.getColorInt(mConfig.getLoginButtonTextPressedColor()),
                LoginUtils.getColorInt(mConfig.getLoginButtonTextDisableColor()), normal};
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{-android.R.attr.state_enabled};
        states[2] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    /**
     * Throws IllegalArgumentException when no instance exists yet. The Builder's constructor
     * already creates one, so it works before build() finishes, and initCookies depends on this.
     */
    public static LoginManager getLoginManager() {
        if (mLoginManager == null) {
            throw new IllegalArgumentException("LoginDataManager not init !!!");
        }

        return mLoginManager;
    }

    /**
     * Start-up pre-fetch. Both outcomes only log, and nothing here routes the user to a page.
     */
    public static void getOneKeyLoginMobilePreInfo(final LoginManager manager) {

        BDebug.d(TAG,
                ">>>>>>>>>>>>\n 验证一键登录SDK 预取号 begin");
        /**
         * 预取号
         */
        manager.oneKeyLoginManager.getPrePhoneInfo(new OneKeyLoginGetMobilePreInfoCallback() {

            @Override
            public void failed(String data) {
                BDebug.d(TAG,
                        ">>>>>>>>>>>>\n 验证一键登录SDK 预取号 failed end");
            }

            @Override
            public void success(String data) {
                BDebug.d(TAG,
                        ">>>>>>>>>>>>\n 验证一键登录SDK 预取号 success end");
            }
        });
    }

    /**
     * An Activity context starts the page for a result with 5555. Any other context, such as the
     * Application, needs FLAG_ACTIVITY_NEW_TASK to start an activity, and no result is delivered
     * back.
     */
    private void jumpToLoginActivityPage(Context context) {
        Intent mIntent = new Intent(context, LoginActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(mIntent, 5555);
        } else {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        }
    }

    /**
     * Same routing as jumpToLoginActivityPage, but with the caller's extras and request code; the
     * request code is lost when the context is not an Activity.
     */
    private void jumpToLoginActivityPageWithRequestCode(Context context, Bundle bundle,
            int requestCode) {
        Intent mIntent = new Intent(context, LoginActivity.class);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(mIntent, requestCode);
        } else {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        }
    }

    /**
     * Fallback that ends every path that does not use one-key login. It dismisses the loading
     * dialog and removes every pending workHandler message, including the ten-second dismissal and
     * any delayed re-check, so none of them fires after the page opens. It then dispatches on
     * jumpPageType; the fragment types do nothing when fragment is null, and an unknown type only
     * dismisses.
     */
    private void jumpToOriginLoginPage(Context context, Fragment fragment, Bundle bundle,
            int requestCode, int jumpPageType) {

        dismissLoading();
        workHandler.removeCallbacksAndMessages(null);
        if(jumpPageType == TO_LOGIN){
            /**
             * origin Activity type
             */
            jumpToLoginActivityPage(context);
        } else if (jumpPageType == WITH_REQUEST_CODE_TO_LOGIN){
            /**
             * origin Activity type
             */
            jumpToLoginActivityPageWithRequestCode(context,bundle,requestCode);
        } else if (jumpPageType == FRAGMENT_TO_LOGIN){
            /**
             * origin Fragment type
             */
            if (fragment != null) {
                fragmentJumpToLoginActivityPage(fragment);
            }
        } else if (jumpPageType == FRAGMENT_WITH_REQUEST_CODE_TO_LOGIN){
            /**
             * origin Fragment type
             */
            if (fragment != null) {
                fragmentJumpToLoginActivityPageWithRequestCode(fragment,bundle,requestCode);
            }
        }
    }


    /**
     * Called from build() when no stored profile exists, and skipped when the SDK wrapper or
     * context is missing. new Handler() binds to the calling thread's Looper, so build() must run
     * on a thread that has one; the 500 ms delay runs the server check after build() has returned.
     */
    public static void prepareMobileOneKeyLoginValidation(final LoginManager manager) {

        if (manager.oneKeyLoginManager != null && manager.mContext != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exeCheckServiceOneKeyLoginValidationTask(manager , true);
                }
            }, 500);
        }
    }

    /**
     * Request-time pre-fetch. Failure falls back to the plain page. Success opens the one-key
     * screen only if the static server flag is still true and falls back otherwise.
     */
    public static void reCheckOneKeyLoginMobilePreInfo(final LoginManager manager,
            final Context context, final Fragment fragment, final Bundle bundle,
            final int requestCode, final int jumpPageType) {
        BDebug.d(TAG,
                ">>>>>>>>>>>>\n 验证一键登录SDK 预取号 begin");
        /**
         * 预取号
         */
        manager.oneKeyLoginManager.getPrePhoneInfo(new OneKeyLoginGetMobilePreInfoCallback() {

            @Override
            public void failed(String data) {

                BDebug.d(TAG,
                        ">>>>>>>>>>>>\n 验证一键登录SDK 预取号 failed end");
                manager.jumpToOriginLoginPage(context, fragment, bundle, requestCode, jumpPageType);
            }

            @Override
            public void success(String data) {
                BDebug.d(TAG,
                        ">>>>>>>>>>>>\n 验证一键登录SDK 预取号 success end");
                // 启动一键登录拉起授权页面
                if (serviceOneKeyLoginValidation) {
                    showOneKeyLoginDialog(context, fragment, bundle, requestCode);
                } else {
                    manager.jumpToOriginLoginPage(context, fragment, bundle, requestCode, jumpPageType);
                }
            }
        });
    }

    /**
     * Request-time SDK init on workHandler: init failure falls back to the plain page and success
     * chains to the pre-fetch. If init throws, neither path runs, and the loading dialog then
     * closes only through the ten-second dismissal posted by handleChargeOneKeyLoginPage.
     */
    private static void reCheckOneKeyLoginSDKValidation(final LoginManager manager,
            final String oneKeyLoginAppId,final Context context, final Fragment fragment, final Bundle bundle,
            final int requestCode, final int jumpPageType) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    BDebug.d(TAG,
                            ">>>>>>>>>>>>\n 验证一键登录SDK init begin");
                    OneKeyLoginManager.getInstance().setTimeOutForPreLogin(6);
                    manager.oneKeyLoginManager.init(manager.mContext, oneKeyLoginAppId,
                            new OneKeyLoginInitCallback() {
                                @Override
                                public void initFailed(String data) {
                                    BDebug.d(TAG,
                                            ">>>>>>>>>>>>\n 验证一键登录SDK init failed end");
                                    manager.jumpToOriginLoginPage(context, fragment, bundle, requestCode, jumpPageType);
                                }

                                @Override
                                public void initSuccess() {
                                    BDebug.d(TAG,
                                            ">>>>>>>>>>>>\n 验证一键登录SDK init success end");
                                    reCheckOneKeyLoginMobilePreInfo(manager,context,fragment,bundle,requestCode,jumpPageType);
                                }
                            });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Request-time server check. A null result or a false flag falls back to the plain page;
     * otherwise the two booleans pick the next step, with needInitOneKeyLoginSDK checked first.
     */
    public static void reCheckOneKeyLoginValidation(final LoginManager manager ,
            final boolean needInitOneKeyLoginSDK, final boolean needReCheckMobilePreInfo,
            final Context context, final Fragment fragment, final Bundle bundle,
            final int requestCode, final int jumpPageType) {
        BDebug.d(TAG, ">>>>>>>>>>>>\n 验证服务一键登录支持 begin");

        new CheckOneKeyLoginValidationTask(manager.mContext, "register", "3") {
            @Override
            public void onPost(boolean success,
                    CheckOneKeyLoginValidationResult checkOneKeyLoginValidationResult, String msg) {
                if (checkOneKeyLoginValidationResult != null) {
                    BDebug.d(TAG,
                            ">>>>>>>>>>>>\n 验证服务一键登录支持 end");
                    manager.checkOneKeyLoginValidationResult = checkOneKeyLoginValidationResult;
                    serviceOneKeyLoginValidation =
                            TextUtils.equals("Y", checkOneKeyLoginValidationResult.oneClickLoginFlag);
                    BDebug.w(TAG,
                            "验证服务一键登录支持 结果 is \n" + serviceOneKeyLoginValidation);
                    if (!TextUtils.isEmpty(checkOneKeyLoginValidationResult.appid)) {
                        manager.oneKeyLoginAppId = checkOneKeyLoginValidationResult.appid;
                    }
									// The OneKeyLoginHandle callers map onto these branches.
									// (false, true) re-runs the pre-fetch, (true, false)
									// initialises the SDK and then pre-fetches, and (false, false)
									// opens the one-key screen directly.
									if (serviceOneKeyLoginValidation) {
										if (needInitOneKeyLoginSDK){
											reCheckOneKeyLoginSDKValidation(manager,manager.oneKeyLoginAppId,context,fragment,bundle,requestCode,jumpPageType);
										}else {
											if (needReCheckMobilePreInfo){
												reCheckOneKeyLoginMobilePreInfo(manager,context,fragment,bundle,requestCode,jumpPageType);
                                            }
                                            else {
                                                showOneKeyLoginDialog(context,fragment,bundle,requestCode);
                                            }
										}
									}else {
										manager.jumpToOriginLoginPage(context,fragment,bundle,requestCode,jumpPageType);
									}
                } else {
                    manager.jumpToOriginLoginPage(context, fragment, bundle, requestCode, jumpPageType);
                }
            }
        }.exec();
    }

    /**
     * Opens LoginActivity with needHandleOneKeyLogin set to true and the request code copied into
     * the extras. A non-null fragment takes priority over the context; a non-Activity context gets
     * FLAG_ACTIVITY_NEW_TASK and no result.
     */
    public static void showOneKeyLoginDialog(Context context, Fragment fragment, Bundle bundle, int requestCode) {

        dismissLoading();
        Intent mIntent = new Intent(context, LoginActivity.class);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        mIntent.putExtra("requestCode", requestCode);
        mIntent.putExtra("needHandleOneKeyLogin",true);
        if (fragment != null) {
            fragment.startActivityForResult(mIntent,requestCode);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(mIntent, requestCode);
            } else {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            }
        }
    }

    /**
     * Returns without calling the listener when auto quick login is off, so a caller that waits on
     * the listener receives no callback in that case.
     */
    @Override
    public void autoLogin(final Context context, final AutoLoginListener listener) {
        if (!isAutoQucikLogin()) {
            return;
        }

        new AutoLoginTask(context, false) {

            @Override
            public void autoLoginListener(AutoLoginState object) {
                if (listener != null) {
                    listener.onResult(object);
                }
            }
        }.exec();
    }

    /**
     * 处理邦邦账户绑定。
     */
    public void callBangBangLoginListener(Context context) {
        if (mLoginBangBangListener != null) {
            mLoginBangBangListener.bangBangBinding(context);
        }
    }

    /**
     * 透传LoginResult给组间登录注销模块。
     */
    public void callGlobalLoginListener(LoginResult loginResult, String cookieInfo,
            Map<String, String> cookieMap) {
        if (mLoginListener != null) {
            if (loginResult != null) {
                // Every login type except 104 has its nick, type and mobile persisted. The stored
                // loginType is what handleChargeOneKeyLoginPage reads to decide whether to skip
                // one-key login.
                if (104 != loginResult.loginType) {
                    PreferenceUtils.setStringValue("loginNick",
                            loginResult.loginName);
                    PreferenceUtils.setIntValue("loginType", loginResult.loginType);
                    PreferenceUtils.setStringValue("loginMobile",
                            loginResult.mobile);
                }
                // Delivery order is result, then header, then cookies, and each is skipped when
                // its own argument is null.
                mLoginListener.updateResponse(loginResult);
            }

            if (cookieInfo != null) {
                mLoginListener.updateHeader(cookieInfo);
            }

            if (cookieMap != null) {
                mLoginListener.updateCookie(cookieMap);
            }
        }
    }

    public void callGlobalLogoutListener(Context context) {
        if (mGlobalLogoutListener != null) {
            mGlobalLogoutListener.onLogout(context);
        }
    }

    public void callLoginPageCloseListener(Context context) {
        if (loginPageCloseListener != null) {
            loginPageCloseListener.onLoginPageClose(context);
        }
    }

    public String getAppID() {
        return mAppID;
    }

    public String getButtonText() {
        return mConfig.getButtonText();
    }

    /**
     * Resource ids take priority. If any of the three is 0, meaning not set, it falls back to the
     * colour-string version, which may itself return null.
     */
    public ColorStateList getButtonTextColor() {
        if (mConfig.getButtonNormalTextColor() == 0
                || mConfig.getButtonPressedTextColor() == 0
                || mConfig.getButtonDisableTextColor() == 0) {
            return getLoginButtonTextColor();
        }

        int normalColor = mContext.getResources()
                .getColor(mConfig.getButtonNormalTextColor());
        int[] colors = new int[]{
                mContext.getResources().getColor(mConfig.getButtonPressedTextColor()),
                mContext.getResources().getColor(mConfig.getButtonDisableTextColor()), normalColor
        };

        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{-android.R.attr.state_enabled};

        states[2] = new int[]{};

        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    /**
     * Same priority rule: all three drawable ids must be non-zero, otherwise the colour-string
     * background is returned, possibly null.
     */
    public StateListDrawable getButtonbgImage() {
        if (mConfig.getButtonNormallImage() == 0
                || mConfig.getButtonPressedImage() == 0
                || mConfig.getButtonDisableImage() == 0) {
            return getLoginButtonBg();
        }

        StateListDrawable bg = new StateListDrawable();
        Drawable normalDrawable =
                mContext.getResources().getDrawable(mConfig.getButtonNormallImage());
        Drawable pressDrawable =
                mContext.getResources().getDrawable(mConfig.getButtonPressedImage());
        Drawable disableDrawable =
                mContext.getResources().getDrawable(mConfig.getButtonDisableImage());
        bg.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        bg.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);

        bg.addState(new int[]{}, normalDrawable);
        return bg;
    }

    public String getCTX() {
        return mConfig.getCTX();
    }

    /**
     * Two-state drawable keyed on not-checked and checked. If either id is 0, it falls back to the
     * asset-path version.
     */
    public StateListDrawable getCheckboxImage() {
        if (mConfig.getCheckboxNormalImage() == 0 || mConfig.getCheckboxCheckedImage() == 0) {
            return getCheckboxImageWithPath();
        }

        StateListDrawable bg = new StateListDrawable();
        Drawable normaldrawbale =
                mContext.getResources().getDrawable(mConfig.getCheckboxNormalImage());
        Drawable checkeddrawable =
                mContext.getResources().getDrawable(mConfig.getCheckboxCheckedImage());
        bg.addState(new int[]{-android.R.attr.state_checked}, normaldrawbale);
        bg.addState(new int[]{android.R.attr.state_checked}, checkeddrawable);
        return bg;
    }

    /**
     * Decodes both images from the app's assets. Any exception, such as a missing asset, makes it
     * return null instead of throwing, as do empty paths.
     */
    public StateListDrawable getCheckboxImageWithPath() {
        try {
            if (TextUtils.isEmpty(mConfig.getCheckboxNormalImagePath())
                    || TextUtils.isEmpty(mConfig.getCheckboxCheckedImagePath())) {
                return null;
            }
            StateListDrawable bg = new StateListDrawable();
            Bitmap normalBitmap = BitmapFactory.decodeStream(
                    mContext.getAssets().open(mConfig.getCheckboxNormalImagePath()));
            Bitmap checkedBitmap = BitmapFactory.decodeStream(
                    mContext.getAssets().open(mConfig.getCheckboxCheckedImagePath()));
            BitmapDrawable normaldrawbale =
                    new BitmapDrawable(mContext.getResources(), normalBitmap);
            BitmapDrawable checkeddrawable =
                    new BitmapDrawable(mContext.getResources(), checkedBitmap);
            bg.addState(new int[]{-android.R.attr.state_checked}, normaldrawbale);
            bg.addState(new int[]{android.R.attr.state_checked}, checkeddrawable);
            return bg;
        } catch (Exception e) {
            return null;
        }
    }

    public String getDeviceFingerprint() {
        return DeviceFingerHelper.getDeviceFingerprint();
    }

    /**
     * Normalises the stored code on each call and writes it back. In debug, empty or "0" gives
     * UAT, "1" gives PRE, and anything else gives PRD; outside debug it is always PRD. Example:
     * setEnvironment("PRE-x") in debug stores "1", and this method then returns "1".
     */
    public String getEnvironment() {
        if (AppConfig.DEBUG) {
            if (TextUtils.isEmpty(environment)) {
                environment = Builder.TO_UAT_ENV;
            } else if ("0".equals(environment)) {
                environment = Builder.TO_UAT_ENV;
            } else if ("1".equals(environment)) {
                environment = Builder.TO_PRE_ENV;
            } else {
                environment = Builder.TO_PRD_ENV;
            }
        } else {
            environment = Builder.TO_PRD_ENV;
        }
        return environment;
    }

    /**
     * Resource ids first. If any of the three is 0, the colour-string background from
     * getGetCodeButtonBg is returned, possibly null.
     */
    public StateListDrawable getGetCodeImage() {
        if (mConfig.getGetCodeNormallImage() == 0 || mConfig.getGetCodePressedImage() == 0
                || mConfig.getGetCodeDisableImage() == 0) {
            return getGetCodeButtonBg();
        }

        StateListDrawable bg = new StateListDrawable();
        Drawable normalDrawable = mContext.getResources().getDrawable(mConfig.getGetCodeNormallImage
                ());
        Drawable pressDrawable = mContext.getResources().getDrawable(mConfig.getGetCodePressedImage
                ());
        Drawable disableDrawable = mContext.getResources().getDrawable(mConfig
                .getGetCodeDisableImage());
        bg.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        bg.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
        bg.addState(new int[]{}, normalDrawable);
        return bg;
    }

    /**
     * Same fallback rule for the get-code text colours, with the pressed, disabled, default order.
     */
    public ColorStateList getGetCodeTextColor() {
        if (mConfig.getGetCodeNormalTextColor() == 0
                || mConfig.getGetCodePressedTextColor() == 0
                || mConfig.getGetCodeDisableTextColor() == 0) {
            return getGetCodeButtonTextColor();
        }

        int normalColor = mContext.getResources()
                .getColor(mConfig.getGetCodeNormalTextColor());
        int[] colors = new int[]{
                mContext.getResources().getColor(mConfig.getGetCodePressedTextColor()),
                mContext.getResources().getColor(mConfig.getGetCodeDisableTextColor()), normalColor
        };
        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{-android.R.attr.state_enabled};

        states[2] = new int[]{};

        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    /**
     * A resource id of 0 means not set, so it falls back to parsing the global colour string
     * through LoginUtils.
     */
    public int getGlobalThemeTextColor() {
        if (mConfig.getGlobalThemeTextColor() == 0) {
            return LoginUtils.getColorInt(mConfig.getGlobalTextColor());
        }

        return mContext.getResources().getColor(mConfig.getGlobalThemeTextColor());
    }

    public String getInvokeParam() {
        return mConfig.getInvokeParam();
    }

    public int getLogoImage() {
        return mConfig.getLogoImage();
    }

    public String getLogoImagePath() {
        return mConfig.getLogoImagePath();
    }

    /**
     * Returns null when no SDK wrapper is set; handleChargeOneKeyLoginPage treats null as one-key
     * login not supported.
     */
    public MobilePreInfoWrapper getMobilePreInfo(){
        if (oneKeyLoginManager != null) {
            return oneKeyLoginManager.getPrePhoneInfo();
        }
        return null;
    }

    public OneKeyLoginInterface getOneKeyLoginManager() {
        return oneKeyLoginManager;
    }

    /**
     * Does nothing when the wrapper or context is missing, and the callback then never fires.
     */
    public void getOneKeyLoginToken(OneKeyLoginMobileTokenCallback oneKeyLoginMobileTokenCallback) {
        if (this.oneKeyLoginManager != null && this.mContext != null){
            this.oneKeyLoginManager.getToken(this.mContext,oneKeyLoginMobileTokenCallback);
        }
    }

    public float getProtocalMoveDistane() {
        return mConfig.getProtocalMoveDistane();
    }

    /**
     * Returns the configured certificate path. When it is empty, Builder.getRsaPublicKeyPath
     * substitutes a per-environment asset name.
     */
    public String getRsaPublicKey() {
        return mConfig.getLoginCertPath();
    }

    public String getShareId() {
        return GlobalConfig.shareUid;
    }

    public ThirdLoginIconAdapter getThirdLoginIconAdapter() {
        return mImageDownLoadAdapter;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    public String getWebViewUa() {
        return mWebViewUa;
    }

    /**
     * 处理接入方一键登录页面事件 skipOneKeyLogin-跳过一键登录校验(原登录流程)
     * supportOneKeyLogin-拉起一键登录界面 reCheckOneKeyLoginMobilePreInfoValidation-预取号校验
     * reCheckOneKeyLoginServiceAndMobilePreInfoValidation-服务&预取号校验
     * reCheckOneKeyLoginServiceAndSDKValidation-服务&SDK校验
     */
    public void handleChargeOneKeyLoginPage(Context context,
            OneKeyLoginHandleCallback oneKeyLoginHandleCallback, boolean clearAutoQuickLoginFlag) {

        // Without a network it shows a toast and returns before any callback or loading dialog, so
        // the caller's page is not opened.
        if (!NetUtils.isNetAvailable(mContext)) {
            ToastUtils.showToast(mContext.getResources().getString(R.string.login_non_network));
            return;
        }

        // Prepares PreferenceUtils for mContext before getIntValue reads the stored login type.
        PreferenceUtils.getSharePreferfence(mContext);
        /**
         * 验证是否支持一键登录校验
         */
        int loginType = PreferenceUtils.getIntValue("loginType", 0);


        // A stored login type other than 0 or 210 sends the request straight to the plain page
        // unless clearAutoQuickLoginFlag is set, and every login(...) overload passes false.
        // Example: stored type 0, because nothing was written yet, continues to the one-key
        // checks.
        if (loginType != 0 && loginType != 210 && !clearAutoQuickLoginFlag) {
            if (oneKeyLoginHandleCallback != null) {
                oneKeyLoginHandleCallback.skipOneKeyLogin();
            }
            return;
        }

        OneKeyLoginInterface oneKeyLoginManager = getOneKeyLoginManager();

        // Plays two roles: in the server-enabled branch it marks pre-fetch info older than an
        // hour, and in the other branch it marks an incomplete device fingerprint and delays the
        // re-check by one second.
        boolean needPrepareNotFreshInfo = false;
        if (serviceOneKeyLoginValidation) {
            //服务端支持一键登录
            if (oneKeyLoginManager != null && isOneKeyLoginValidate()) {
                //SDK 和 本地配置都支持一键登录
                MobilePreInfoWrapper mobilePreInfoWrapper = getMobilePreInfo();
                if (mobilePreInfoWrapper != null) {
                    long currMillis = System.currentTimeMillis();
                    long lastCheckTime = mobilePreInfoWrapper.getLastCheckTime();
                    // 3,600,000 ms is one hour; for example, lastCheckTime 0 with now 3,600,001 is
                    // over the limit and marks the info stale.
                    if (currMillis - lastCheckTime > 3600000){
                        needPrepareNotFreshInfo = true;
                    }

                    // Invalid info takes priority over staleness. Invalid info triggers a full
                    // server and pre-fetch re-check, stale info re-runs only the pre-fetch, and
                    // otherwise the one-key screen opens.
                    if (!mobilePreInfoWrapper.isInfoValidation()) {
                        //预取号信息失效,有缓存,重新验证服务一键登录支持及预取号
                        BDebug.d(TAG,
                                ">>>>>>>>>>>>\n预取号信息失效，有缓存,重新验证服务一键登录支持及预取号");
                        if (oneKeyLoginHandleCallback != null) {
                            oneKeyLoginHandleCallback
                                    .reCheckOneKeyLoginServiceAndMobilePreInfoValidation();
                        }
                    } else if(needPrepareNotFreshInfo){
                        //预取号信息有效,但是更新时间超过1小时
                        BDebug.d(TAG,
                                ">>>>>>>>>>>>\n预取号信息超时，只重新预取号");
                        if (oneKeyLoginHandleCallback != null) {
                            oneKeyLoginHandleCallback.reCheckOneKeyLoginMobilePreInfoValidation();
                        }
                    } else {
                        //预取号信息有效,支持一键登录
                        if (oneKeyLoginHandleCallback != null) {
                            oneKeyLoginHandleCallback.supportOneKeyLogin();
                        }
                    }
                } else {
                    //预取号信息为null,不支持一键登录
                    BDebug.d(TAG,
                            ">>>>>>>>>>>>\nmobilePreInfoWrapper is null 不支持一键登录");
                    if (oneKeyLoginHandleCallback != null) {
                        oneKeyLoginHandleCallback.skipOneKeyLogin();
                    }
                }
            } else if (oneKeyLoginManager != null && oneKeyLoginManager.isInitSuccessed()) {
                //服务端支持一键登录,SDK支持一键登录,可能是之前未开启数据网络导致预取号获取失败,重新获取预取号
                BDebug.d(TAG,
                        ">>>>>>>>>>>>\n可能是之前未开启数据网络导致预取号获取失败，重新获取预取号");
                if (oneKeyLoginHandleCallback != null) {
                    oneKeyLoginHandleCallback.reCheckOneKeyLoginMobilePreInfoValidation();
                }
            } else {
                /**
                 * 不支持一键登录
                 */
                BDebug.d(TAG,
                        ">>>>>>>>>>>>\n 不支持一键登录");
                if (oneKeyLoginHandleCallback != null) {
                    oneKeyLoginHandleCallback.skipOneKeyLogin();
                }
            }
        } else {
            // Server flag off: inspects the fingerprint. String.split drops trailing empty parts,
            // so "|abc" gives ["", "abc"] and sets the delay, while "abc|" gives ["abc"], whose
            // length 1 skips the check.
            String deviceFinger = DeviceFingerHelper.getDeviceFingerprint(true);
            if (!TextUtils.isEmpty(deviceFinger) && deviceFinger.contains("|")) {

                String[] deviceIdArray = deviceFinger.split("\\|");

                if (deviceIdArray != null && deviceIdArray.length == 2) {
                    for (int i = 0; i < deviceIdArray.length; i++) {
                        if (TextUtils.isEmpty(deviceIdArray[i])) {
                            //设备指纹有一段为空,加延时
                            needPrepareNotFreshInfo = true;
                            break;
                        }
                    }
                }
            }

            // The SDK is usable locally, so only the server check is repeated.
            if (oneKeyLoginManager != null && isOneKeyLoginValidate()) {
                //SDK和本地配置支持一键登录,重新验证服务端一键登录支持
                BDebug.d(TAG,
                        ">>>>>>>>>>>>\n 只重新验证服务端一键登录支持");
                if (context != null) {
                    // The dialog is shown on the caller's context before the asynchronous check; a
                    // null context, such as a detached fragment, shows none.
                    loadingDialog = LoadingDialog.show(context, "", false, null);
                }

                if (needPrepareNotFreshInfo){
                    workHandler.postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            if (oneKeyLoginHandleCallback != null) {
                                oneKeyLoginHandleCallback.reCheckOneKeyLoginServiceValidation();
                            }
                        }
                    }, 1000);
                }else {
                    if (oneKeyLoginHandleCallback != null) {
                        oneKeyLoginHandleCallback.reCheckOneKeyLoginServiceValidation();
                    }
                }

            } else {
                //SDK或本地配置不支持一键登录,重新验证
                if (oneKeyLoginManager != null) {
                    BDebug.d(TAG,
                            ">>>>>>>>>>>>\n 重新验证服务一键登录支持及SDK支持");
                    if (context != null) {
                        loadingDialog = LoadingDialog.show(context, "", false, null);
                    }

                    if (needPrepareNotFreshInfo){
                        workHandler.postDelayed(new Runnable()
                        {
                            public void run()
                            {
                                if (oneKeyLoginHandleCallback != null) {
                                    oneKeyLoginHandleCallback.reCheckOneKeyLoginServiceAndSDKValidation();
                                }
                            }
                        }, 1000);
                    }else {
                        if (oneKeyLoginHandleCallback != null) {
                            oneKeyLoginHandleCallback.reCheckOneKeyLoginServiceAndSDKValidation();
                        }
                    }

                } else {
                    if (oneKeyLoginHandleCallback != null) {
                        oneKeyLoginHandleCallback.skipOneKeyLogin();
                    }
                }
            }
        }

        // Caps the loading dialog at ten seconds. jumpToOriginLoginPage removes this post when it
        // runs afterwards, but a fallback that already ran synchronously above came before this
        // post, so the post stays queued.
        workHandler.postDelayed(new Runnable()
        {
            public void run()
            {
                dismissLoading();
            }
        }, 10000);
    }

    /**
     * Reads the auto-quick-login state through GHeaderInfo for the application context.
     */
    public boolean isAutoQucikLogin() {
        return GHeaderInfo.isAutoQucikLogin(mContext);
    }

    public boolean isBangBangListener() {
        return mLoginBangBangListener != null;
    }

    public boolean isEnableThirdLogin() {
        return mConfig.isEnableThirdLogin();
    }

    public boolean isGomeApp() {
        return isGomeApp;
    }

    public boolean isLogin() {
        return GlobalConfig.isLogin;
    }

    /**
     * False without a wrapper; otherwise the SDK wrapper's own check decides.
     */
    public boolean isOneKeyLoginValidate() {
        if (oneKeyLoginManager != null) {
            return oneKeyLoginManager.mobileOneKeyLoginValidation();
        }

        return false;
    }

    public boolean isOpenMobileOneKeyLogin() {
        return mConfig.isOpenMobileOneKeyLogin();
    }

    /**
     * True only when phone-message login is on and username login is off; with both on, or both
     * off, this and isOpenOnlyUserNameLogin are both false.
     */
    public boolean isOpenOnlyPhoneMessageLogin() {
        return !isOpenUserNameLogin() && isOpenPhoneMessageLogin();
    }

    public boolean isOpenOnlyUserNameLogin() {
        return isOpenUserNameLogin() && !isOpenPhoneMessageLogin();
    }

    public boolean isOpenPhoneLogin() {
        return isOpenPhoneLogin;
    }

    public boolean isOpenPhoneMessageLogin() {
        return mConfig.isOpenPhoneMessageLogin();
    }

    public boolean isOpenRegister() {
        return mConfig.isOpenRegister();
    }

    public boolean isOpenUserNameLogin() {
        return mConfig.isOpenUserNameLogin();
    }

    public boolean isShowDefaultAuthIcon() {
        return showDefaultAuthIcon;
    }

    public boolean isShowGomeAccountTips() {
        return mConfig.isShowGomeAccountTips();
    }

    /**
     * Uses the default request code 5555 and the TO_LOGIN route. clearAutoQuickLoginFlag is false,
     * so a stored login type can skip one-key login.
     */
    @Override
    public void login(Context context) {
        OneKeyLoginHandle oneKeyLoginHandle =
                new OneKeyLoginHandle(context, null, null, 5555,
                        TO_LOGIN);
        handleChargeOneKeyLoginPage(context, oneKeyLoginHandle, false);
    }

    @Override
    public void login(Context context ,Bundle bundle , int requestCode) {
        OneKeyLoginHandle oneKeyLoginHandle =
                new OneKeyLoginHandle(context, null, bundle, requestCode,
                        WITH_REQUEST_CODE_TO_LOGIN);
        handleChargeOneKeyLoginPage(context, oneKeyLoginHandle, false);
    }

    @Override
    public void login(Fragment fragment) {
        // getActivity() is null for a detached fragment, which only suppresses the loading dialog,
        // because the network check uses mContext.
        Context context = fragment.getActivity();
        OneKeyLoginHandle oneKeyLoginHandle =
                new OneKeyLoginHandle(context, fragment, null, 5555,
                        FRAGMENT_TO_LOGIN);
        handleChargeOneKeyLoginPage(context, oneKeyLoginHandle, false);
    }

    @Override
    public void login(Fragment fragment, Bundle bundle, int requestCode) {
        Context context = fragment.getActivity();
        OneKeyLoginHandle oneKeyLoginHandle =
                new OneKeyLoginHandle(context, fragment, bundle, requestCode,
                        FRAGMENT_WITH_REQUEST_CODE_TO_LOGIN);
        handleChargeOneKeyLoginPage(context, oneKeyLoginHandle, false);
    }

    /**
     * Without a network it shows a long toast and returns without calling the listener. Otherwise
     * it clears local login data whatever the task result and always reports true.
     */
    @Override
    public void logout(final Context context, final LogoutListener listener) {
        if (!GHttpUtils.isNetworkAvailable(context)) {
            ToastUtils.showLongToast("请检查网络后再次重试");
            return;
        }
        new LoginOutTask(context, false) {

            @Override
            public void logoutListener(boolean result) {
                LoginOutTask.loginOutclear(context);
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        }.exec();
    }

    public void setOneKeyLoginManager(OneKeyLoginInterface oneKeyLoginManager) {
        this.oneKeyLoginManager = oneKeyLoginManager;
    }

    /**
     * Route codes carried by OneKeyLoginHandle and compared in jumpToOriginLoginPage to choose the
     * Activity or Fragment start method.
     */
    private final int TO_LOGIN = 0;
    private final int WITH_REQUEST_CODE_TO_LOGIN = 1;
    private final int FRAGMENT_TO_LOGIN = 2;
    private final int FRAGMENT_WITH_REQUEST_CODE_TO_LOGIN = 3;

    /**
     * Captures one request's target so the asynchronous chain can still route to the same page. It
     * is an inner class, so skipOneKeyLogin calls the enclosing instance's jumpToOriginLoginPage,
     * while the re-checks fetch the singleton through getLoginManager.
     */
    class OneKeyLoginHandle implements OneKeyLoginHandleCallback {
        public Context context;
        public Fragment fragment;
        public Bundle bundle;
        public int requestCode;
        public int jumpType;

        public OneKeyLoginHandle(Context context, Fragment fragment, Bundle bundle, int requestCode, int jumpType) {
            this.context = context;
            this.fragment = fragment;
            this.bundle = bundle;
            this.requestCode = requestCode;
            this.jumpType = jumpType;
        }

        /**
         * Shows its own dialog because handleChargeOneKeyLoginPage only shows one in the
         * server-off branch, and this is called from the server-on branch.
         */
        @Override
        public void reCheckOneKeyLoginMobilePreInfoValidation() {
            if (context != null) {
                loadingDialog = LoadingDialog.show(context, "", false, null);
            }
            LoginManager loginManager = LoginManager.getLoginManager();
            reCheckOneKeyLoginMobilePreInfo(loginManager,context,fragment, bundle,requestCode,jumpType);
        }

        @Override
        public void reCheckOneKeyLoginServiceAndMobilePreInfoValidation() {
            // Same reason: this callback comes from the server-on branch, which has not shown a
            // dialog yet.
            if (context != null) {
                loadingDialog = LoadingDialog.show(context, "", false, null);
            }
            LoginManager loginManager = LoginManager.getLoginManager();
            reCheckOneKeyLoginValidation(loginManager,false,true,context, fragment, bundle,requestCode,jumpType);
        }

        @Override
        public void reCheckOneKeyLoginServiceAndSDKValidation() {
            // No dialog here, because handleChargeOneKeyLoginPage shows one before invoking this.
            LoginManager loginManager = LoginManager.getLoginManager();
            reCheckOneKeyLoginValidation(loginManager,true,false,context, fragment, bundle,requestCode,jumpType);
        }

        @Override
        public void reCheckOneKeyLoginServiceValidation() {
            // No dialog here either, because it was already shown by handleChargeOneKeyLoginPage
            // before this call, possibly one second earlier.
            LoginManager loginManager = LoginManager.getLoginManager();
            reCheckOneKeyLoginValidation(loginManager,false,false,context, fragment, bundle,requestCode,jumpType);
        }

        @Override
        public void skipOneKeyLogin() {
            jumpToOriginLoginPage(context,fragment,bundle,requestCode,jumpType);
        }

        @Override
        public void supportOneKeyLogin() {
            showOneKeyLoginDialog(context, fragment, bundle, requestCode);
        }

    }

    public interface OneKeyLoginHandleCallback {
        /**
         * Each handleChargeOneKeyLoginPage call that passes the network check invokes exactly one
         * of these on a non-null callback, sometimes after a one-second delay on workHandler.
         */
        void reCheckOneKeyLoginMobilePreInfoValidation();

        void reCheckOneKeyLoginServiceAndMobilePreInfoValidation();

        void reCheckOneKeyLoginServiceAndSDKValidation();

        void reCheckOneKeyLoginServiceValidation();

        void skipOneKeyLogin();

        void supportOneKeyLogin();
    }

    /**
     * Publishes the instance globally before any Builder setter runs, then starts the handler
     * thread. Each construction starts a new thread and replaces the static workHandler.
     */
    private LoginManager(Application app) {
        mContext = app;
        mLoginManager = this;

        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());

    }

    /**
     * 登录成功信息透传，客户端根据返回信息确定是否登录。
     */
    public interface LoginListener {
        /**
         * Called third by callGlobalLoginListener, and only when the cookie map is non-null.
         */
        void updateCookie(Map<String, String> cookies);

        /**
         * Called second, only when the header string is non-null.
         */
        void updateHeader(String header);

        /**
         * Called first, only with a non-null result and after the preference writes.
         */
        void updateResponse(LoginResult loginResult);
    }

    public interface LoginBangBangListener {
        void bangBangBinding(Context context);
    }

    public interface GlobalLogoutListener {
        void onLogout(Context context);
    }

    public interface LoginPageCloseListener {
        void onLoginPageClose(Context context);
    }

    public interface GomeAuthListener {
        /**
         * Reached through the listener that build() registers with the auth-login manager; nothing
         * is called when no listener was set on the Builder.
         */
        void gomeAppNotInstalled(Context context);

        void authLoginNotSupported(Context context);
    }

    /**
     * Each setter writes straight into the manager created by the constructor. build() must be
     * called last and throws unless both name and loginConfig have been set.
     */
    public static final class Builder {

        LoginManager manager;

        public Builder(Application app) {
            manager = new LoginManager(app);
        }

        /**
         * 未登录时预先校验一键登录
         */
        private void checkNeedPrepareOneKeyLogin() {
            // Reads the stored user_info object. When it is absent, or its profileId is empty, the
            // start-up one-key check is scheduled.
            PreferenceUtils.getSharePreferfence(manager.mContext);
            UserProfile userProfile = (UserProfile) PreferenceUtils.getObjectInfo("user_info");
            String profileId = "";
            if (userProfile != null) {
                profileId = userProfile.profileId;
            }

            if (userProfile == null || TextUtils.isEmpty(profileId)) {
                prepareMobileOneKeyLoginValidation(manager);
            }
        }

        private String getAppKey(Context context, String environment) {
            // A configured login app id wins. Otherwise manifest meta-data is read per
            // environment: PRD keeps mcp_app_key, UAT and PRE read their own keys, and an unknown
            // code keeps the production key.
            if (!TextUtils.isEmpty(manager.mConfig.getLoginAppID())) {
                return manager.mConfig.getLoginAppID();
            }

            String appkey = AppUtils.getMetaDataString(context, "mcp_app_key");
            if (Builder.TO_PRD_ENV.equals(environment)) {
                //线上: 生产appkey
                return appkey;
            } else if (Builder.TO_UAT_ENV.equals(environment)) {
                //UAT appkey
                appkey = AppUtils.getMetaDataString(context, "mcp_app_key_login_uat");
            } else if (Builder.TO_PRE_ENV.equals(environment)) {
                //集测appkey
                appkey = AppUtils.getMetaDataString(context, "mcp_app_key_pre");
            }

            return appkey;
        }

        private String getRsaPublicKeyPath() {
            // Uses manager.environment directly. build() calls getEnvironment before this, so the
            // field is already normalised to one of the three codes.
            String path = manager.getRsaPublicKey();
            if (TextUtils.isEmpty(path)) {
                if (TO_UAT_ENV.equals(manager.environment)) {
                    path = "rsa_public_key_uat.der";
                } else if (TO_PRE_ENV.equals(manager.environment)) {
                    path = "rsa_public_key_pre.der";
                } else {
                    path = "rsa_public_key.der";
                }
            }
            if (TextUtils.isEmpty(path)) {
                throw new IllegalArgumentException("RSA public key is null !!!");
            }

            return path;
        }

        private void initCookies() {
            // Cached cookies from preferences are copied into GlobalConfig's map, with ctx
            // overridden by the config value when that is non-empty; with no cache, only ctx is
            // set. This works during build() because getLoginManager() already returns this
            // Builder's manager.
            HashMap<String, String> cookieMap =
                    (HashMap<String, String>) PreferenceUtils.getObjectInfo("gome_cookie");
            if (cookieMap != null && cookieMap.size() > 0) {
                //有缓存cookie时,用当前ctx覆盖缓存中的ctx
                if (!TextUtils.isEmpty((LoginManager.getLoginManager()).getCTX())) {
                    cookieMap.put("ctx", LoginManager.getLoginManager().getCTX());
                }
                GlobalConfig.getInstance().cookieMap.putAll(cookieMap);

            } else {
                //没有缓存cookie
                if (!TextUtils.isEmpty((LoginManager.getLoginManager()).getCTX())) {
                    GlobalConfig.getInstance().cookieMap.put("ctx",
                            LoginManager.getLoginManager().getCTX());
                }
            }
        }

        private void initDeviceFingerprint() {
            String deviceFingerprint = DeviceFingerHelper.getDeviceFingerprint();
            BDebug.e(TAG, "设备指纹是否存在" + deviceFingerprint);
            // A server fetch happens only when no fingerprint is stored or the stored value is
            // just the separator. A failed request leaves the value unchanged.
            if (TextUtils.isEmpty(deviceFingerprint) || TextUtils.equals("|", deviceFingerprint)) {
                new DeviceInfoTask(manager.mContext.getApplicationContext(), false) {
                    @Override
                    public void onPost(boolean success, DeviceInfoResponse object, String errorMsg) {
                        super.onPost(success, object, errorMsg);
                        if (success && object != null) {
                            //保存指纹
                            BDebug.e(TAG, "加载设备指纹成功" + object.data);
                            DeviceFingerHelper.setDeviceFingerprint(object.data);
                        }
                    }
                }.exec();
            }
        }

        private void initHttp() {
            // Produces a user agent of the form "android <appName> <sdkVersion>;"; for example,
            // the name "Shop" gives "android Shop " followed by the version and ";".
            final String ua =
                    String.format("android %s %s;", manager.mAppName, LoginConstants.LOG_SDK_VERSION);

            OkHttpClient client = null;
            // A client given through Builder.client is used as is. Otherwise one is built with
            // three interceptors that share the same GHeaderInfo, and either way GHttp receives
            // it.
            if (manager.mHttpClient == null) {
                GHeaderInfo headerInfo = new GHeaderInfo(manager.mContext) {

                    @Override
                    public String getCookieInfo() {
                        return super.getCookieInfo();
                    }

                    @Override
                    public String getUserAgent() {
                        return ua;
                    }
                };

                HttpManagerConfig.Builder builder = HttpManagerConfig.newBuilder()
                        .addInterceptor(new PlusSignInterceptor(headerInfo))
                        .addInterceptor(new AppInterceptor(headerInfo))
                        .addInterceptor(new CookieInterceptor(headerInfo));
                client = GHttpManager.getInstance().init(manager.mContext, builder.build());
            } else {
                client = manager.mHttpClient;
            }
            GHttp.getInstance().initGHttp(OkHttpStack.getInstance(client));
        }

        private void initUUID() {
            // Priority is the Builder's uuid, then the stored value, then a new random UUID that
            // is persisted. A Builder-supplied uuid is not written to preferences.
            String uuid = manager.mUuid;
            if (TextUtils.isEmpty(uuid)) {
                uuid = PreferenceUtils.getStringValue(KEY_UUID, null);
                if (TextUtils.isEmpty(uuid)) {
                    uuid = UUID.randomUUID().toString();
                    PreferenceUtils.setStringValue(KEY_UUID, uuid);
                }
            }
            GlobalConfig.uuid = uuid;
        }

        /**
         * Codes shared by setEnvironment, getEnvironment, getAppKey and getRsaPublicKeyPath.
         */
        private static final String TO_UAT_ENV = "0";
        private static final String TO_PRE_ENV = "1";
        private static final String TO_PRD_ENV = "2";

        private static final String KEY_UUID = "GOME_LOGIN_SDK_UUID";

        public Builder bangbangLoginListener(LoginBangBangListener listener) {
            manager.mLoginBangBangListener = listener;
            return this;
        }

        /**
         * Order matters. The required fields are checked first, AppConfig.DEBUG is set before
         * getEnvironment reads it, the app key needs the normalised environment, and the RSA path
         * reads the field that call left behind. Last of all, the manager is registered with the
         * core LoginUtils.
         */
        public LoginManager build() {
            if (TextUtils.isEmpty(manager.mAppName)) {
                throw new IllegalArgumentException("AppName not init !!!");
            }

            if (manager.mConfig == null) {
                throw new IllegalArgumentException("LoginConfig not init !!!");
            }

            if (!manager.isGomeApp) {
                if (GlobalApplication_.mDemoApp_ == null) {
                    GlobalApplication_.mDemoApp_ = manager.mContext;
                }

                // Set here, after any setEnvironment call, which read AppConfig.DEBUG at its own
                // call time; the getEnvironment call below sees this value.
                AppConfig.DEBUG = manager.isDebug;
                ToastUtils.init(manager.mContext);
                PreferenceUtils.getSharePreferfence(manager.mContext);
                initCookies();
                initHttp();
                initDeviceFingerprint();
            } else {
                BDebug.w(TAG,
                        "示例app正在使用登录SDK，toast、sp、cookies、http等模块不进行init");
            }

            manager.mAppID = getAppKey(manager.mContext, manager.getEnvironment());
            if (TextUtils.isEmpty(manager.mAppID)) {
                throw new IllegalArgumentException("AppID is null !!!");
            }
            manager.mWebViewUa =
                    WapUaUtils.createWebUa(manager.mContext, manager.mAppName, LoginConstants.LOG_SDK_VERSION);

            initUUID();

            new AuthLoginManager.Builder(manager.mContext).debug(manager.isDebug)
                    .loginAppid(manager.mAppID)
                    .urlScheme(manager.urlScheme)
                    .rsaPublicKeyPath(getRsaPublicKeyPath())
                    .gomeAuthListener(new AuthLoginManager.GomeAuthListener() {
                        @Override
                        public void authLoginNotSupported(Context context) {
                            if (manager.mGomeAuthListener != null) {
                                manager.mGomeAuthListener.authLoginNotSupported(context);
                            }
                        }

                        @Override
                        public void gomeAppNotInstalled(Context context) {
                            if (manager.mGomeAuthListener != null) {
                                manager.mGomeAuthListener.gomeAppNotInstalled(context);
                            }
                        }
                    })
                    .build();

            // Also prepares preferences itself, so it works on the path above that skipped the
            // preference setup.
            checkNeedPrepareOneKeyLogin();

            com.cyroza.ecmall.core.util.LoginUtils.setLoginManagerInterface(manager);
            return manager;
        }

        public Builder client(OkHttpClient client) {
            manager.mHttpClient = client;
            return this;
        }

        public Builder cookie(HashMap<String, String> cookies) {
            // A null or empty map is ignored. Otherwise the cookies go into both the global map
            // and preferences, where initCookies reads them back during build().
            if (cookies == null || cookies.isEmpty()) {
                return this;
            }

            GlobalConfig.getInstance().cookieMap.putAll(cookies);
            PreferenceUtils.setObjectInfo(cookies, "gome_cookie");
            return this;
        }

        public Builder debug(boolean isDebug) {
            // Passing false sets GFrameApp.isPrd to true; passing true leaves it unchanged.
            manager.isDebug = isDebug;
            if (!isDebug) {
                GFrameApp.isPrd = true;
            }
            return this;
        }

        public Builder globalLogoutListener(GlobalLogoutListener listener) {
            manager.mGlobalLogoutListener = listener;
            return this;
        }

        public Builder gomeAuthListener(GomeAuthListener listener) {
            manager.mGomeAuthListener = listener;
            return this;
        }

        public Builder imageDownLoadAdapter(ThirdLoginIconAdapter imageDownLoadAdapter) {
            manager.mImageDownLoadAdapter = imageDownLoadAdapter;
            return this;
        }

        public Builder loginConfig(LoginConfig config) {
            // A null config throws. Each key below takes the config value when it is non-empty and
            // otherwise the GSecret default.
            if (config == null) {
                throw new IllegalArgumentException("LoginConfig not is null !!!");
            }

            manager.mConfig = config;
            LoginAccountInfoConstants.getInstance().loginKey = TextUtils.isEmpty(config.loginKey)
                    ? GSecret.getInstance().loginKey() : config.loginKey;
            LoginAccountInfoConstants.getInstance().loginDesKey =
                    TextUtils.isEmpty(config.loginDesKey) ? GSecret.getInstance().loginDesKey()
                            : config.loginDesKey;
            LoginAccountInfoConstants.getInstance().privateKey =
                    TextUtils.isEmpty(config.privateKey) ? GSecret.getInstance().loginPrivatekey()
                            : config.privateKey;
            LoginAccountInfoConstants.getInstance().findPasswordKey =
                    TextUtils.isEmpty(config.findPasswordKey)
                            ? GSecret.getInstance().findPasswordKey() : config.findPasswordKey;
            LoginAccountInfoConstants.getInstance().fastLoginAesKey =
                    TextUtils.isEmpty(config.fastLoginAesKey)
                            ? GSecret.getInstance().fastLoginAesKey() : config.fastLoginAesKey;
            LoginAccountInfoConstants.getInstance().fastLoginMd5Key =
                    TextUtils.isEmpty(config.fastLoginMd5Key)
                            ? GSecret.getInstance().fastLoginMd5Key() : config.fastLoginMd5Key;
            LoginAccountInfoConstants.getInstance().newRegisterAesKey =
                    TextUtils.isEmpty(config.newRegisterAesKey)
                            ? GSecret.getInstance().newRegisterAesKey() : config.newRegisterAesKey;
            LoginAccountInfoConstants.getInstance().newRegisterMd5Key =
                    TextUtils.isEmpty(config.newRegisterMd5Key)
                            ? GSecret.getInstance().newRegisterMd5Key() : config.newRegisterMd5Key;
            LoginAccountInfoConstants.getInstance().jumpInterest = config.jumpInterest;
            return this;
        }

        public Builder loginListener(LoginListener listener) {
            manager.mLoginListener = listener;
            return this;
        }

        public Builder loginPageCloseListener(LoginPageCloseListener listener) {
            manager.loginPageCloseListener = listener;
            return this;
        }

        /**
         * 设置应用名称
         */
        public Builder name(String name) {
            manager.mAppName = name;
            // Derived from the same name that build() requires to be non-empty, and it controls
            // which setup steps build() runs.
            manager.isGomeApp = "GomePlus".equals(name) || "GomeBangBang".equals(name);
            return this;
        }

        //设置一键登录获取手机号码信息
        public Builder oneKeyLogin(OneKeyLoginInterface oneKeyLoginManager) {
            manager.oneKeyLoginManager = oneKeyLoginManager;
            return this;
        }

        //是否开启手机号登录
        public Builder openPhoneLogin(boolean openPhoneLogin) {
            manager.isOpenPhoneLogin = openPhoneLogin;
            return this;
        }

        public Builder setEnvironment(String environment) {
            // Only the text before the first "-" counts, and only in debug: "PRD" and "PRE" map to
            // their codes and anything else to UAT. An empty value gives UAT in debug and PRD
            // otherwise.
            if (TextUtils.isEmpty(environment)) {
                if (AppConfig.DEBUG) {
                    manager.environment = TO_UAT_ENV;
                } else {
                    manager.environment = TO_PRD_ENV;
                }
            } else {
                if (AppConfig.DEBUG) {
                    String[] environments = environment.split("-");
                    String env = environments[0];
                    if ("PRD".equals(env)) {
                        manager.environment = TO_PRD_ENV;
                    } else if ("PRE".equals(env)) {
                        manager.environment = TO_PRE_ENV;
                    } else {
                        manager.environment = TO_UAT_ENV;
                    }
                } else {
                    manager.environment = TO_PRD_ENV;
                }
            }
            return this;
        }

        public Builder showDefaultAuthIcon(boolean showDefaultAuthIcon) {
            manager.showDefaultAuthIcon = showDefaultAuthIcon;
            return this;
        }

        public Builder thirdPartyLoginConfig(List<BaseLoginConfig> thirdPartyLoginConfig) {
            // A null or empty list is only logged. Each recognised config subclass copies its ids
            // into LoginAccountInfoConstants, other subclasses are ignored, and for repeated
            // entries of one kind the last wins.
            if (thirdPartyLoginConfig == null || thirdPartyLoginConfig.isEmpty()) {
                Log.e(TAG, "thirdPartyLoginConfig is null or empty !!!");
                return this;
            }

            for (BaseLoginConfig baseLoginConfig : thirdPartyLoginConfig) {
                if (baseLoginConfig instanceof QQLoginConfig) {
                    QQLoginConfig gqqLoginConfig = (QQLoginConfig) baseLoginConfig;
                    LoginAccountInfoConstants.getInstance().qqAppid = gqqLoginConfig.qqAppid;
                    LoginAccountInfoConstants.getInstance().qqScope = gqqLoginConfig.qqScope;
                } else if (baseLoginConfig instanceof WechatLoginConfig) {
                    WechatLoginConfig gwechatLoginConfig = (WechatLoginConfig) baseLoginConfig;
                    LoginAccountInfoConstants.getInstance().weixinAppid =
                            gwechatLoginConfig.weixinAppid;
                } else if (baseLoginConfig instanceof WeiboLoginConfig) {
                    WeiboLoginConfig gweiboLoginConfig = (WeiboLoginConfig) baseLoginConfig;
                    LoginAccountInfoConstants.getInstance().weiboAppKey = gweiboLoginConfig.appKey;
                    LoginAccountInfoConstants.getInstance().weiboRedirectUrl =
                            gweiboLoginConfig.redirectUrl;
                    LoginAccountInfoConstants.getInstance().weiboScope = gweiboLoginConfig.scope;
                }
            }
            return this;
        }

        public Builder urlScheme(String urlScheme) {
            manager.urlScheme = urlScheme;
            return this;
        }

        public Builder uuid(String uuid) {
            // Takes priority over any stored UUID in initUUID, but is not persisted by it.
            manager.mUuid = uuid;
            return this;
        }
    }

}
