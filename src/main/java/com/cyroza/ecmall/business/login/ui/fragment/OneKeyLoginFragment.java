/*
 * Shows a one-tap phone login screen. It reads pre-fetched mobile info from LoginManager to
 * display the masked number, the carrier label and a carrier protocol link. It then merges in
 * agreement entries fetched from the server and shows them as clickable tags. The login button
 * proceeds only once the agreement checkbox is ticked; it then asks LoginManager for a carrier
 * token, exchanges it through MobileOneKeyLoginTask, and reports success or failure to the host
 * LoginActivity. A loading dialog doubles as the in-progress guard, and a Handler dismisses it
 * after a timeout.
 */
package com.cyroza.ecmall.business.login.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyroza.ecmall.business.login.LoginActivity;
import com.cyroza.ecmall.business.login.adapter.LoginAccountAgreeAdapter;
import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountAllBean;
import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountBean;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.oneKeyLogin.bean.MobilePreInfoWrapper;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginMobileTokenCallback;
import com.cyroza.ecmall.business.login.task.MobileOneKeyLoginTask;
import com.cyroza.ecmall.business.login.task.RequestGomeAccountTask;
import com.cyroza.ecmall.business.login.util.LoginAnalysisUtil;
import com.cyroza.ecmall.business.login.util.LoginJumpUtils;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.BDebug;
import com.cyroza.ecmall.core.util.view.LoadingDialog;
import com.cyroza.ecmall.core.widget.flowLayout.FlowLayout;
import com.cyroza.ecmall.core.widget.flowLayout.TagFlowLayout;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.login.LoginResult;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginFragment extends Fragment implements View.OnClickListener, TagFlowLayout.OnTagClickListener {
    private final String TAG = "OneKeyLoginFragment";
    /**
     * Human-readable list of agreement titles. It is rebuilt in handleMobilePreInfo, filled by
     * updateLoginTagFlow, and shown in the toast when login is tapped without consent.
     */
    private StringBuilder agreementServiceBuilder;
    private Button oneKeyLoginButton;
    private TextView mobileNumSecret;
    private TextView mobileOperatorFactory;
    private CheckBox loginAgreeCheckbox;
    private TextView otherTypeLogin;
    private TagFlowLayout loginTagFlow;
    private LinearLayout loginProLL;
    /**
     * Host activity, set by the cast in onAttach; callbacks check it for null before use.
     */
    private LoginActivity mActivity;
    private String mobilePreInfo;

    /**
     * Agreement entries backing the tag flow. Tag positions in onTagClick index straight into this
     * list, since the same list is handed to the adapter.
     */
    private List<MyGomeQuickAccountBean> contentList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Default carrier label, kept when the pre-info has no telecom code or an unrecognised one.
     */
    String operatorType = "中国移动提供认证服务";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_onekey_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before handleMobilePreInfo, which writes into the number and operator
        // text views it looks up.
        initViews(view);
        handleMobilePreInfo();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is a LoginActivity; any other host makes this cast throw
        // ClassCastException.
        mActivity = (LoginActivity) getActivity();
    }

    private void initViews(View root) {
        initProtocalLocation(root);
        oneKeyLoginButton = root.findViewById(R.id.onekey_login_submit);
        oneKeyLoginButton.setOnClickListener(this);
        LoginUtils.initButtonAttr(oneKeyLoginButton);
        mobileNumSecret = root.findViewById(R.id.mobile_number_secret_text);
        mobileOperatorFactory = root.findViewById(R.id.mobile_number_operator_type_text);
        loginAgreeCheckbox = root.findViewById(R.id.login_agree_check);
        otherTypeLogin = root.findViewById(R.id.other_login_tv);
        otherTypeLogin.setOnClickListener(this);
        LoginUtils.initCheckboxAttr(loginAgreeCheckbox);
        loginTagFlow = root.findViewById(R.id.login_pro_parent);
        loginTagFlow.setOnTagClickListener(this);
        loginTagFlow.setMaxSelectCount(1);
        loginProLL = root.findViewById(R.id.layout_protocol_agreement_container);
        loginProLL.setOnClickListener(this);
        // A non-empty button text from LoginManager overrides the layout's default label.
        if (!TextUtils.isEmpty(LoginManager.getLoginManager().getButtonText())) {
            oneKeyLoginButton.setText(LoginManager.getLoginManager().getButtonText());
        }
    }


    private void setContentData(List<MyGomeQuickAccountBean> beanList) {
        // Null or empty server lists are ignored, leaving the tags untouched. Otherwise entries
        // are appended after any protocol bean added by handleMobilePreInfo; e.g. one carrier
        // protocol plus two server entries gives three tags at positions 0 to 2.
        if (null != beanList && beanList.size() > 0) {
            if (contentList == null) {
                contentList = beanList;
            } else {
                contentList.addAll(beanList);
            }
            updateLoginTagFlow(contentList);
        }
    }

    public void handleMobilePreInfo() {
        // A fresh builder on each call, so titles gathered earlier are dropped before the tags are
        // rebuilt.
        agreementServiceBuilder = new StringBuilder();
        MobilePreInfoWrapper mobilePreInfoWrapper = LoginManager.getLoginManager().getMobilePreInfo();
        if (mobilePreInfoWrapper != null) {
            // If the wrapper is null the field keeps whatever value it held before.
            mobilePreInfo = mobilePreInfoWrapper.getMobilePreInfo();
        }
        if (!TextUtils.isEmpty(mobilePreInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(mobilePreInfo);
                // optString yields an empty string for missing keys, so absent fields fall through
                // to the empty checks below rather than throwing.
                String number = jsonObject.optString("number");
                String protocolName = jsonObject.optString("protocolName");
                String protocolUrl = jsonObject.optString("protocolUrl");
                String telecom = jsonObject.optString("telecom");

                // Codes other than the three known ones leave operatorType at its current value.
                if (!TextUtils.isEmpty(telecom)) {
                    if ("CTCC".equals(telecom)) {//电信
                        operatorType = "天翼账号提供认证服务";
                    } else if ("CUCC".equals(telecom)) {//联通
                        operatorType = "中国联通提供认证服务";
                    } else if ("CMCC".equals(telecom)) {//移动
                        operatorType = "中国移动提供认证服务";
                    }
                }
                mobileNumSecret.setText(number);

                mobileOperatorFactory.setText(operatorType);

                if (!TextUtils.isEmpty(protocolName)) {
                    MyGomeQuickAccountBean bean = new MyGomeQuickAccountBean("《" + protocolName + "》", protocolUrl, "");
                    // Clearing first keeps only the newest carrier protocol at the head of the
                    // list; server entries are appended later by setContentData.
                    if (!contentList.isEmpty()) {
                        contentList.clear();
                    }
                    if (!contentList.contains(bean)) {
                        contentList.add(bean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the pre-info parsed, so server agreements are still requested after
        // a JSON error. The carrier protocol added above appears as a tag only once this request
        // returns a non-empty list, because only setContentData refreshes the tag flow.
        requestGomeServiceAgree();
    }


    private void exeOneKeyLogin() {

        // A visible loading dialog means a login is already in flight, so repeated taps are
        // ignored.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        BDebug.w(TAG, "exeOneKeyLogin called");
        loadingDialog = LoadingDialog.show(mActivity, "", false, null);
        LoginManager loginManager = LoginManager.getLoginManager();
        loginManager.getOneKeyLoginToken(new OneKeyLoginMobileTokenCallback() {
            @Override
            public void getMobileTokenSuccess(String token) {
                // The carrier token is exchanged for a user profile together with the app id and
                // this app's package name.
                MobileOneKeyLoginTask task = new MobileOneKeyLoginTask(mActivity, LoginManager.getLoginManager().oneKeyLoginAppId, token, mActivity.getPackageName()) {
                    @Override
                    protected void onLoginFailed(String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Clears the shared static validation flag on LoginManager after a failed
                        // exchange.
                        LoginManager.serviceOneKeyLoginValidation = false;
                        if (mActivity != null) {
                            mActivity.showTipOneKeyLoginFailedDialog(msg);
                        }
                    }

                    @Override
                    protected void onLoginSuccess(UserProfile userProfile) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Records the login event before handing the profile to the activity.
                        LoginAnalysisUtil.login((Activity) mContext, GlobalConfig.profileId, "12");
                        if (mActivity != null) {
                            mActivity.dispatchLoginResult(LoginResult.getResult(userProfile, 210));
                        }
                    }
                };
                task.exec();
            }

            @Override
            public void getMobileTokenFailed(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (mActivity != null) {
                    mActivity.showTipOneKeyLoginFailedDialog(msg);
                }
            }

        });
        // dismiss the loading dialog if it is still showing after the timeout
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fires 8000 ms after the request starts. Once it dismisses the dialog, the guard
                // at the top of exeOneKeyLogin no longer blocks a new attempt, even if the token
                // or login callback has not yet arrived.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, 8000);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.onekey_login_submit) {
            // The toast lists the agreement titles collected in agreementServiceBuilder.
            if (!loginAgreeCheckbox.isChecked()) {
                ToastUtils.showToast("请勾选并同意\n " + agreementServiceBuilder.toString());
                return;
            }
            exeOneKeyLogin();
        } else if (vId == R.id.login_agree_check || vId == R.id.layout_protocol_agreement_container) {
            // Tapping the agreement container flips the checkbox, so the whole row acts as its
            // toggle.
            loginAgreeCheckbox.setChecked(!loginAgreeCheckbox.isChecked());
        } else if (vId == R.id.other_login_tv && mActivity != null) {
            mActivity.switchToOriginLoginPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout runnable so it cannot run against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // position is valid for contentList because updateLoginTagFlow gives the adapter that same
        // list.
        MyGomeQuickAccountBean bean = contentList.get(position);
        LoginJumpUtils.startProtocolAc(mActivity, bean);
        return true;
    }

    /**
     * Created with the no-argument constructor when the fragment is constructed, so posted
     * runnables run on the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler();

    public void requestGomeServiceAgree() {
        RequestGomeAccountTask requestGomeAccountTask = new RequestGomeAccountTask(mActivity, false, "register") {
            @Override
            public void updateUI(MyGomeQuickAccountAllBean goumiAllBean) {
                super.updateUI(goumiAllBean);
                // A null result shows a load-failure toast and leaves the current tags as they
                // are.
                if (goumiAllBean != null) {
                    setContentData(goumiAllBean.contentList);
                } else {
                    ToastUtils.showToast(mActivity, R.string.data_load_fail_exception);
                }
            }
        };
        requestGomeAccountTask.exec();
    }

    public void updateLoginTagFlow(List<MyGomeQuickAccountBean> quickAccountBeans) {
        // A new adapter is built on every call, replacing the previous tag set entirely.
        LoginAccountAgreeAdapter mAccountAgreeAdapter = new LoginAccountAgreeAdapter(mActivity, loginTagFlow, quickAccountBeans);
        loginTagFlow.setAdapter(mAccountAgreeAdapter);
        for (MyGomeQuickAccountBean item : quickAccountBeans) {
            // Titles are appended tab-separated onto whatever the builder holds; e.g. titles A and
            // B add A, tab, B, tab.
            agreementServiceBuilder.append(item.content);
            BDebug.d(TAG, "协议 content is :" + item.content);
            BDebug.d(TAG, "协议 url is :" + item.url);
            BDebug.d(TAG, "协议 serviceIntroduce is :" + item.serviceIntroduce);
            agreementServiceBuilder.append("\t");
        }
    }

    private void initProtocalLocation(View root) {
        LinearLayout llProtocal = (LinearLayout)root.findViewById(R.id.llProtocalContainer);
        // Delegates placement of the protocol container to LoginUtils using the host activity.
        LoginUtils.initProtocalLocation(getActivity() , llProtocal);
    }
}
