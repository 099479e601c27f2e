/*
 * Login screen that lists service agreements as tappable tags and lets the user switch to the
 * regular LoginActivity. onCreate lays out the view and wires the tag flow and buttons. It then
 * requests the agreement list with a "register" task, whose updateUI fills the tags or shows a
 * load-failure toast. Tapping a tag opens that agreement's page. dispatchLoginResult reports a
 * login outcome to the global listener, returns result code 1 with the caller's className, and
 * closes with a slide-out animation, while any key press first sets the result to 404.
 */
package com.cyroza.ecmall.business.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cyroza.ecmall.business.login.adapter.LoginAccountAgreeAdapter;
import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountAllBean;
import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountBean;
import com.cyroza.ecmall.business.login.task.RequestGomeAccountTask;
import com.cyroza.ecmall.business.login.util.LoginJumpUtils;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.widget.flowLayout.FlowLayout;
import com.cyroza.ecmall.core.widget.flowLayout.TagFlowLayout;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.login.LoginResult;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.util.List;

public class LoginDevicePhoneActivity extends LoginBaseActivity implements View.OnClickListener , TagFlowLayout.OnTagClickListener {
    /**
     * Action set on the result intent so the caller can recognise a successful login.
     */
    public static final String LOGIN_ACTION = "loginSuccess";
    private TagFlowLayout loginTagFlow;
    /**
     * Backing list shared with the tag adapter; it stays null until the first non-empty response
     * arrives.
     */
    private List<MyGomeQuickAccountBean> contentList;

    /**
     * 初始化协议
     */
    private void initProtocalLocation() {
        LinearLayout protocolLayout = (LinearLayout) findViewById(R.id.login_pro_text);
        LoginUtils.initProtocalLocation(this, protocolLayout);
    }

    private void initView() {
        loginTagFlow = (TagFlowLayout) findViewById(R.id.login_pro_parent);
        loginTagFlow.setOnTagClickListener(this);
        // At most one tag can be selected at a time.
        loginTagFlow.setMaxSelectCount(1);
        findViewById(R.id.other_login_tv).setOnClickListener(this);
        initProtocalLocation();
    }

    /**
     * 请求服务协议
     */
    private void requestGomeServiceAgree() {
        // The false flag and the "register" type go straight to the task; the anonymous subclass
        // only adds handling of the parsed result.
        new RequestGomeAccountTask(this, false, "register") {
            @Override
            public void updateUI(MyGomeQuickAccountAllBean bean) {
                super.updateUI(bean);
                if (bean != null) {
                    setContenData(bean.contentList);
                } else {
                    ToastUtils.showToast(LoginDevicePhoneActivity.this, R.string.data_load_fail_exception);
                }
            }
        }.exec();
    }

    /**
     * 设置回调数据
     */
    private void setContenData(List<MyGomeQuickAccountBean> list) {
        if (list != null && list.size() > 0) {
            // The first batch is adopted as-is, so later batches are appended to that same list
            // object; a fresh adapter is built each time over the combined list.
            if (contentList == null) {
                contentList = list;
            } else {
                contentList.addAll(list);
            }
            LoginAccountAgreeAdapter loginAccountAgreeAdapter = new LoginAccountAgreeAdapter(this, loginTagFlow, contentList);
            loginTagFlow.setAdapter(loginAccountAgreeAdapter);
        }
    }

    public void dispatchLoginResult(LoginResult result) {
        if (result != null) {
            LoginManager.getLoginManager().callGlobalLoginListener(result, null, GlobalConfig.getInstance().cookieMap);
        }
        // Sends back the className the caller put in the starting intent, so the caller can tell
        // which screen asked for login.
        String className = getIntent().getStringExtra("className");
        Intent intent = new Intent();
        intent.putExtra("className",className);
        intent.setAction(LOGIN_ACTION);
        // Result code 1 marks the login path and replaces the 404 that onKeyDown sets if a key was
        // pressed earlier.
        setResult(1,intent);
        finishWithAnim();

    }


    public void finishWithAnim() {
        // Resolves to LoginBaseActivity.finish, so the screen is still removed from the activity
        // stack before the exit animation is applied.
        super.finish();
        overridePendingTransition(R.anim.login_no_anim, R.anim.from_bottom_out_only);
    }


    @Override
    public void onBackPressed() {
        finishWithAnim();
    }

    @Override
    public void onClick(View view) {
        // The title back button finishes without the slide-out animation, unlike the system back
        // key.
        if(view.getId() == R.id.common_title_btn_back_layout){
            finish();
        }else if(view.getId() == R.id.other_login_tv){
            Intent intent = new Intent(LoginDevicePhoneActivity.this, LoginActivity.class);
            // Request code 5555 lets a result handler identify replies from LoginActivity.
            startActivityForResult(intent, 5555);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mygome_devicephone_login);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();
        requestGomeServiceAgree();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key before super dispatches it; for the back key, super leads to
        // onBackPressed, so the screen closes with result 404.
        setResult(404);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // position indexes contentList, the same list the adapter displays, so the tapped tag and
        // the opened agreement match.
        LoginJumpUtils.startProtocolAc(this,contentList.get(position));
        return true;
    }
}
