/*
 * Drives a screen that binds a phone number to an account after a third-party sign-in: the user
 * enters a phone number, requests an SMS code, types the code and, when the server asks for it, a
 * password and an optional referral code, then submits. Text watchers on the three inputs keep the
 * complete button enabled only when the phone has 11 characters, the code has 6, and the password
 * row is either hidden or filled. A code request goes through GetBindPhoneCodeTask, whose reply
 * starts a 60-second countdown on the code button, reveals the password and referral rows, or
 * opens a dialog; submission goes through SubmitBindPhoneCodeTask. The from extra of the launching
 * intent is forwarded to the code, continue and submit tasks and to analytics. The screen finishes
 * with result code 1, 404 or 405 for success, back navigation or a switch to SMS login. The
 * isClicked flag, the time counter and the shared Timer together keep the code button disabled
 * while a countdown runs.
 */
package com.cyroza.ecmall.business.login.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.ecmall.business.login.LoginBaseActivity;
import com.cyroza.ecmall.business.login.adapter.BindAccountAdapter;
import com.cyroza.ecmall.business.login.adapter.LoginAccountAgreeAdapter;
import com.cyroza.ecmall.business.login.bean.BindGomeAccountCode;
import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountAllBean;
import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountBean;
import com.cyroza.ecmall.business.login.bean.SubmitBindPhone;
import com.cyroza.ecmall.business.login.task.ContinueBindGomeAccountTask;
import com.cyroza.ecmall.business.login.task.GetBindPhoneCodeTask;
import com.cyroza.ecmall.business.login.task.RequestGomeAccountTask;
import com.cyroza.ecmall.business.login.task.SubmitBindPhoneCodeTask;
import com.cyroza.ecmall.business.login.util.LoginAnalysisUtil;
import com.cyroza.ecmall.business.login.util.LoginJumpUtils;
import com.cyroza.ecmall.business.login.util.LoginUtils;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.task.response.BaseResponse;
import com.cyroza.ecmall.core.util.view.CustomDialogUtil;
import com.cyroza.ecmall.core.widget.flowLayout.FlowLayout;
import com.cyroza.ecmall.core.widget.flowLayout.TagFlowLayout;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleLeftTemplateBack;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * Activity whose button clicks go through the single onClick below, dispatched by view id; text,
 * check and tag listeners are attached separately in initListener.
 */
public class LoginBindPhoneActivity extends LoginBaseActivity implements View.OnClickListener {

    private EditText mEtPhoneNum;
    private EditText mEtPhoneCode;
    private EditText mEthoneRelevancePassword;
    private EditText mEtPhoneRecommentCode;

    private Button mBtnGetPhoneCode;
    private CheckBox mCbShowPassword;

    private Button mBtComplete;
    private ImageView mIvShowRecommendFlag;
    private LinearLayout mLLShowRecommend;
    private LinearLayout mLLRecommendCode;
    private TextView mTvPhoneRecommend;
    private LinearLayout mLLRelevancePhonePassword;
    /**
     * Used with matches(), so the whole trimmed input must be exactly 11 digits starting with 1;
     * for example 13812345678 passes, while 23812345678 or a 12-digit string fails.
     */
    private Pattern p = Pattern.compile("1[0-9]{10}");// 11位手机号
    /**
     * Checked against the trimmed code at submit time; it must be exactly six digits, so 12345 or
     * 12a456 is rejected.
     */
    private Pattern pCode = Pattern.compile("^\\d{6}$");// 6位验证码

    /**
     * True while the countdown runs; the phone watcher reads it so that typing an 11-character
     * number cannot re-enable the code button mid-countdown.
     */
    private boolean isClicked = false;
    /**
     * Seconds left in the countdown; startTimer sets it to 60, and it is decremented on the UI
     * thread once per tick.
     */
    private int time = 0;
    /**
     * Shared by every countdown; showUN1001Dialog cancels it and swaps in a fresh instance.
     */
    private Timer timer = new Timer();
    public static final int BIND_PHONE_REQUEST_CODE = 6001;
    /**
     * Sent to RequestGomeAccountTask to choose which agreement list the server returns.
     */
    private String mType = "register";
    private CheckBox agreeCheckBox;
    private TagFlowLayout agreeText;
    private SpannableString msp = null;
    private LoginAccountAgreeAdapter mLoginAccountAgreeAdapter;
    /**
     * Agreement entries from the server; it stays null until requestGomeServiceAgree gets a reply,
     * so every reader checks for null or empty.
     */
    private List<MyGomeQuickAccountBean> contentList;
    private StringBuilder agreementBuilder;

    /**
     * Sign-in source from the launching intent; it becomes null if the extra was absent, which the
     * literal-first equals checks in analysisCode tolerate.
     */
    private String from = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up views, and initListener needs those
        // views, so this order is required; the agreement request runs last and fills the tag
        // layout once it completes.
        setContentView(R.layout.login_bind_phone);
        initTitle();
        initView();
        initListener();
        requestGomeServiceAgree();
    }

    private void initTitle() {
        addTitleLeft(new TitleLeftTemplateBack(this, new TitleLeftTemplateBack.OnClickListener() {
            public void onClick(View v) {
                failBack();
            }
        }));
        setHideLine(true);
        TextView tvTitle = findViewById(R.id.tv_page_title);
        tvTitle.setText(R.string.login_bind_gome_account);
    }

    private void initView() {
        mEtPhoneNum = findViewById(R.id.et_gome_user_phone_phone_num);
        mEtPhoneCode = findViewById(R.id.et_gome_user_phone_phone_code);
        mEtPhoneRecommentCode = findViewById(R.id.et_relevance_phone_recommend_code);
        mEthoneRelevancePassword = findViewById(R.id.et_relevance_phone_password);
        mLLRelevancePhonePassword = findViewById(R.id.ll_relevance_phone_password);
        mLLShowRecommend = findViewById(R.id.ll_relevance_phone_whether_show_recommend);
        mLLRecommendCode = findViewById(R.id.ll_relevance_phone_recommend_code);
        mTvPhoneRecommend = findViewById(R.id.tv_relevance_phone_recommend);
        mBtComplete = findViewById(R.id.btn_gome_user_phone_complete);
        LoginUtils.initButtonAttr(mBtComplete);
        mBtnGetPhoneCode = findViewById(R.id.btn_gome_user_phone_get_phone_code);
        LoginUtils.initGetCodeButtonAttr(mBtnGetPhoneCode);
        mCbShowPassword = findViewById(R.id.cb_relevance_phone_hide_password);
        mIvShowRecommendFlag = findViewById(R.id.iv_relevance_phone_whether_show_recommend_flag);
        agreeCheckBox = findViewById(R.id.new_register_agree_check);
        agreeText = findViewById(R.id.new_register_agree_text);
        msp = new SpannableString(getResources().getString(R.string.login_upgrage_login_account_agree));

        // The agreement text is styled by fixed character offsets: indexes 12 through 27 get both
        // the gray color and the underline. The string resource must therefore be at least 28
        // characters long, or setSpan throws IndexOutOfBoundsException.
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_gray_front)),
                12, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        msp.setSpan(new UnderlineSpan(), 12, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeCheckBox.setText(msp);
        // The code button starts disabled, and the phone watcher enables it once 11 characters are
        // typed. The password row, referral toggle and referral row stay hidden until a code
        // request returns failCode 400.
        mBtnGetPhoneCode.setEnabled(false);
        mLLRelevancePhonePassword.setVisibility(View.GONE);
        mLLShowRecommend.setVisibility(View.GONE);
        mLLRecommendCode.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
        }
    }

    private void initListener() {
        mBtnGetPhoneCode.setOnClickListener(this);
        mBtComplete.setOnClickListener(this);
        mLLShowRecommend.setOnClickListener(this);
        mCbShowPassword.setOnClickListener(this);
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after each edit of the phone number. Only the length is checked here, not the
            // pattern, so 11 non-matching characters still enable the code button and
            // onClickGetPhoneCode rejects them later. The complete button follows the same rule as
            // the code watcher: a code of length 6, plus a non-empty password when that row is
            // visible.
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 11) {
                    if (isClicked) {
                        mBtnGetPhoneCode.setEnabled(false);
                    } else {
                        mBtnGetPhoneCode.setEnabled(true);
                    }
                    int relevancePhonePasswordVisibility = mLLRelevancePhonePassword.getVisibility();
                    String phoneCode = mEtPhoneCode.getText().toString().trim();
                    if (relevancePhonePasswordVisibility == View.VISIBLE) {
                        final String password = mEthoneRelevancePassword.getText().toString().trim();
                        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(phoneCode)
                                && phoneCode.length() == 6) {
                            mBtComplete.setEnabled(true);
                        } else {
                            mBtComplete.setEnabled(false);
                        }
                    } else if (!TextUtils.isEmpty(phoneCode)
                            && phoneCode.length() == 6) {
                        mBtComplete.setEnabled(true);
                    } else {
                        mBtComplete.setEnabled(false);
                    }
                } else {
                    // Any length other than 11 disables both buttons, including during a
                    // countdown.
                    mBtnGetPhoneCode.setEnabled(false);
                    mBtComplete.setEnabled(false);
                }
            }
        });
        mEtPhoneCode.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after each edit of the code. The complete button is enabled only for a
            // 6-character code together with an 11-character phone number and, when the password
            // row is visible, a non-empty password.
            public void afterTextChanged(Editable editable) {
                String phoneNum = mEtPhoneNum.getText().toString().trim();
                if (editable.toString().length() == 6) {
                    if (mLLRelevancePhonePassword.getVisibility() == View.VISIBLE) {
                        final String password = mEthoneRelevancePassword.getText().toString().trim();
                        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(phoneNum)
                                && phoneNum.length() == 11) {
                            mBtComplete.setEnabled(true);
                        } else {
                            mBtComplete.setEnabled(false);
                        }
                    } else if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
                        mBtComplete.setEnabled(true);
                    } else {
                        mBtComplete.setEnabled(false);
                    }
                } else {
                    mBtComplete.setEnabled(false);
                }

            }
        });
        mEthoneRelevancePassword.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void afterTextChanged(Editable editable) {
                int relevancePhonePasswordVisibility = mLLRelevancePhonePassword.getVisibility();
                String phoneNum = mEtPhoneNum.getText().toString().trim();
                String phoneCode = mEtPhoneCode.getText().toString().trim();
                // Password edits only matter while the password row is shown; while it is hidden,
                // this watcher leaves the complete button as the other two watchers set it.
                if (relevancePhonePasswordVisibility == View.VISIBLE) {
                    final String password = mEthoneRelevancePassword.getText().toString().trim();
                    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(phoneCode)
                            && phoneCode.length() == 6 && !TextUtils.isEmpty(phoneNum)
                            && phoneNum.length() == 11) {
                        mBtComplete.setEnabled(true);
                    } else {
                        mBtComplete.setEnabled(false);
                    }
                }

            }
        });
        mCbShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (b) {
                    mEthoneRelevancePassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    mEthoneRelevancePassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });
        // Tags act as links rather than selections: each click opens the protocol page for the
        // tapped agreement and returns true to consume the event.
        agreeText.setMaxSelectCount(1);
        agreeText.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes contentList directly because the adapter was built from that
                // same list.
                if (contentList != null && contentList.size() > 0) {
                    MyGomeQuickAccountBean bean = contentList.get(position);
                    LoginJumpUtils.startProtocolAc(LoginBindPhoneActivity.this, bean);
                }
                return true;
            }
        });
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_gome_user_phone_get_phone_code) {
            onClickGetPhoneCode();
        } else if (id == R.id.new_register_agree_check) {
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
        } else if (id == R.id.btn_gome_user_phone_complete) {
            // Submission is blocked until the agreement box is checked. The toast lists the
            // checkbox text followed by each agreement entry's content, and the builder is rebuilt
            // on every attempt.
            if (!agreeCheckBox.isChecked()) {
                agreementBuilder = new StringBuilder();
                agreementBuilder.append(agreeCheckBox.getText().toString());
                if (contentList != null && !contentList.isEmpty()) {
                    for (MyGomeQuickAccountBean bean : contentList) {
                        agreementBuilder.append(bean.content);
                    }
                }
                ToastUtils.showToast("请勾选并同意\n" + agreementBuilder.toString());
                return;
            }
            onClickPhoneComplete();
        } else if (id == R.id.ll_relevance_phone_whether_show_recommend) {
            onClickShowRecommend();
        }
    }

    /**
     * The pattern check is what actually gates a code request; the button's enabled state reflects
     * only the length.
     */
    private void onClickGetPhoneCode() {
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        if (p.matcher(phoneNum).matches()) {
            getPhoneCode(phoneNum);
        } else {
            ToastUtils.showToast(this, "请输入正确的手机号");
        }
    }

    private void onClickPhoneComplete() {
        int relevancePhonePasswordVisibility = mLLRelevancePhonePassword.getVisibility();
        String phoneCode = mEtPhoneCode.getText().toString();
        String phonePassword = mEthoneRelevancePassword.getText().toString();
        // Checks run in a fixed order and only the first failure is shown: empty code, then a code
        // that is not six digits, then, only when the password row is visible, an empty password
        // and then the password format.
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtils.showToast(this, "请填写验证码");
        } else if (!pCode.matcher(phoneCode.trim()).matches()) {
            ToastUtils.showToast(this, "请填写正确格式的验证码");
        } else if (relevancePhonePasswordVisibility == View.VISIBLE && TextUtils.isEmpty(phonePassword)) {
            ToastUtils.showToast(this, "请填写密码");
        } else if (relevancePhonePasswordVisibility == View.VISIBLE
                && !isPassword(phonePassword.trim())) {
            ToastUtils.showToast(this, "请填写正确格式的密码");
        } else {
            // The raw field texts are passed, not the trimmed copies validated above, and the
            // referral code text is sent even while its row is hidden.
            bindPhoneNum(mEtPhoneNum.getText().toString(), mEtPhoneCode.getText().toString(), mEthoneRelevancePassword.getText().toString(), mEtPhoneRecommentCode.getText().toString());
        }
    }

    /**
     * Toggles the referral row and swaps the flag icon to match its new state.
     */
    private void onClickShowRecommend() {
        if (mLLRecommendCode.getVisibility() == View.VISIBLE) {
            mLLRecommendCode.setVisibility(View.GONE);
            mIvShowRecommendFlag.setImageResource(R.drawable.login_register_recommend_hide);
        } else {
            mIvShowRecommendFlag
                    .setImageResource(R.drawable.login_register_recommend_show);
            mLLRecommendCode.setVisibility(View.VISIBLE);
        }
    }

    private void requestGomeServiceAgree() {
        // Loads the agreement list asynchronously. A null reply shows a load-failure toast, while
        // a reply with a null or empty list leaves the tag layout without an adapter.
        new RequestGomeAccountTask(this, false, mType) {
            @Override
            public void updateUI(MyGomeQuickAccountAllBean agree) {
                super.updateUI(agree);
                if (agree != null) {
                    contentList = agree.contentList;
                    if (contentList != null && contentList.size() > 0) {
                        mLoginAccountAgreeAdapter = new LoginAccountAgreeAdapter(LoginBindPhoneActivity.this, agreeText, contentList);
                        agreeText.setAdapter(mLoginAccountAgreeAdapter);
                    }
                } else {
                    ToastUtils.showToast(LoginBindPhoneActivity.this, R.string.data_load_fail_exception);
                }
            }
        }.exec();
    }

    private void bindPhoneNum(String phoneNum, String phonCode, String phonePassword, String recomentCode) {
        new SubmitBindPhoneCodeTask(this, true, phoneNum, phonCode, phonePassword, recomentCode, from) {
            @Override
            public void onPost(boolean success, SubmitBindPhone result, String message) {
                super.onPost(success, result, message);
                // On success, analytics and the result are handled in successBack before the
                // toast. A UN1001 failure with a reason opens the change-number dialog; otherwise
                // the server reason or a generic retry message is toasted.
                if (success) {
                    successBack(result.isNewUser);
                    ToastUtils.showToast(LoginBindPhoneActivity.this, "绑定成功");
                } else if (result != null && "UN1001".equalsIgnoreCase(result.failCode)) {
                    if (!TextUtils.isEmpty(result.failReason)) {
                        showUN1001Dialog(LoginBindPhoneActivity.this, mEtPhoneNum, result.failReason);
                    } else {
                        ToastUtils.showToast(LoginBindPhoneActivity.this, "绑定失败请重新绑定");
                    }
                } else if (result != null && !TextUtils.isEmpty(result.failReason)) {
                    ToastUtils.showToast(LoginBindPhoneActivity.this, result.failReason);
                } else {
                    ToastUtils.showToast(LoginBindPhoneActivity.this, "绑定失败请重新绑定");
                }
            }
        }.exec();
    }

    private void getPhoneCode(String phoneNum) {
        new GetBindPhoneCodeTask(this, true, phoneNum, from) {
            @Override
            public void onPost(boolean success, BindGomeAccountCode bindGomeAccountCode, String s) {
                super.onPost(success, bindGomeAccountCode, s);
                // On success, bindUser Y opens the bottom dialog built from the reply's title and
                // checkReason list, and the countdown waits for the user's choice there; any other
                // value starts the countdown at once.
                if (success) {
                    if ("Y".equalsIgnoreCase(bindGomeAccountCode.bindUser)) {
                        showDialog(bindGomeAccountCode);
                    } else {
                        startTimer();
                    }
                } else if (bindGomeAccountCode != null && "400".equalsIgnoreCase(bindGomeAccountCode.failCode)) {
                    startTimer();
                    mLLRelevancePhonePassword.setVisibility(View.VISIBLE);
                    mLLShowRecommend.setVisibility(View.VISIBLE);
                } else {
                    // Every other failure hides all three optional rows again, so a password
                    // demanded by an earlier 400 reply is no longer required.
                    mLLRelevancePhonePassword.setVisibility(View.GONE);
                    mLLShowRecommend.setVisibility(View.GONE);
                    mLLRecommendCode.setVisibility(View.GONE);
                    // E002 shows the reason in an info dialog, and UN1001 with a reason shows the
                    // change-number dialog; otherwise the server reason, or a generic retry toast
                    // when there is none, is shown.
                    if (bindGomeAccountCode != null && "E002".equalsIgnoreCase(bindGomeAccountCode.failCode)) {
                        LoginUtils.showInfoDialog(LoginBindPhoneActivity.this, mEtPhoneNum, bindGomeAccountCode.failReason);
                    } else {
                        if (bindGomeAccountCode != null && "UN1001".equalsIgnoreCase(bindGomeAccountCode.failCode)) {
                            if (!TextUtils.isEmpty(bindGomeAccountCode.failReason)) {
                                showUN1001Dialog(LoginBindPhoneActivity.this, mEtPhoneNum, bindGomeAccountCode.failReason);
                            } else {
                                ToastUtils.showToast(LoginBindPhoneActivity.this, "获取验证码失败，请稍后重试！");
                            }
                        } else if (bindGomeAccountCode != null && !TextUtils.isEmpty(bindGomeAccountCode.failReason)) {
                            ToastUtils.showToast(LoginBindPhoneActivity.this, bindGomeAccountCode.failReason);
                        } else {
                            ToastUtils.showToast(LoginBindPhoneActivity.this, "获取验证码失败，请稍后重试！");
                        }
                    }
                }
            }
        }.exec();
    }

    /**
     * Two-button dialog shared by the code request and submission paths; the mEtPhoneNum parameter
     * shadows the field of the same name, and both callers pass that field. The first button
     * resets the form for a new number, and the second finishes with the current number for SMS
     * login.
     */
    public void showUN1001Dialog(Context mContext, final EditText mEtPhoneNum, String failReason) {
        CustomDialogUtil.showInfoDialog(mContext, "", failReason, "更换手机号", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                // The countdown is reset only when the code input is visible: the code is cleared,
                // the running task is stopped by cancelling the whole Timer, and the code button
                // returns to its idle label and enabled state.
                if (mEtPhoneCode != null && mEtPhoneCode.getVisibility() == View.VISIBLE) {
                    mEtPhoneCode.getText().clear();
                    try {
                        if (timer != null) {
                            timer.cancel();
                            // a cancelled Timer cannot schedule again
                            timer = new Timer();
                            mBtnGetPhoneCode.setText("获取验证码");
                            mBtnGetPhoneCode.setEnabled(true);
                            isClicked = false;
                        }
                    } catch (Exception e) {

                    }
                }
                // Clearing the number fires the phone watcher, so the code button enabled above
                // ends up disabled again until 11 characters are typed.
                if (mEtPhoneNum != null) {
                    mEtPhoneNum.getText().clear();
                }
            }
        }, "短信验证码登录", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface,
                                int which) {
                dialogInterface.dismiss();
                // Despite the variable name, this carries the phone number text to
                // shortMessageBack.
                String phoneCode = "";
                if (mEtPhoneNum != null) {
                    phoneCode = mEtPhoneNum.getText().toString();
                }

                shortMessageBack(phoneCode);
            }
        }, "#B20FD3");
    }

    /**
     * Bottom sheet for a bindUser Y reply: the title and list come from the reply, and each of the
     * three actions dismisses the sheet first.
     */
    private void showDialog(BindGomeAccountCode bindGomeAccountCode) {
        View view = LayoutInflater.from(this).inflate(R.layout.bind_acount_dialog, null);
        final Dialog dialog = CustomDialogUtil.showBottomViewDialog(this, view, null, null, null, false, null, 0.4f);
        ListView lvItems = view.findViewById(R.id.lv_items);
        TextView tvChangeMobile = view.findViewById(R.id.tv_change_mobile);
        TextView tvContinue = view.findViewById(R.id.tv_continue_bind);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        tvTitle.setText(bindGomeAccountCode.bindTitle);
        lvItems.setAdapter(new BindAccountAdapter(this, bindGomeAccountCode.checkReason));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvChangeMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the number triggers the phone watcher, which disables both buttons.
                dialog.dismiss();
                mEtPhoneNum.getText().clear();
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String mobile = mEtPhoneNum.getText().toString();
                String from = LoginBindPhoneActivity.this.from;
                // Asks the server to go on with this number and starts the countdown only when it
                // succeeds; on failure the server reason, or a generic retry toast when there is
                // none, is shown.
                new ContinueBindGomeAccountTask(LoginBindPhoneActivity.this, false, mobile, from) {
                    @Override
                    public void onPost(boolean success, BaseResponse response, String message) {
                        super.onPost(success, response, message);
                        if (success) {
                            startTimer();
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.failReason)) {
                                ToastUtils.showToast(LoginBindPhoneActivity.this, response.failReason);
                            } else {
                                ToastUtils.showToast(LoginBindPhoneActivity.this, "获取验证码失败，请稍后重试！");

                            }
                        }
                    }
                }.execute();
            }
        });
    }


    /**
     * Starts the 60-second countdown on the code button; the TimerTask hops to the UI thread each
     * second, so time and the button are only changed there.
     */
    private void startTimer() {
        isClicked = true;
        mBtnGetPhoneCode.setEnabled(false);
        TimerTask task = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks start at once: the first shows 60秒, and the 61st, about 60 seconds
                        // later, sees 0, restores the label and enabled state, clears isClicked
                        // and cancels this TimerTask (Runnable has no cancel, so the call resolves
                        // to the TimerTask). The trailing decrement then leaves time at -1.
                        if (time <= 0) {
                            mBtnGetPhoneCode.setText("获取验证码");
                            mBtnGetPhoneCode.setEnabled(true);
                            isClicked = false;
                            cancel();
                        } else {
                            mBtnGetPhoneCode.setText(time + "秒");
                        }
                        time--;
                    }
                });
            }
        };
        // time must be set before scheduling because the first tick runs with zero delay.
        time = 60;
        timer.schedule(task, 0, 1000);
    }

    /**
     * str "Y" is logged as a registration and any other value as a login; the channel code comes
     * from from (alipay 9, qq 4, weixin 5, weibo 6, elviTec 7, jixin 8). Nothing is logged for
     * another source or when the DYN_USER_ID cookie is empty.
     */
    public void analysisCode(String str) {
        String userId = GlobalConfig.getInstance().cookieMap.get("DYN_USER_ID");
        if (!TextUtils.isEmpty(userId)) {
            // equals is called on the literal, so a null from falls through every branch without
            // an exception.
            if ("alipay".equals(from)) {
                if ("Y".equals(str)) {
                    LoginAnalysisUtil.register(this, userId, "9", "");
                } else {
                    LoginAnalysisUtil.login(this, userId, "9");
                }
            } else if ("qq".equals(from)) {
                if ("Y".equals(str)) {
                    LoginAnalysisUtil.register(this, userId, "4", "");
                } else {
                    LoginAnalysisUtil.login(this, userId, "4");
                }
            } else if ("weixin".equals(from)) {
                if ("Y".equals(str)) {
                    LoginAnalysisUtil.register(this, userId, "5", "");
                } else {
                    LoginAnalysisUtil.login(this, userId, "5");
                }
            } else if ("weibo".equals(from)) {
                if ("Y".equals(str)) {
                    LoginAnalysisUtil.register(this, userId, "6", "");
                } else {
                    LoginAnalysisUtil.login(this, userId, "6");
                }
            } else if ("elviTec".equals(from)) {
                if ("Y".equals(str)) {
                    LoginAnalysisUtil.register(this, userId, "7", "");
                } else {
                    LoginAnalysisUtil.login(this, userId, "7");
                }
            } else if ("jixin".equals(from)) {
                if ("Y".equals(str)) {
                    LoginAnalysisUtil.register(this, userId, "8", "");
                } else {
                    LoginAnalysisUtil.login(this, userId, "8");
                }
            }
        }
    }

    /**
     * Used by both the title back button and the hardware back key; it returns result code 404
     * with the launching intent attached.
     */
    public void failBack() {
        setResult(404, getIntent());
        finish();
    }

    /**
     * Six to twenty letters, digits or underscores, anchored at both ends; for example abc_123
     * passes, while abc12 (five characters) and abc-123 fail. The pattern is compiled again on
     * each call.
     */
    public boolean isPassword(String str) {
        return Pattern.compile("^[a-zA-Z0-9_]{6,20}$")
                .matcher(str)
                .matches();
    }

    /**
     * Back is consumed here so that it always reports result 404 through failBack instead of the
     * default finish.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            failBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes with result code 405 and an extra named phoneCode that holds the typed phone
     * number, for a caller that switches to SMS login.
     */
    public void shortMessageBack(String phoneCode) {
        Intent intent = new Intent();
        intent.putExtra("phoneCode", phoneCode);
        setResult(405, intent);
        finish();
    }

    /**
     * str is the isNewUser value from the bind reply; analytics are logged before result code 1 is
     * set and the activity finishes.
     */
    public void successBack(String str) {
        analysisCode(str);
        setResult(1, getIntent());
        finish();
    }

}
