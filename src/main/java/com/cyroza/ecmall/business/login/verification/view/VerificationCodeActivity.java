/*
 * Screen where the user enters a verification code. onCreate reads a type id and jump parameters
 * from the intent, picks a presenter by that id, then builds the views and calls
 * presenter.initData. The presenter then drives the screen back through the IVerificationCodeView
 * methods: title, description, digit count, countdown and dialogs. The resend label runs a
 * one-second CountDownTimer and stays disabled while counting, and tapping it asks the presenter
 * for a new code. Activity results are forwarded to the presenter when it extends
 * AVerificationCodePresenter.
 */
package com.cyroza.ecmall.business.login.verification.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyroza.ecmall.business.login.LoginBaseActivity;
import com.cyroza.ecmall.business.login.verification.VerificationBridge;
import com.cyroza.ecmall.business.login.verification.interfaces.AVerificationCodePresenter;
import com.cyroza.ecmall.business.login.verification.interfaces.IVerificationCodePresenter;
import com.cyroza.ecmall.business.login.verification.interfaces.IVerificationCodeView;
import com.cyroza.ecmall.business.login.verification.presenter.BindCardVerCodePresenter;
import com.cyroza.ecmall.business.login.verification.presenter.CardModifyNameVerCodePresenter;
import com.cyroza.ecmall.business.login.verification.presenter.CommonPresenterHelper;
import com.cyroza.ecmall.business.login.verification.presenter.MemberLoginVerCodePresenter;
import com.cyroza.ecmall.core.util.view.CustomDialogUtil;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleLeftTemplateBack;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleRightTemplateImage;
import com.cyroza.ecmall.login.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cyroza.widget.verification.VerificationAction;
import org.cyroza.widget.verification.VerificationEditText;

/**
 * 验证码界面
 */
public class VerificationCodeActivity extends LoginBaseActivity implements IVerificationCodeView, View.OnClickListener {
    private Context mContext;
    private TextView mVerificationName;
    private TextView mVerificationDes;
    private VerificationEditText mEdittext;
    private TextView mMsgTime;
    private CountDownTimer mTimer;
    /**
     * True while a countdown runs; setCodeEnable uses it to decide whether the resend label is
     * clickable.
     */
    private boolean mIsCountDown;
    private IVerificationCodePresenter presenter;
    /**
     * Read from EXTRA_TYPE_ID, 0 if absent; selects the presenter and the title-bar behaviour.
     */
    private int fromId;


    /**
     * Needs initParams to have run, since it reads fromId and presenter; initData comes last
     * because the presenter calls back into setters that use the views found here.
     */
    private void initView() {
        addTitleLeft(new TitleLeftTemplateBack(this, new TitleLeftTemplateBack.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 100 sends result -2, the value VerificationPhoneActivity names
                // ACTIVITY_NOT_CLOSE, back to the caller; other types finish without setting a
                // result.
                if (100 == fromId) {
                    setResult(-2);
                }
                finish();
            }
        }));
        setHideLine(true);
        // Only these four types get the close button; type 0 and any other value show just the
        // back arrow.
        if (2 == fromId || 1 == fromId || 100 == fromId || 101 == fromId) {
            addTitleRight(new TitleRightTemplateImage(this, R.drawable.title_bar_close, new TitleRightTemplateImage.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (2 == fromId) {
                        finish();
                    } else if (1 == fromId) {
                        // 10001 is the value VerificationPhoneActivity names ACTIVITY_PHONE_CLOSE.
                        setResult(10001);
                        finish();
                    } else if (101 == fromId) {
                        finish();
                    } else {
                        // Reached only for type 100, which asks for confirmation instead of
                        // finishing at once.
                        CommonPresenterHelper.showConfirmDialog( mContext);
                    }
                }
            }));
        }
        mVerificationName = (TextView) findViewById(R.id.verification_msg_title);
        mVerificationDes = (TextView) findViewById(R.id.verification_msg_des);
        mEdittext = (VerificationEditText) findViewById(R.id.verification_edit_parent);
        mMsgTime = (TextView) findViewById(R.id.verification_edit_reLoad);
        // Highlight colour 0 is transparent, so tapping a link span does not flash.
        // LinkMovementMethod makes clickable spans in the description respond to taps.
        mVerificationDes.setHighlightColor(0);
        mVerificationDes.setMovementMethod(LinkMovementMethod.getInstance());
        mMsgTime.setOnClickListener(this);
        presenter.initData();
    }

    @Override
    public String getVerificationCode() {
        // Raw text of the code field; it can be shorter than the digit count set through
        // setEditCount.
        return mEdittext.getEditableText().toString();
    }

    @Override
    public TextView getVerificationDesc() {
        return mVerificationDes;
    }

    /**
     * Called by both paths that end a countdown.
     */
    public void setCodeEnable() {
        mMsgTime.setEnabled(!mIsCountDown);
    }

    /**
     * 设置验证码个数
     *
     * @param count
     */
    @Override
    public void setEditCount(int count, VerificationAction.OnVerificationCodeChangedListener onVerificationCodeChangedListener) {
        // The presenter supplies the number of digit boxes and the listener that reacts to entered
        // codes.
        mEdittext.setFigures(count);
        mEdittext.setOnVerificationCodeChangedListener(onVerificationCodeChangedListener);
    }

    /**
     * 倒计时多少秒
     *
     * @param msgTime
     */
    @Override
    public void setSendMsgTime(int msgTime) {
        // msgTime is in seconds; see updatePhoneCodeUI.
        updatePhoneCodeUI(msgTime);
    }

    /**
     * 设置描述
     *
     * @param des
     */
    @Override
    public void setVerificationDesc(CharSequence des) {
        mVerificationDes.setText(des);
    }


    /**
     * 设置标题
     *
     * @param name
     */
    @Override
    public void setVerificationName(CharSequence name) {
        mVerificationName.setText(name);
    }


    @Override
    public void showDialog(List<String> data) {
        // Each string becomes a one-entry map under "value", which SimpleAdapter binds to
        // verification_tips_value in every row.
        ListView view = (ListView) View.inflate(this, R.layout.verification_tips_list, null);
        List<Map<String, Object>> dataList = new ArrayList<>();
        for (int index = 0; index < data.size(); index++) {
            Map<String, Object> map = new HashMap<>();
            map.put("value", data.get(index));
            dataList.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, dataList, R.layout.verification_tips_list_item, new String[]{"value"}, new int[]{R.id.verification_tips_value});
        view.setAdapter(simpleAdapter);
        CustomDialogUtil.showBottomViewDialog(this, view, true);
    }

    @Override
    public void showDialog(String des) {
        // The text is set after the dialog is shown; des is parsed as HTML, so markup in it
        // renders.
        TextView textView = new TextView(this);
        CustomDialogUtil.showBottomViewDialog(this, textView, true);
        textView.setText(Html.fromHtml( des));
    }

    @Override
    public void verifyFail() {
        // Reopens the keyboard on the code field so the user can type again after a failed check.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEdittext, 0);
    }

    public void updatePhoneCodeUI(int msgTime) {
        // Zero or negative starts no timer and shows the retry label at once with the label
        // enabled.
        if (msgTime <= 0) {
            mIsCountDown = false;
            mMsgTime.setText("重新获取");
            setCodeEnable();
        } else {
            mIsCountDown = true;
            // Disabled directly, matching the mIsCountDown value just set.
            mMsgTime.setEnabled(false);
            mMsgTime.setText(String.format(Locale.CHINA, "%ds", msgTime));
            // Example: msgTime 60 gives a 60000 ms timer ticking every 1000 ms; the label starts
            // as "60s" and each tick lowers count and shows it in the bracketed form.
            mTimer = new CountDownTimer((msgTime) * 1000, 1000) {
                // The shown number comes from this counter, not from millisUntilFinished.
                private int count = msgTime;

                @Override
                public void onTick(long millisUntilFinished) {
                    count--;
                    mMsgTime.setText(String.format(Locale.CHINA, "重新发送(%d)", count));
                }

                @Override
                public void onFinish() {
                    mIsCountDown = false;
                    // This label text differs from the one used for a zero or negative msgTime.
                    mMsgTime.setText("重新发送");
                    setCodeEnable();
                }
            };
            mTimer.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the resend label is registered with this listener.
        if (v.getId() == R.id.verification_edit_reLoad) {
            presenter.getCode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification_code);
        mContext = this;
        // initParams must come before initView, which uses the presenter and fromId it sets.
        initParams();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the last started timer so it no longer updates this activity's views.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // the result must be set before finishing, or it is not delivered
        if(100 ==fromId){
            setResult(-2);
        }
        super.onBackPressed();
    }

    public void initParams() {
        Intent intent = getIntent();
        VerificationBridge.JumpParams jumpParams = null;
        // Stays 0 when there is no intent, which selects MemberLoginVerCodePresenter.
        fromId = 0;
        if (null != intent) {
            this.fromId = intent.getIntExtra("EXTRA_TYPE_ID", 0);
            jumpParams = (VerificationBridge.JumpParams) intent.getSerializableExtra("EXTRA_JUMP_PARAMS");
        }
        // Types 1 and 2 get their own presenters; 0, 100, 101 and any other value use
        // MemberLoginVerCodePresenter, which also receives fromId.
        switch (fromId) {
            case 1:
                presenter = new BindCardVerCodePresenter(this, this, jumpParams);
                break;
            case 2:
                presenter = new CardModifyNameVerCodePresenter(this, this, jumpParams);
                break;
            case 0:
            default:
                presenter = new MemberLoginVerCodePresenter(this, this, jumpParams, fromId);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other presenter types do not receive the result.
        if(presenter instanceof AVerificationCodePresenter){
            ((AVerificationCodePresenter)presenter).onActivityResult(requestCode, resultCode, data);
        }
    }
}
