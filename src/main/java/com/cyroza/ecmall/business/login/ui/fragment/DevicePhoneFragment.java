/*
 * Shows a one-tap login with the third-party account last used on this device, inside
 * LoginActivity. The account type, mobile and nickname are read from preferences, and the mobile
 * or nickname is shown masked. An agreement list is fetched by RequestGomeAccountTask and shown as
 * tags in a single-select flow layout. Login needs the agreement box ticked. It then maps the
 * stored type code to a channel string for LoginActivity.lastTologinThrid. The "other login" link
 * switches the activity's pager tab instead.
 */
package com.cyroza.ecmall.business.login.ui.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.cyroza.ecmall.business.login.task.RequestGomeAccountTask;
import com.cyroza.ecmall.business.login.util.LoginJumpUtils;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.ecmall.core.widget.flowLayout.FlowLayout;
import com.cyroza.ecmall.core.widget.flowLayout.TagFlowLayout;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.login.LoginType;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.util.List;

/**
 * 一键登录
 */
public class DevicePhoneFragment extends Fragment implements View.OnClickListener, TagFlowLayout.OnTagClickListener {
    /**
     * Set in onAttach by casting the host, so the host activity has to be a LoginActivity or the
     * cast throws ClassCastException.
     */
    private LoginActivity mActivity;
    private TextView devicePhoneTextView;
    private TextView serviceProvideTextview;
    private TextView otherLoginTextview;
    private Button loginButton;
    private CheckBox loginArgeeCheckBox;
    private TagFlowLayout loginTagFlow;
    /**
     * Holds every agreement entry received; tag click positions index into this list.
     */
    private List<MyGomeQuickAccountBean> contentList;
    /**
     * Collects the agreement titles separated by tabs, for the toast shown when the box is
     * unticked.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    //第三方类型
    private int loginType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mygome_devicephone_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initProtocalLocation(view);
        devicePhoneTextView = (TextView) view.findViewById(R.id.devicephone_tv);
        serviceProvideTextview = (TextView) view.findViewById(R.id.service_provide_cert_tv);
        otherLoginTextview = (TextView) view.findViewById(R.id.other_login_tv);
        otherLoginTextview.setOnClickListener(this);
        loginButton = (Button) view.findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);
        LoginUtils.initButtonAttr(loginButton);
        loginArgeeCheckBox = (CheckBox) view.findViewById(R.id.login_agree_check);
        LoginUtils.initCheckboxAttr(loginArgeeCheckBox);
        loginTagFlow = (TagFlowLayout) view.findViewById(R.id.login_pro_parent);
        loginTagFlow.setOnTagClickListener(this);
        loginTagFlow.setMaxSelectCount(1);
        // initData runs after all views are bound, because it writes to loginButton and
        // devicePhoneTextView.
        initData();
        requestGomeServiceAgree();
    }

    private void initProtocalLocation(View view) {
        LinearLayout loginProText = (LinearLayout) view.findViewById(R.id.login_pro_text);
        LoginUtils.initProtocalLocation(getActivity(), loginProText);
    }

    private void initData() {
        loginType = PreferenceUtils.getIntValue("loginType", 0);
        if (loginType == 0 || loginType == 208) {
            // With no usable type, the button text and account text keep their layout defaults.
            return;
        }
        String loginMoblie = PreferenceUtils.getStringValue("loginMobile", "");
        String loginNick = PreferenceUtils.getStringValue("loginNick", "");
        String nickSubString;
        String typeName = LoginType.getType4String(loginType);
        // Two type names are swapped for display names before being used in the button label.
        if("微博".equals(typeName)){
            typeName = "新浪微博";
        } else if("国美支付".equalsIgnoreCase(typeName)){
            typeName = "美付宝";
        }
        loginButton.setText(typeName + "授权登录");
        // Mobile masking: "13812345678" has substring(3, 7) equal to "1234", which is replaced
        // with "****" to give "138****5678".
        if (!TextUtils.isEmpty(loginMoblie) && loginMoblie.length() > 7) {
            nickSubString = loginMoblie.substring(3, 7);
            devicePhoneTextView.setText(loginMoblie.replace(nickSubString, "****"));

        } else if (TextUtils.isEmpty(loginMoblie) && !TextUtils.isEmpty(loginNick)) {
            if (loginNick.length() > 4) {
                // Nickname masking keeps two characters on each side and puts in at most two
                // stars, because of the i < 2 guard. "abcdefg" becomes "ab**fg", and "abcde"
                // becomes "ab*de".
                nickSubString = loginNick.substring(2, loginNick.length() - 2);

                StringBuffer starBuffer = new StringBuffer();
                for (int i = 0; i < (loginNick.length() - 4); i++) {
                    if (i < 2) {
                        starBuffer.append("*");
                    }
                }
                devicePhoneTextView.setText(loginNick.replace(nickSubString, starBuffer.toString()));
            } else {
                // Nicknames of four characters or fewer are shown unmasked.
                devicePhoneTextView.setText(loginNick);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (LoginActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.other_login_tv) {    //其它登录方式
            // The target tab index depends on whether the activity reports quick-login mode, 1 if
            // it does and 0 if not.
            if (mActivity.isQuickLogin()) {
                mActivity.changeTabViewPager(1);
            } else {
                mActivity.changeTabViewPager(0);
            }
        } else if (v.getId() == R.id.login_button) {   //登录
            if (loginType == 0 || loginType == 208) {
                return;
            }
            // Login is blocked until the agreement box is ticked; the toast lists the collected
            // agreement titles.
            if (!loginArgeeCheckBox.isChecked()) {
                ToastUtils.showToast("请勾选并同意 " + stringBuffer.toString());
                return;
            }
            loginThird(LoginType.getType4String(loginType));
        }
    }

    //登陆代码片段
    private void loginThird(String threadType) {
        // Each type code from 201 to 209, except 208, maps to a fixed channel string. Any other
        // code does nothing. threadType is LoginType's name for the code, not the renamed display
        // label.
        if (loginType == 201) {
            mActivity.lastTologinThrid("gomestores", threadType);
        } else if (loginType == 202) {
            mActivity.lastTologinThrid("wechart", threadType);
        } else if (loginType == 203) {
            mActivity.lastTologinThrid("qq", threadType);
        } else if (loginType == 204) {
            mActivity.lastTologinThrid("sina", threadType);
        } else if (loginType == 205) {
            mActivity.lastTologinThrid("alipay", threadType);
        } else if (loginType == 206) {
            mActivity.lastTologinThrid("elvitec", threadType);
        } else if (loginType == 207) {
            mActivity.lastTologinThrid("jixintong", threadType);
        } else if (loginType == 209) {
            mActivity.lastTologinThrid("gome", threadType);
        }
    }

    private void requestGomeServiceAgree() {
        new RequestGomeAccountTask(mActivity, false, "normalLogin") {
            @Override
            public void updateUI(MyGomeQuickAccountAllBean bean) {
                super.updateUI(bean);
                if (bean != null) {
                    setContenData(bean.contentList);
                } else {
                    ToastUtils.showToast(mActivity, R.string.data_load_fail_exception);
                }
            }
        }.exec();
    }

    private void setContenData(List<MyGomeQuickAccountBean> contentList) {
        // A null or empty response changes nothing. The first list is kept as is, and later lists
        // are appended to it.
        if (contentList != null && contentList.size() > 0) {
            if (this.contentList == null) {
                this.contentList = contentList;
            } else {
                this.contentList.addAll(contentList);
            }
            updateLoginTagFlow(this.contentList);
        }
    }

    public void updateLoginTagFlow(List<MyGomeQuickAccountBean> proList) {
        // The adapter is rebuilt over the whole accumulated list, and each entry's content is
        // appended to stringBuffer for the agreement toast.
        final LoginAccountAgreeAdapter adapter = new LoginAccountAgreeAdapter(mActivity, loginTagFlow, proList);
        loginTagFlow.setAdapter(adapter);
        for (MyGomeQuickAccountBean temp : proList) {
            stringBuffer.append(temp.content).append("\t");
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Position maps straight into contentList, the same list given to the adapter, so tag
        // order and list order match.
        MyGomeQuickAccountBean temp = contentList.get(position);
        LoginJumpUtils.startProtocolAc(mActivity, temp);
        return true;
    }
}
