/*
 * Submits a user name and password login, with an optional captcha code, and reacts to the answer.
 * builder asks LoginDataManager for the login JSON using the fixed mode autoLoginWithinOneWeek and
 * wraps it with createJsonBuilder; parser turns the reply into a UserProfile. onPost then sets
 * GlobalConfig.isLogin. On success it stores the profile and login flags; on failure it shows the
 * matching error. The error can be an info dialog for E001, a register prompt for E002, the
 * captcha row or the risk callback when a captcha is needed, or otherwise a toast. Subclasses
 * supply changeUI, which runs after the E001 dialog is confirmed, and onRiskIntercepted.
 */
package com.cyroza.ecmall.business.login.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyroza.ecmall.business.login.LoginActivity;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.task.base.GLoginBaseHttpsTask;
import com.cyroza.ecmall.business.login.ui.activity.LoginDataManager;
import com.cyroza.ecmall.business.login.ui.activity.NewRegisterActivity;
import com.cyroza.ecmall.business.login.util.Constants;
import com.cyroza.ecmall.business.login.util.ProfileUtil;
import com.cyroza.ecmall.business.login.util.UserProfileUpdateUtils;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.view.CustomDialogUtil;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.widget.toast.ToastUtils;

public abstract class LoginTask extends GLoginBaseHttpsTask<UserProfile> {

    public static final String FROM_NORMAL = "normal";
    public static final String FROM_WEIXIN = "weixin";
    public static final String FROM_QQ = "qq";
    public static final String FROM_WEIBO = "weibo";
    public static final String FROM_ALIPAY = "alipay";
    public static final String FROM_JIXIN = "jixin";
    public static final String FROM_ELVITEC = "elviTec";
    public static final String REMIND_BIND_PHONE = "2";
    public static final String FORCE_BIND_PHONE = "3";
    public static final String REMIND_BIND_USER = "4";
    public static final String REMIND_ACTIVATE_USER = "5";
    private Context mContext;
    private String mUserName;
    private String mPassword;
    private String mCode;
    /**
     * Built on first use and reused after that. A later E002 answer re-shows the first dialog with
     * its first message.
     */
    private Dialog noRegisterDialog;
    private String isAuthorized;
    /**
     * Captcha input row; it is made visible when the server asks for a captcha.
     */
    private RelativeLayout check_code_tableRow;
    private String userId;
    private String scn;
    private String appId;

    public LoginTask(Context context, boolean refus, String mUserName, String mPassWord, String code,
                     RelativeLayout layout, String isAuthorized, String appId) {
        super(context, refus);
        this.isAuthorized = isAuthorized;
        this.mContext = context;
        this.mUserName = mUserName;
        this.mPassword = mPassWord;
        this.mCode = code;
        this.check_code_tableRow = layout;
        this.appId = appId;
    }

    public abstract void changeUI();

    public abstract void onRiskIntercepted(String appId);

    @Override
    public String builder() {
        String result;
        result = LoginDataManager.creatLoginJson(mContext, mUserName, mPassword, mCode, "autoLoginWithinOneWeek",
                isAuthorized, appId);
        return super.createJsonBuilder(result);
    }

    /** 注册 */
    private void goRegister() {
        // Opens registration with the typed user name as the mobile number, using request code
        // 101. The cast means mContext must be an Activity.
        Intent i = new Intent(mContext,
                NewRegisterActivity.class);
        i.putExtra("BUNDLE_REGISTER_MOBILE", mUserName);
        ((Activity) mContext).startActivityForResult(i,
                101);
    }
    private void showNoRegisterDialog(String errorMsg){
        // When the dialog already exists, the errorMsg passed in is ignored.
        if(noRegisterDialog != null){
            noRegisterDialog.show();
        }else{
            // A default prompt is used when the server gives no reason.
            if(TextUtils.isEmpty(errorMsg)){
                errorMsg = "手机号未注册，是否注册?";
            }
            noRegisterDialog = CustomDialogUtil.showInfoDialog(
                    mContext,
                    "温馨提示",
                    errorMsg,
                    mContext.getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },
                    mContext.getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            goRegister();
                        }
                    });

        }
    }

    @Override
    public String getServerUrl() {
        return Constants.URL_PROFILE_USER_LOGIN;
    }

    @Override
    public void onPost(boolean netError, UserProfile obj, String errorMsg) {
        super.onPost(netError, obj, errorMsg);
        String failReason = "";
        // A null profile only shows the network-error toast. isLogin and the stored data are left
        // untouched.
        if (obj == null) {
            ToastUtils.showToast(mContext.getString(R.string.net_exception));
            return;
        } else if ("E001".equalsIgnoreCase(obj.failCode)) {
            CustomDialogUtil.showInfoDialog(mContext, "提示", obj.failReason, mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    changeUI();
                }
            });
        }
        // If isSuccess is neither "Y" nor "N", neither branch runs and GlobalConfig.isLogin keeps
        // its earlier value.
        if (obj.isSuccess.equalsIgnoreCase("Y")) {//登录成功
            GlobalConfig.isLogin = true;
            failReason = "";
        } else if (obj.isSuccess.equalsIgnoreCase("N")) {//登录失败

            failReason = obj.failReason;
            // A failure whose reason equals the "already logged in" text is treated as a
            // successful login.
            if (mContext.getString(R.string.login_user_is_logged).equalsIgnoreCase(failReason)) {
                GlobalConfig.isLogin = true;
            } else {
                // When a captcha is needed and the risk check intercepted the login, the risk
                // callback runs only if no failReason came back. Otherwise the captcha row is
                // shown and a new verification image is requested, which needs mContext to be a
                // LoginActivity. The user name is then remembered in errorName.
                if (obj.isNeedCaptcha) {
                    if(obj.isRiskIntercepted){
                        if(TextUtils.isEmpty(failReason)){
                            onRiskIntercepted(obj.appId);
                        }
                    }else {
                        check_code_tableRow.setVisibility(View.VISIBLE);
                        ((LoginActivity) mContext).obtainVerification();
                        GlobalConfig.getInstance().errorName = this.mUserName;
                    }
                }
                // Every other "N" answer leaves the user logged out.
                GlobalConfig.isLogin = false;
            }
        }

        /**
         * 如果按用户名密码登录
         */
        if (GlobalConfig.isLogin) {
            // The success toast is skipped when a BangBang listener is registered.
            if (!LoginManager.getLoginManager().isBangBangListener())
                ToastUtils.showToast("登录成功");/** 登录成功 */
            ProfileUtil.setThirdLogin(mContext, false);  //标记第三方登录
            ProfileUtil.setFirstLogin(mContext);
            ProfileUtil.setAutoLogin(mContext, true);
            // Clears the captcha marker left by an earlier failed attempt, but only when it
            // belongs to this user name.
            if (this.mUserName.equals(GlobalConfig.getInstance().errorName)) {
                GlobalConfig.getInstance().errorName = "";
            }
            UserProfileUpdateUtils.updateConfiguserProfile(obj);
            /**  保存用户名密码 */
            ProfileUtil.updateUserNamePassWord(mContext, mUserName);
        } else {//登录失败
            // For E002, the register dialog shows the server's reason. Any other code except E001
            // toasts failReason when it is not empty.
            if (!"E001".equalsIgnoreCase(obj.failCode)) {
                if ("E002".equalsIgnoreCase(obj.failCode)) {
                    showNoRegisterDialog(obj.failReason);
                } else if (!TextUtils.isEmpty(failReason)) {
                    ToastUtils.showToast(failReason);
                }
            }
        }

    }

    @Override
    public UserProfile parser(String result) {
        return UserProfile.parseUserProfile(result);
    }

}
