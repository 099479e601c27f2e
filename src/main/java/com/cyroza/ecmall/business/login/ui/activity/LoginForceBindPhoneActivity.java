/*
 * Runs a screen that makes the user verify a mobile number by SMS code before finishing a login or
 * account-binding flow, then reports the outcome to the calling activity through a result code.
 * The intent extras read in initTitle set identifyLevel, from and isSkip, and identifyLevel picks
 * which pair of request tasks getPhoneCode and bindPhoneNum use. Text watchers enable the two
 * buttons by field length. A shared Timer drives a 60-second resend countdown, tracked by time and
 * isClicked. Every exit goes through successBack, failBack or shortMessageBack, and each sets a
 * distinct result code before finish().
 */
package com.cyroza.ecmall.business.login.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.ecmall.business.login.LoginBaseActivity;
import com.cyroza.ecmall.business.login.adapter.BindAccountAdapter;
import com.cyroza.ecmall.business.login.bean.BindGomeAccountCode;
import com.cyroza.ecmall.business.login.bean.VerifyCodeResponse;
import com.cyroza.ecmall.business.login.task.ConfirmMobileVerifyCodeTask;
import com.cyroza.ecmall.business.login.task.ContinueBindGomeAccountTask;
import com.cyroza.ecmall.business.login.task.GetBindGomeAccountCodeTask;
import com.cyroza.ecmall.business.login.task.GetForceBindPhoneCodeTask;
import com.cyroza.ecmall.business.login.task.GetMobileVerifyCodeTask;
import com.cyroza.ecmall.business.login.task.SubmitForceBindPhoneCodeTask;
import com.cyroza.ecmall.business.login.task.ValidateBindGomeAccountCodeTask;
import com.cyroza.ecmall.business.login.util.LoginAnalysisUtil;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.task.response.BaseResponse;
import com.cyroza.ecmall.core.util.view.CustomDialogUtil;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleLeftTemplateBack;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleRightTemplateText;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * Implements OnClickListener so that onClick can route both buttons by view id.
 */
public class LoginForceBindPhoneActivity extends LoginBaseActivity implements View.OnClickListener {

    /**
     * Tip text under the title, filled in by initTitle to match identifyLevel.
     */
    private TextView mTvBindAccountTips;
    private EditText mEtPhoneNum;//手机号
    private EditText mEtPhoneCode;//验证码
    private Button mBtComplete;//完成 去绑定
    private Button mBtnGetPhoneCode;//获取验证码按钮
    /**
     * matches() checks the whole input, so only a leading 1 followed by exactly 10 more digits
     * passes; a 12-digit string or one that starts with 2 fails.
     */
    private Pattern p = Pattern.compile("1[0-9]{10}");//验证手机号的正则表达式
    private Pattern pCode = Pattern.compile("^\\d{6}$");//验证验证码规则的正则表达式
    /**
     * Set true by startTimer and cleared when the countdown ends or the UN1001 dialog resets it;
     * the phone watcher reads it so that retyping the number cannot re-enable the resend button
     * mid-countdown.
     */
    private boolean isClicked = false;//判断按钮是否置灰
    /**
     * Seconds left in the resend countdown; startTimer sets it to 60 and the timer task lowers it
     * by one per tick.
     */
    private int time = 0;
    /**
     * Shared by every countdown; showUN1001Dialog replaces it after cancelling.
     */
    private Timer timer = new Timer();
    /**
     * Login channel taken from the intent; it is sent with the "4"/"5" tasks and mapped to an
     * analytics code in analysisCode. It may become null if the extra is missing.
     */
    private String from = "";
    /**
     * Selects the request family: "4" or "5" use the bind-account tasks, "2" uses the
     * mobile-verify tasks, and any other value, null included, uses the force-bind tasks.
     */
    private String identifyLevel;
    /**
     * When true, the title shows a skip action and failBack also records login analytics.
     */
    private boolean isSkip;

    /**
     * Extra key under which shortMessageBack returns the typed phone number with result 405.
     */
    public static final String LOGIN_PHONE_CODE = "phoneCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_force_bind_phone);
        // initView must run first: initTitle writes to mTvBindAccountTips and initListener
        // attaches to the buttons, and both are null until findViewById runs.
        initView();
        initTitle();
        initListener();
    }

    private void initTitle() {
        // The back arrow counts as a failure exit, the same as the hardware back key in onKeyDown.
        addTitleLeft(new TitleLeftTemplateBack(this, new TitleLeftTemplateBack.OnClickListener() {
            @Override
            public void onClick(View v) {
                failBack();
            }
        }));
        Intent intent = getIntent();
        // Extras are read here rather than in onCreate, so identifyLevel, from and isSkip are only
        // valid after initTitle has run.
        if (intent != null) {
            identifyLevel = intent.getStringExtra("identifyLevel");
            from = intent.getStringExtra("from");
            isSkip = intent.getBooleanExtra("isSkip",false);
        }
        if(isSkip){
            addTitleRight(new TitleRightTemplateText(this, "跳过", new TitleRightTemplateText.OnClickListener() {
                @Override
                public void onClick(View v) {
                    failBack();
                }
            }));
        }
        TextView title = (TextView) findViewById(R.id.tv_page_title);
        // Level "5" gets the activate wording; every other level gets the bind wording.
        // setHideLine(true) is called in both branches.
        if("5".equalsIgnoreCase(identifyLevel)){
            setHideLine(true);
            title.setText(R.string.login_activate_gome_account);
            mTvBindAccountTips.setText(getString(R.string.login_activate_gome_account_tips));
        }else{
            setHideLine(true);
            title.setText(R.string.login_bind_gome_account);
            mTvBindAccountTips.setText(R.string.login_bind_gome_account_tips);
        }
    }

    private void initView() {
        mTvBindAccountTips = (TextView) findViewById(R.id.tv_bind_account_tips);
        mEtPhoneNum = (EditText) findViewById(R.id.et_gome_user_phone_phone_num);
        mEtPhoneCode = (EditText) findViewById(R.id.et_gome_user_phone_phone_code);
        mBtComplete = (Button) findViewById(R.id.btn_gome_user_phone_complete);
        LoginUtils.initButtonAttr(mBtComplete);
        mBtnGetPhoneCode = (Button) findViewById(R.id.btn_gome_user_phone_get_phone_code);
        LoginUtils.initGetCodeButtonAttr(mBtnGetPhoneCode);
        // Starts disabled because the phone field is empty; the phone watcher enables it once 11
        // characters are present.
        mBtnGetPhoneCode.setEnabled(false);
    }

    private void initListener() {
        mBtnGetPhoneCode.setOnClickListener(this);
        mBtComplete.setOnClickListener(this);
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the raw length is checked here, not the pattern, so an 11-character
                // non-numeric entry still enables the button and is rejected later in
                // onClickGetPhoneCode.
                if (s.toString().length() == 11) {
                    if (isClicked) {
                        mBtnGetPhoneCode.setEnabled(false);
                    } else {
                        mBtnGetPhoneCode.setEnabled(true);
                    }
                    // The complete button also needs a 6-character trimmed code, so fixing the
                    // phone number after typing the code enables it at once.
                    String phoneCode = mEtPhoneCode.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneCode) || phoneCode.length() != 6) {
                        mBtComplete.setEnabled(false);
                    } else {
                        mBtComplete.setEnabled(true);
                    }
                } else {
                    mBtnGetPhoneCode.setEnabled(false);
                    mBtComplete.setEnabled(false);
                }
            }
        });

        mEtPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The mirror of the phone watcher: complete is enabled only when the code has 6
                // characters and the trimmed phone number has 11. For example, a code of 5
                // characters or a phone of 10 leaves it disabled.
                String phoneNum = mEtPhoneNum.getText().toString().trim();
                if (s.toString().length() == 6) {
                    if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
                        mBtComplete.setEnabled(false);
                    } else {
                        mBtComplete.setEnabled(true);
                    }
                } else {
                    mBtComplete.setEnabled(false);
                }
            }
        });
    }

    public void onClick(View view) {
        int id = view.getId();
        // Only the two buttons registered in initListener reach here; other ids are ignored.
        if (id == R.id.btn_gome_user_phone_get_phone_code) {
            onClickGetPhoneCode();
        } else if (id == R.id.btn_gome_user_phone_complete) {
            onClickPhoneComplete();
        }
    }

    /**
     * 获取验证码按钮点击事件
     */
    private void onClickGetPhoneCode() {
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        // Pattern check before any network call; failing input only shows a toast.
        if (p.matcher(phoneNum).matches()) {
            getPhoneCode(phoneNum);
        } else {
            ToastUtils.showToast(LoginForceBindPhoneActivity.this, "请输入正确的手机号");
        }
    }

    /**
     * 完成按钮点击事件
     */
    private void onClickPhoneComplete() {
        String phoneCode = mEtPhoneCode.getText().toString();
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        // The emptiness check uses the untrimmed text, and the format check trims it, so "123456 "
        // passes the pattern. The untrimmed value is what goes on to bindPhoneNum.
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtils.showToast(LoginForceBindPhoneActivity.this, "请填写验证码");
        } else if (!pCode.matcher(phoneCode.trim()).matches()) {
            ToastUtils.showToast(LoginForceBindPhoneActivity.this, "请填写正确格式的验证码");
        } else {
            bindPhoneNum(phoneNum, phoneCode);
        }
    }

    /**
     * 获取验证码
     */
    private void getPhoneCode(String phoneNum) {
        // Levels "4" and "5" send the phone number together with from, and the response may report
        // that the number already belongs to a user.
        if("4".equalsIgnoreCase(identifyLevel) || "5".equalsIgnoreCase(identifyLevel)){
            new GetBindGomeAccountCodeTask(LoginForceBindPhoneActivity.this,true, phoneNum,from) {
                @Override
                public void onPost(boolean isSuccess, BindGomeAccountCode response, String msg) {
                    super.onPost(isSuccess, response, msg);
                    if (isSuccess) {
                        // When bindUser is "Y", the countdown does not start yet; showDialog lets
                        // the user change the number or continue, and only a successful continue
                        // starts it.
                        if("Y".equalsIgnoreCase(response.bindUser)){
                            showDialog(response);
                        }else{
                            startTimer();
                        }
                    } else if (response != null) {
                        // Failure handling by failCode: E002 shows an info dialog through
                        // LoginUtils, UN1001 opens the change-number or SMS-login dialog, and any
                        // other code toasts the server reason. Each falls back to a generic toast
                        // when failReason is empty.
                        if("E002".equalsIgnoreCase(response.failCode)){
                            if (!TextUtils.isEmpty(response.failReason)) {
                                LoginUtils.showInfoDialog(LoginForceBindPhoneActivity.this, mEtPhoneNum, response.failReason);
                            } else {
                                ToastUtils.showToast(LoginForceBindPhoneActivity.this, "获取验证码失败，请稍后重试！");
                            }
                        }else if("UN1001".equalsIgnoreCase(response.failCode)){
                            if (!TextUtils.isEmpty(response.failReason)) {
                                showUN1001Dialog(LoginForceBindPhoneActivity.this, mEtPhoneNum, response.failReason);
                            } else {
                                ToastUtils.showToast(LoginForceBindPhoneActivity.this, "获取验证码失败，请稍后重试！");
                            }
                        } else {
                            if (!TextUtils.isEmpty(response.failReason)) {
                                ToastUtils.showToast(LoginForceBindPhoneActivity.this, response.failReason);
                            } else {
                                ToastUtils.showToast(LoginForceBindPhoneActivity.this, "获取验证码失败，请稍后重试！");
                            }
                        }
                    } else {
                        ToastUtils.showToast(LoginForceBindPhoneActivity.this, "获取验证码失败，请稍后重试！");
                    }
                }
            }.exec();
        }else{
            // Level "2" requests a code through the mobile-verify task; this is the only branch
            // started with exec(true).
            if ("2".equalsIgnoreCase(identifyLevel)) {
                new GetMobileVerifyCodeTask(LoginForceBindPhoneActivity.this, phoneNum, "0") {
                    @Override
                    public void onPost(boolean isSuccess, VerifyCodeResponse response, String msg) {
                        super.onPost(isSuccess, response, msg);
                        if (isSuccess) {
                            startTimer();
                        } else if (response != null) {
                            if (!TextUtils.isEmpty(response.failReason)) {
                                ToastUtils.showToast(LoginForceBindPhoneActivity.this, response.failReason);
                            } else {
                                ToastUtils.showToast(LoginForceBindPhoneActivity.this, "获取验证码失败，请稍后重试！");
                            }
                        } else {
                            ToastUtils.showToast(LoginForceBindPhoneActivity.this, "获取验证码失败，请稍后重试！");
                        }
                    }
                }.exec(true);
            } else {
                // Every other level uses the force-bind code request, which sends only the phone
                // number.
                new GetForceBindPhoneCodeTask(LoginForceBindPhoneActivity.this, true, phoneNum) {
                    @Override
                    public void onPost(boolean isSuccess, BaseResponse response, String msg) {
                        super.onPost(isSuccess, response, msg);
                        if (isSuccess) {
                            startTimer();
                        } else if (response != null) {
                            if (!TextUtils.isEmpty(response.failReason)) {
                                ToastUtils.showToast(LoginForceBindPhoneActivity.this, response.failReason);
                            } else {
                                ToastUtils.showToast(LoginForceBindPhoneActivity.this, "获取验证码失败，请稍后重试！");
                            }
                        } else {
                            ToastUtils.showToast(LoginForceBindPhoneActivity.this, "获取验证码失败，请稍后重试！");
                        }
                    }
                }.exec();
            }
        }
    }

    /**
     * 提交验证码绑定手机号
     */
    private void bindPhoneNum(String phoneNum, String phoneCode) {
        // The submit path mirrors getPhoneCode: the same identifyLevel decides which task checks
        // the code. Levels "4"/"5" send only the code and from, not the phone number.
        if ("4".equalsIgnoreCase(identifyLevel) || "5".equalsIgnoreCase(identifyLevel)) {
            new ValidateBindGomeAccountCodeTask(LoginForceBindPhoneActivity.this, true, phoneCode,from) {
                @Override
                public void onPost(boolean isSuccess, BaseResponse response, String msg) {
                    super.onPost(isSuccess, response, msg);
                    if (isSuccess) {
                        successBack();
                    } else if (response != null && "UN1001".equalsIgnoreCase(response.failCode)) {
                        if (!TextUtils.isEmpty(response.failReason)) {
                            showUN1001Dialog(LoginForceBindPhoneActivity.this, mEtPhoneNum, response.failReason);
                        } else {
                            ToastUtils.showToast(LoginForceBindPhoneActivity.this, "绑定失败请重新绑定");
                        }
                    } else if (response != null) {
                        if (!TextUtils.isEmpty(response.failReason)) {
                            ToastUtils.showToast(LoginForceBindPhoneActivity.this, response.failReason);
                        } else {
                            ToastUtils.showToast(LoginForceBindPhoneActivity.this, "绑定失败请重新绑定");
                        }
                    } else {
                        ToastUtils.showToast(LoginForceBindPhoneActivity.this, "绑定失败请重新绑定");
                    }
                }
            }.execute();

        } else if ("2".equalsIgnoreCase(identifyLevel)) {
            // Level "2" confirms the code against the phone number using the same "0" argument as
            // the request in getPhoneCode.
            new ConfirmMobileVerifyCodeTask(LoginForceBindPhoneActivity.this, phoneNum, "0", phoneCode) {
                @Override
                public void onPost(boolean isSuccess, BaseResponse response, String msg) {
                    super.onPost(isSuccess, response, msg);
                    if (isSuccess) {
                        successBack();
                    } else if (response != null) {
                        if (!TextUtils.isEmpty(response.failReason)) {
                            ToastUtils.showToast(LoginForceBindPhoneActivity.this, response.failReason);
                        } else {
                            ToastUtils.showToast(LoginForceBindPhoneActivity.this, "绑定失败请重新绑定");
                        }
                    } else {
                        ToastUtils.showToast(LoginForceBindPhoneActivity.this, "绑定失败请重新绑定");
                    }
                }
            }.exec();
        } else {//绑定提交验证码
            // Any success from the three tasks leads to successBack; failures keep the user on the
            // screen with a toast.
            new SubmitForceBindPhoneCodeTask(LoginForceBindPhoneActivity.this, true, phoneCode) {
                @Override
                public void onPost(boolean isSuccess, BaseResponse response, String msg) {
                    super.onPost(isSuccess, response, msg);
                    if (isSuccess) {
                        successBack();
                    } else if (response != null) {
                        if (!TextUtils.isEmpty(response.failReason)) {
                            ToastUtils.showToast(LoginForceBindPhoneActivity.this, response.failReason);
                        } else {
                            ToastUtils.showToast(LoginForceBindPhoneActivity.this, "绑定失败请重新绑定");
                        }
                    } else {
                        ToastUtils.showToast(LoginForceBindPhoneActivity.this, "绑定失败请重新绑定");
                    }
                }
            }.exec();
        }
    }

    /**
     * Bottom-sheet dialog listing response.checkReason through BindAccountAdapter under
     * response.bindTitle. It offers three ways out: close, change number, or continue with the
     * current number.
     */
    private void showDialog(BindGomeAccountCode response){
        View view = LayoutInflater.from(LoginForceBindPhoneActivity.this).inflate(R.layout.bind_acount_dialog, null);
        // The view is inflated before the dialog is created, so the look-ups below go through view
        // rather than the activity.
        final Dialog bindPhoneDialog = CustomDialogUtil.showBottomViewDialog(LoginForceBindPhoneActivity.this,view,null,null,null,false,null,0.4f);
        ListView lvDatas = (ListView)view.findViewById(R.id.lv_items);
        TextView tvChangeMobile = (TextView)view.findViewById(R.id.tv_change_mobile);
        TextView tvContinueBind = (TextView)view.findViewById(R.id.tv_continue_bind);
        TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
        ImageView ivClose = (ImageView)view.findViewById(R.id.iv_close);
        tvTitle.setText(response.bindTitle);
        lvDatas.setAdapter(new BindAccountAdapter(LoginForceBindPhoneActivity.this,response.checkReason));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhoneDialog.dismiss();
            }
        });
        tvChangeMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhoneDialog.dismiss();
                // Clearing the number fires the phone watcher, which disables both buttons until
                // 11 characters are typed again.
                mEtPhoneNum.getText().clear();
            }
        });
        tvContinueBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request, so a failure only shows a toast and
                // does not reopen the list.
                bindPhoneDialog.dismiss();
                String mobile = mEtPhoneNum.getText().toString();
                String userType = from;
                // This call passes false as its second argument, unlike the other bind-account
                // tasks, which pass true, and it is run with execute().
                new ContinueBindGomeAccountTask(LoginForceBindPhoneActivity.this,false, mobile, userType){
                    @Override
                    public void onPost(boolean isSuccess, BaseResponse response, String msg) {
                        super.onPost(isSuccess, response, msg);
                        if (isSuccess) {
                            // A successful continue is treated like a sent code and starts the
                            // resend countdown.
                            startTimer();
                        } else if (response != null) {
                            if (!TextUtils.isEmpty(response.failReason)) {
                                ToastUtils.showToast(LoginForceBindPhoneActivity.this, response.failReason);
                            } else {
                                ToastUtils.showToast(LoginForceBindPhoneActivity.this, "获取验证码失败，请稍后重试！");
                            }
                        } else {
                            ToastUtils.showToast(LoginForceBindPhoneActivity.this, "获取验证码失败，请稍后重试！");
                        }
                    }
                }.execute();
            }
        });
    }

    /**
     * 开始定时器
     */
    private void startTimer(){
        // The button is disabled and isClicked is set before the first tick, so a second tap or a
        // phone-field edit in that gap cannot request another code.
        isClicked = true;
        mBtnGetPhoneCode.setEnabled(false);
        TimerTask task = new TimerTask() {
            public void run() {
                // TimerTask runs on the Timer's own thread, so all button updates are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Worked trace: time is set to 60 and the first tick fires at once,
                        // showing "60秒". Ticks then count down to "1秒", and on the 61st tick,
                        // about 60 seconds later, time is 0, so the button is restored and the
                        // task cancels itself. time ends at -1 and is reset by the next
                        // startTimer.
                        if (time <= 0) {
                            mBtnGetPhoneCode.setText("获取验证码");
                            mBtnGetPhoneCode.setEnabled(true);
                            isClicked = false;
                            // Inside the Runnable, cancel() resolves to the enclosing TimerTask,
                            // so only this task stops and the Timer stays usable for later
                            // countdowns.
                            cancel();
                        } else {
                            mBtnGetPhoneCode.setText(time + "秒");
                        }
                        time--;
                    }
                });
            }
        };
        // time is set after the task is built but before scheduling; with a delay of 0, the first
        // tick still reads 60.
        time = 60;
        timer.schedule(task, 0, 1000);
    }

    /**
     * 短信验证码登录返回
     */
    public void shortMessageBack(String phoneCode) {
        Intent intent = new Intent();
        intent.putExtra(LOGIN_PHONE_CODE, phoneCode);
        // Result 405 tells the caller to switch to SMS-code login, with the typed number under
        // LOGIN_PHONE_CODE.
        setResult(405, intent);
        finish();
    }

    /**
     * The mEtPhoneNum parameter shadows the field; every caller here passes the field itself. The
     * first button resets this screen for a new number, and the second hands the number back for
     * SMS login.
     */
    public void showUN1001Dialog(Context context, final EditText mEtPhoneNum, final String alertMsg) {
        CustomDialogUtil.showInfoDialog(context, "", alertMsg, "更换手机号", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The code and countdown are reset only when the code field exists and is visible;
                // the phone field is cleared in every case.
                if(LoginForceBindPhoneActivity.this.mEtPhoneCode != null
                        && LoginForceBindPhoneActivity.this.mEtPhoneCode.getVisibility() == View.VISIBLE){
                    LoginForceBindPhoneActivity.this.mEtPhoneCode.getText().clear();
                    try{
                        if(timer != null){
                            timer.cancel();
                            // a cancelled Timer cannot schedule again
                            timer = new Timer();
                            // With the old countdown stopped, the button is restored by hand,
                            // since the cancelled task will never reach its own time <= 0 branch.
                            mBtnGetPhoneCode.setText("获取验证码");
                            mBtnGetPhoneCode.setEnabled(true);
                            isClicked = false;
                        }
                    }catch (Exception e){

                    }
                }
                if (mEtPhoneNum != null) {
                    mEtPhoneNum.getText().clear();
                }
            }
        }, "短信验证码登录", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Falls back to an empty string, so shortMessageBack always puts a non-null extra.
                String phony = "";
                if (mEtPhoneNum != null) {
                    phony = mEtPhoneNum.getText().toString();
                }
                shortMessageBack(phony);
            }
        }, "#B20FD3");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs and the caller
        // always gets failBack's 404 result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            failBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 成功返回
     */
    public void successBack() {
        // Analytics are recorded before finishing, and the original intent is returned with result
        // 1.
        analysisCode();
        setResult(1, getIntent());
        finish();
    }

    public void analysisCode() {
        // Logs only when the DYN_USER_ID cookie is present. Each known from value maps to its own
        // code; an unknown or null from logs nothing. For example, from = "qq" calls
        // LoginAnalysisUtil.login with "4".
        String userId = GlobalConfig.getInstance().cookieMap.get("DYN_USER_ID");
        if(!TextUtils.isEmpty(userId)){
            if ("normal".equals(from)) {
                LoginAnalysisUtil.login(this, userId, "2");
            } else if ("alipay".equals(from)) {
                LoginAnalysisUtil.login(this, userId, "9");
            } else if ("qq".equals(from)) {
                LoginAnalysisUtil.login(this, userId, "4");
            } else if ("weixin".equals(from)) {
                LoginAnalysisUtil.login(this, userId, "5");
            } else if ("weibo".equals(from)) {
                LoginAnalysisUtil.login(this, userId, "6");
            } else if ("elviTec".equals(from)) {
                LoginAnalysisUtil.login(this, userId, "7");
            } else if ("jixin".equals(from)) {
                LoginAnalysisUtil.login(this, userId, "8");
            }
        }
    }

    /**
     * 失败返回
     */
    public void failBack() {
        // A skipped bind still counts as a completed login for analytics, though the result is
        // still 404.
        if(isSkip){
            analysisCode();
        }
        // Result 404 is shared by back, the back arrow and skip; the caller cannot tell them
        // apart.
        setResult(404, getIntent());
        finish();
    }

}
