/*
 * Presents the one-tap login dialog: it shows the masked phone number and operator caption from
 * LoginManager's pre-fetched mobile info, lists the agreements to accept as tags, and starts login
 * once the agreement box is checked. The constructor builds the views and listeners, then calls
 * initLoginIcon and handleMobilePreInfo. handleMobilePreInfo puts the operator protocol into
 * contentList and hands off to requestGomeServiceAgree, which appends the server agreements and
 * binds the tags. The submit button leads to exeOneKeyLogin, which shows a loading dialog, gets an
 * operator token, exchanges it through MobileOneKeyLoginTask and reports the outcome to the owning
 * OneKeyLoginActivity. Dismissing the dialog clears pending handler work and notifies an optional
 * DialogDismissCallback.
 */
package com.cyroza.ecmall.business.login.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.ecmall.business.login.adapter.LoginAccountAgreeAdapter;
import com.cyroza.ecmall.business.login.bean.CheckOneKeyLoginValidationResult;
import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountBean;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.oneKeyLogin.bean.MobilePreInfoWrapper;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginMobileTokenCallback;
import com.cyroza.ecmall.business.login.task.MobileOneKeyLoginTask;
import com.cyroza.ecmall.business.login.ui.activity.OneKeyLoginActivity;
import com.cyroza.ecmall.business.login.util.LoginAnalysisUtil;
import com.cyroza.ecmall.business.login.util.LoginJumpUtils;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.BDebug;
import com.cyroza.ecmall.core.widget.flowLayout.FlowLayout;
import com.cyroza.ecmall.core.widget.flowLayout.TagFlowLayout;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.frame.gutils.NetUtils;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.login.LoginResult;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginDialog extends Dialog implements TagFlowLayout.OnTagClickListener, View.OnClickListener{
    /**
     * Owning activity; it receives login results, failure toasts and the request to switch to the
     * other login page.
     */
    private OneKeyLoginActivity mActivity;
    private Button oneKeyLoginButton;

    private CheckBox loginAgreeCheckbox;
    private LinearLayout lvProtocolCheckBoxContainer;

    private TagFlowLayout loginTagFlow;
    /**
     * Agreement names joined with tabs, shown in the toast when the user submits without checking
     * the box; reset in handleMobilePreInfo and filled in updateLoginTagFlow.
     */
    private StringBuilder agreementServiceBuilder;
    private String mobilePreInfo;
    private TextView tvMobileSecretNum;
    private TextView tvMobileOperatorType;
    /**
     * Operator caption; it keeps this default when telecom is missing or is not one of the three
     * codes handled below.
     */
    String operatorType = "中国移动提供认证服务";

    /**
     * Current loading dialog; while it is showing, it also blocks a second login from starting.
     */
    private OneKeyLoginLoadingDialog loadingDialog;
    private TextView tvOtherTypeLogin;
    private ImageView ivLoginIcon;
    private ImageView ivClose;

    /**
     * Agreement entries backing the tag list; the adapter is built on this same list, so a tag
     * position indexes the entry that was tapped.
     */
    private List<MyGomeQuickAccountBean> contentList = new ArrayList<>();

    /**
     * Bound to the looper of the thread that built the dialog; it holds the loading timeout and is
     * cleared on dismiss.
     */
    private Handler handler = new Handler();


    // 关闭Dialog的回调函数接口
    private DialogDismissCallback dialogDismissCallback;

    public interface DialogDismissCallback {
        void onDialogDismiss();
    }

    public OneKeyLoginDialog(OneKeyLoginActivity activity) {
        super(activity);
        this.mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.one_key_login_dialog,null,false);
        initView(view);
        initViewClickListeners();
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        setContentView(view);
        // Removing callbacks stops a pending timeout from running after the dialog is gone; the
        // callback is then notified if one is set.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacksAndMessages(null);
                if (dialogDismissCallback != null) {
                    dialogDismissCallback.onDialogDismiss();
                }
            }
        });
        // 点击外部不可取消
        setCanceledOnTouchOutside(false);

        // Called after setContentView and initView because both methods write into the inflated
        // views.
        initLoginIcon();
        handleMobilePreInfo();
    }

    private void exeOneKeyLogin() {
        // A showing loading dialog means a login is already in progress, so repeated taps are
        // ignored.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        BDebug.w("OneKeyLoginActivity", "exeOneKeyLogin called");
        // show returns null when the activity is finishing or showing fails, which is why every
        // dismiss below checks for null.
        loadingDialog = OneKeyLoginLoadingDialog.show(mActivity, "", false, null);
        // Login runs in two stages: LoginManager first obtains an operator token, and only if that
        // succeeds are the token, the app id and the package name sent through
        // MobileOneKeyLoginTask.
        LoginManager.getLoginManager().getOneKeyLoginToken(new OneKeyLoginMobileTokenCallback() {
            @Override
            public void getMobileTokenFailed(String msg) {
                if (loadingDialog != null) loadingDialog.dismiss();
                if (mActivity != null) {
                    mActivity.showTipOneKeyLoginFailedToast(msg);
                }
            }

            @Override
            public void getMobileTokenSuccess(String token) {
                new MobileOneKeyLoginTask(mActivity, LoginManager.getLoginManager().oneKeyLoginAppId, token, mActivity.getPackageName()) {
                    @Override
                    protected void onLoginFailed(String msg) {
                        if (loadingDialog != null) loadingDialog.dismiss();
                        // A failed server login clears LoginManager's static one-tap validation
                        // flag before the failure toast is shown.
                        LoginManager.serviceOneKeyLoginValidation = false;
                        if (mActivity != null) {
                            mActivity.showTipOneKeyLoginFailedToast(msg);
                        }
                    }

                    @Override
                    protected void onLoginSuccess(UserProfile userProfile) {
                        if (loadingDialog != null) loadingDialog.dismiss();
                        // LoginAnalysisUtil.login is called with the global profile id before the
                        // result is dispatched to the activity.
                        LoginAnalysisUtil.login((Activity) mContext, GlobalConfig.profileId, "12");
                        if (mActivity != null) {
                            mActivity.dispatchLoginResult(LoginResult.getResult(userProfile, 210));
                        }
                    }
                }.exec();
            }
        });

        // 8 秒后关闭仍在显示的加载框
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The timeout only hides the loader; nothing here cancels the token request or the
                // login task, so their callbacks can still run afterwards.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, 8000);
    }

    private void initView(View view) {
        ivClose = view.findViewById(R.id.iv_close);
        ivLoginIcon = view.findViewById(R.id.login_icon_iv);
        tvMobileSecretNum = view.findViewById(R.id.mobile_number_secret_text);
        tvMobileOperatorType = view.findViewById(R.id.mobile_number_operator_type_text);
        lvProtocolCheckBoxContainer = view.findViewById(R.id.layout_protocol_agreement_container_dialog);
        loginAgreeCheckbox = view.findViewById(R.id.login_agree_check);
        loginTagFlow = view.findViewById(R.id.login_pro_parent);
        oneKeyLoginButton = view.findViewById(R.id.onekey_login_submit);
        LoginUtils.initButtonAttr(oneKeyLoginButton);
        tvOtherTypeLogin = view.findViewById(R.id.other_login_tv);
        LoginUtils.initCheckboxAttr(loginAgreeCheckbox);

        LinearLayout lvProtocolContainer = view.findViewById(R.id.layout_protocol_container);
        LoginUtils.initProtocalLocation(mActivity, lvProtocolContainer);

        // A custom button label from LoginManager replaces the layout text, but only when it is
        // non-empty.
        if (!TextUtils.isEmpty(LoginManager.getLoginManager().getButtonText())) {
            oneKeyLoginButton.setText(LoginManager.getLoginManager().getButtonText());
        }
    }

    private void initViewClickListeners() {
        ivClose.setOnClickListener(this);
        oneKeyLoginButton.setOnClickListener(this);
        tvOtherTypeLogin.setOnClickListener(this);
        lvProtocolCheckBoxContainer.setOnClickListener(this);
        // Tag clicks open the matching agreement page through onTagClick.
        loginTagFlow.setOnTagClickListener(this);
        loginTagFlow.setMaxSelectCount(1);
    }

    private void setContentData(List<MyGomeQuickAccountBean> data) {
        // A null or empty list leaves the tag flow without an adapter and agreementServiceBuilder
        // empty.
        if (data != null && data.size() > 0) {
            updateLoginTagFlow(data);
        }
    }

    public void handleMobilePreInfo() {
        // The toast text is rebuilt from scratch on each call.
        agreementServiceBuilder = new StringBuilder();
        MobilePreInfoWrapper mobilePreInfoWrapper = LoginManager.getLoginManager().getMobilePreInfo();
        if (mobilePreInfoWrapper != null) mobilePreInfo = mobilePreInfoWrapper.getMobilePreInfo();

        // Mobile info is a JSON string; when it is absent, the number and operator views keep
        // their layout text and only the server agreements are listed.
        if ((!TextUtils.isEmpty(mobilePreInfo))) {
            try {
                JSONObject jsonObject = new JSONObject(mobilePreInfo);

                // optString returns an empty string for a missing key, so absent fields never
                // throw; only malformed JSON reaches the catch block.
                final String maskedPhoneNumber = jsonObject.optString("number");
                String protocolName = jsonObject.optString("protocolName");
                String protocolUrl = jsonObject.optString("protocolUrl");
                String telecom = jsonObject.optString("telecom");
                // For example, telecom "CUCC" selects the second caption, while an unrecognised
                // code such as "XYZ" leaves operatorType unchanged.
                if (!TextUtils.isEmpty(telecom)) {
                    if ("CTCC".equals(telecom)) {
                        operatorType = "天翼账号提供认证服务";
                    } else if ("CUCC".equals(telecom)) {
                        operatorType = "中国联通提供认证服务";
                    } else if ("CMCC".equals(telecom)) {
                        operatorType = "中国移动提供认证服务";
                    }
                }

                tvMobileSecretNum.setText(maskedPhoneNumber);
                tvMobileOperatorType.setText(operatorType);
                if (!TextUtils.isEmpty(protocolName)) {
                    BDebug.i("LoginDataManager", "protocolName is " + protocolName);
                    // The operator protocol name is wrapped in book-title marks and becomes the
                    // first entry, ahead of the server agreements added later.
                    MyGomeQuickAccountBean myGomeQuickAccountBean = new MyGomeQuickAccountBean("《" + protocolName + "》", protocolUrl, "");
                    // Clearing first leaves this protocol as the only entry before
                    // requestGomeServiceAgree appends to the list.
                    if (!contentList.isEmpty()) {
                        contentList.clear();
                    }
                    if (!contentList.contains(myGomeQuickAccountBean)) {
                        contentList.add(myGomeQuickAccountBean);
                    }

                }
            } catch (JSONException e) {
                // A parse failure leaves the views unchanged, and the code still goes on to the
                // server agreements.
                e.printStackTrace();
            }
        }
        requestGomeServiceAgree();
    }

    public void initLoginIcon() {
        // Without network the bundled logo is set, but the branches below can still replace it.
        if (!NetUtils.isNetAvailable(mActivity)) {
            ivLoginIcon.setImageResource(R.drawable.icon_login_logo);
        }

        // Without a validation result there is no logo URL, so the bundled logo stays.
        if (LoginManager.getLoginManager() == null || LoginManager.getLoginManager().checkOneKeyLoginValidationResult == null) {
            ivLoginIcon.setImageResource(R.drawable.icon_login_logo);
            return;
        }

        String iconUrl = LoginManager.getLoginManager().checkOneKeyLoginValidationResult.logoUrl;
        if (!TextUtils.isEmpty(iconUrl)) {
            // A default icon is applied first, and then a download from iconUrl is started into
            // the same view.
            LoginUtils.setDefaultLoginIcon(mActivity, ivLoginIcon);
            LoginUtils.downloadLoginIconWithDefaultImage(mActivity, iconUrl, ivLoginIcon);
        } else {
            ivLoginIcon.setImageResource(R.drawable.icon_login_logo);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.login_agree_check || id == R.id.layout_protocol_agreement_container_dialog) {
            loginAgreeCheckbox.setChecked(!loginAgreeCheckbox.isChecked());
        } else if (id == R.id.onekey_login_submit) {
            // Login is blocked until the agreements are accepted; for entries A and B, the toast
            // lists them as "A\tB\t".
            if (!loginAgreeCheckbox.isChecked()) {
                ToastUtils.showToast("请勾选并同意\n " + agreementServiceBuilder.toString());
                return;
            }
            exeOneKeyLogin();
        } else if (id == R.id.other_login_tv) {
            if (mActivity != null) {
                mActivity.switchToOriginLoginPage();
            }
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // position comes from the adapter built on contentList, so it always matches an existing
        // entry.
        MyGomeQuickAccountBean bean = contentList.get(position);
        LoginJumpUtils.startProtocolAc(mActivity, bean);
        return true;
    }

    public void  requestGomeServiceAgree() {
        // Server agreements are appended after any operator protocol already in contentList, each
        // with its content as the label and its url as the link.
        if (LoginManager.getLoginManager() != null && LoginManager.getLoginManager().checkOneKeyLoginValidationResult != null) {
            List<CheckOneKeyLoginValidationResult.AgreementBean> agreementList = LoginManager.getLoginManager().checkOneKeyLoginValidationResult.agreementList;
            if (agreementList != null && !agreementList.isEmpty()) {
                for (CheckOneKeyLoginValidationResult.AgreementBean protoItem : agreementList) {
                    MyGomeQuickAccountBean myGomeQuickAccountBean = new MyGomeQuickAccountBean(protoItem.content, protoItem.url, "");
                    contentList.add(myGomeQuickAccountBean);
                    BDebug.i("LoginDataManager", "MyGomeQuickAccountBean protocolName is " + protoItem.content);
                }
            }
        }
        // Called even when nothing was added; setContentData skips binding when the list is empty.
        setContentData(contentList);
    }

    /**
     * 设置Dialog关闭的回调
     * @param callback 关闭时回调
     */
    public void setDialogDismissCallback(DialogDismissCallback callback) {
        dialogDismissCallback = callback;
    }

    public void updateLoginTagFlow(List<MyGomeQuickAccountBean> data) {
        // A new adapter replaces any previous one on each call.
        LoginAccountAgreeAdapter mLetterViewAdapter = new LoginAccountAgreeAdapter(mActivity, loginTagFlow, data);
        loginTagFlow.setAdapter(mLetterViewAdapter);

        // Appends to the existing builder without resetting it, relying on handleMobilePreInfo
        // having reset it just before.
        for (MyGomeQuickAccountBean bean : data) {
            agreementServiceBuilder.append(bean.content);
            agreementServiceBuilder.append("\t");
        }
    }
}
