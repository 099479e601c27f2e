/*
 * Lets a store member request a new card password by entering a username and phone number. Edits
 * to the two fields enable the next button; handleLogin validates them and asks for confirmation,
 * and the confirm listener runs PasswordResetTask with the values captured at that moment. The
 * task's outcome picks a follow-up dialog, kept in mDialog so its button listener can dismiss it,
 * or a toast. A result code of 2 from the password retrieval page is passed on to this page's
 * caller.
 */
package com.cyroza.ecmall.business.login.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyroza.ecmall.business.login.LoginActivity;
import com.cyroza.ecmall.business.login.LoginBaseActivity;
import com.cyroza.ecmall.business.login.bean.MemberLogin;
import com.cyroza.ecmall.business.login.bean.VerificationCodeBean;
import com.cyroza.ecmall.business.login.task.PasswordResetTask;
import com.cyroza.ecmall.business.login.util.CallPhoneDialogUtil;
import com.cyroza.ecmall.business.login.util.DialogUtil;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.business.login.util.PasswordSureOneDialog;
import com.cyroza.ecmall.core.util.view.DialogUtils;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleLeftTemplateBack;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.frame.gutils.NetUtils;
import com.cyroza.mobile.frame.gutils.PhoneUtils;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordResetActivity extends LoginBaseActivity implements View.OnClickListener {

    private Button btnNext;
    private TextView mInstruction, tvFindPwd;
    /**
     * Number shown in the instruction text and offered for dialing when that text is tapped.
     */
    private String mInstructionStr = "400-000-0000";
    /**
     * Message of the dialog shown after a successful reset request.
     */
    private String mResetTitle = "会员卡新密码会短信发送到您门店存留手机号上，请注意查收";
    private EditText mUsernameEdit;
    private EditText loginPhoneEdit;
    /**
     * Set by handleLogin from the trimmed fields and read by leftListener, so the task sends the
     * values that passed validation.
     */
    private String mUsername;
    private String mPhone;
    /**
     * Latest dialog from PasswordSureOneDialog; the two listener classes below act only when it is
     * non-null.
     */
    private Dialog mDialog;

    /**
     * Confirm action of the dialog opened by handleLogin; the request is sent only from here.
     */
    private DialogInterface.OnClickListener leftListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

            final String username = mUsername;
            final String phone = mPhone;
            final PasswordResetTask passwordResetTask = new PasswordResetTask(PasswordResetActivity.this, true, username, phone) {

                @Override
                public void onPost(boolean success, VerificationCodeBean info, String errorInfo) {
                    super.onPost(success, info, errorInfo);
                    // Success opens a dialog whose button leads to StoreMemberLoginActivity. A
                    // failure with code "3004" shows the server's reason with a button to the
                    // retrieval page. Any other failure toasts errorInfo, plus a generic
                    // load-failure message when no info came back.
                    if (success) {
                        PasswordSureOneDialog dialog = new PasswordSureOneDialog();
                        mDialog = dialog.showCallPhoneDialog(PasswordResetActivity.this, mResetTitle, mUsername, mPhone, new GomeLonginListener());
                    } else {
                        if (info != null && "3004".equals(info.getFailCode())) {
                            PasswordSureOneDialog dialog = new PasswordSureOneDialog();
                            mDialog = dialog.showDialog(PasswordResetActivity.this, "重要提示", info.getFailReason(), "前往找回密码", new goFindPwdListener());
                        } else {
                            ToastUtils.showToast(errorInfo);
                            if (info == null) {
                                ToastUtils.showToast(getString(R.string.data_load_fail_exception));
                            }
                        }
                    }
                }
            };
            passwordResetTask.exec();
        }
    };
    private DialogInterface.OnClickListener rightListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Cancelling only closes the dialog, so no request is sent.
            dialog.cancel();
        }
    };

    public class GomeLonginListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opens StoreMemberLoginActivity, returns result code 3 to this page's caller and
            // closes this page.
            if (mDialog != null) {
                mDialog.dismiss();
                Intent intent = new Intent(PasswordResetActivity.this, StoreMemberLoginActivity.class);
                startActivity(intent);
                setResult(3);
                finish();
            }

        }
    }

    public class goFindPwdListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Opens the retrieval page with request code 100; its result comes back through
            // onActivityResult.
            if (mDialog != null) {
                mDialog.dismiss();
                Intent intent = new Intent(PasswordResetActivity.this, RetrievePasswordStep2Activity.class);
                startActivityForResult(intent, 100);
            }
        }
    }

    protected void localOnCreate() {
        // The layout is set before initView looks up views, and initView runs before initListener,
        // which needs btnNext.
        setContentView(R.layout.mygome_password_reset_login);

        initParams();
        initView();
        initListener();
        loadData();
    }

    private void handleLogin() {
        mUsername = getUserName();
        mPhone = getUserPhone();
        // Each of these three failures is also a branch of getMessage, checked in the order
        // username, phone, network, so the toast shows the first missing item and is never built
        // from null. Example: an empty username while offline shows login_non_user.
        if (!NetUtils.isNetAvailable(this) || TextUtils.isEmpty(mUsername) || TextUtils.isEmpty(mPhone)) {
            ToastUtils.showToast(getMessage().toString());
            return;
        }

        // The format check runs only after both fields are non-empty; see isPhone.
        if (!isPhone(mPhone)) {
            ToastUtils.showToast("请输入正确的手机格式");
            return;
        }

        DialogUtil.showDialog(this, null, getString(R.string.login_title), getString(R.string.login_no), rightListener, getString(R.string.login_yes), leftListener);

    }

    private void initListener() {
        btnNext.setOnClickListener(this);
    }

    private void initTitle() {
        addTitleLeft(new TitleLeftTemplateBack(this, new TitleLeftTemplateBack.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }));
        setHideLine(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted: a result of 2 from either retrieval launch becomes this
        // page's result and the page closes.
        if (resultCode == 2) {
            setResult(2);
            finish();
        }
    }

    private void initView() {
        initTitle();
        mInstruction = (TextView) findViewById(R.id.tv_instruction);
        btnNext = (Button) findViewById(R.id.next_button);
        LoginUtils.initButtonAttr(btnNext);
        mUsernameEdit = (EditText) findViewById(R.id.login_username_edit);
        loginPhoneEdit = ((EditText) findViewById(R.id.login_password_edit));
        // The number is wrapped in a font tag for its color and the text is rendered as HTML.
        mInstruction.setText(Html.fromHtml(getString(R.string.login_member_password_reset_msg) + "\n<font color='#78BEE9'>" + mInstructionStr + "</font>"));
        mInstruction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CallPhoneDialogUtil phoneUtils = new CallPhoneDialogUtil();
                phoneUtils.showCallPhoneDialog(PasswordResetActivity.this, mInstructionStr);
            }
        });
        tvFindPwd = (TextView) findViewById(R.id.tv_find_pwd);//忘记密码入口
        tvFindPwd.setOnClickListener(this);
        // One watcher serves both fields, so any edit recomputes the button state from both.
        final PasswordTextWatcher watcher = new PasswordTextWatcher();

        mUsernameEdit.addTextChangedListener(watcher);
        loginPhoneEdit.addTextChangedListener(watcher);
    }

    private void initParams() {
    }

    private void loadData() {
    }

    @Override
    public void onClick(View v) {
        // Next starts validation; the find-password link opens the retrieval page with request
        // code 100, as the "3004" dialog does.
        if (v.getId() == R.id.next_button) {
            handleLogin();
        } else if (v.getId() == R.id.tv_find_pwd) {//找回密码入口
            Intent intent = new Intent(this, RetrievePasswordStep2Activity.class);
            startActivityForResult(intent, 100);
        }
    }

    private void updateButtonStatus() {
        // Both fields are trimmed, so input made only of spaces keeps the button disabled.
        String userName = mUsernameEdit.getText().toString().trim();
        String phone = loginPhoneEdit.getText().toString().trim();
        boolean userNameEmpty = TextUtils.isEmpty(userName);
        boolean phoneEmpty = TextUtils.isEmpty(phone);
        btnNext.setEnabled(!userNameEmpty && !phoneEmpty);
    }

    private class PasswordTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateButtonStatus();
        }
    }

    /**
     * Returns null when all three checks pass; handleLogin calls it only after one of them has
     * failed.
     */
    public CharSequence getMessage() {
        if (TextUtils.isEmpty(mUsername)) {
            return getText(R.string.login_non_user);
        } else if (TextUtils.isEmpty(mPhone)) {
            return getText(R.string.login_non_phone);
        } else if (!NetUtils.isNetAvailable(this)) {
            return getText(R.string.login_non_network);
        } else {
            return null;
        }
    }

    private void dealFailReason(MemberLogin login) {
        if (login.getFailReason().contains("登录")) {
            DialogUtils.showInfoDialog(this, "门店会员卡", login.getFailReason(), "否", "是", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(PasswordResetActivity.this, LoginActivity.class);
                    intent.putExtra("membercardNumber", mUsernameEdit.getText().toString().trim());
                    startActivity(intent);
                    finish();
                }
            });
        } else if (login.getFailReason().contains("咨询客服")) {
            DialogUtils.showInfoDialog(this, "门店会员卡", login.getFailReason(), "否", "是", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PhoneUtils.callPhone(PasswordResetActivity.this, "4000000000");
                    dialog.dismiss();
                }
            });
        }
    }

    private String getUserName() {
        mUsername = mUsernameEdit.getText().toString().trim();
        return mUsername;
    }

    private String getUserPhone() {
        // Stores the trimmed phone text in mPhone as well as returning it, as getUserName does for
        // mUsername.
        mPhone = loginPhoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(mPhone)) {
            mPhone = loginPhoneEdit.getText().toString().trim();
        }
        return mPhone;
    }

    private static boolean isBase(String string, String regex) {
        // Compiles the pattern on every call and requires the whole string to match, not just part
        // of it.
        Pattern pattern = Pattern.compile(regex);
        Matcher isTelphone = pattern.matcher(string);
        return isTelphone.matches();
    }

    // 带区号的固定电话或11位手机号
    public static boolean isPhone(String telphone) {
        // Examples: "010-12345678" matches as 0, area 10, one dash and eight digits; "0755
        // 1234567" as 0, area 755, a space and seven digits; "13912345678" as 1 followed by ten
        // digits, optionally after a leading 0, while the ten-digit "1391234567" fails. Up to
        // three dashes or spaces may separate area code and number.
        return isBase(telphone, "^(0(10|2\\d|[3-9]\\d\\d)[- ]{0,3}\\d{7,8}|0?1[0-9]\\d{9})$");
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
