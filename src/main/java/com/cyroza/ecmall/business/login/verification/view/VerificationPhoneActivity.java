/*
 * Screen where the user enters a phone number to receive a code. initParams reads the type id
 * (default 100), code and tip from the intent and picks a presenter. initView wires the title bar,
 * phone field and commit button, then calls presenter.initData, which fills title, description and
 * tips through the IVerificationPhoneView setters. The commit button is enabled only while the
 * number read through PhoneFormatHelper matches RegexUtils.isMobile, and tapping it calls
 * presenter.getCode.
 */
package com.cyroza.ecmall.business.login.verification.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroza.ecmall.business.login.LoginBaseActivity;
import com.cyroza.ecmall.business.login.util.PhoneFormatHelper;
import com.cyroza.ecmall.business.login.verification.interfaces.AVerificationCodePresenter;
import com.cyroza.ecmall.business.login.verification.interfaces.IVerificationCodePresenter;
import com.cyroza.ecmall.business.login.verification.interfaces.IVerificationPhoneView;
import com.cyroza.ecmall.business.login.verification.presenter.BindCardSendMsgPresenter;
import com.cyroza.ecmall.business.login.verification.presenter.CommonPresenterHelper;
import com.cyroza.ecmall.business.login.verification.presenter.MemberLoginSendMsgPresenter;
import com.cyroza.ecmall.business.login.view.StoreLineView;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleLeftTemplateBack;
import com.cyroza.ecmall.core.widget.titleBar.template.TitleRightTemplateImage;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.frame.gutils.RegexUtils;

/**
 * 手机号验证界面
 */
public class VerificationPhoneActivity extends LoginBaseActivity implements IVerificationPhoneView, View.OnClickListener {
    /**
     * Result codes; VerificationCodeActivity passes the same values to setResult.
     */
    public static final int ACTIVITY_PHONE_CLOSE = 10001;
    public static final int ACTIVITY_NOT_CLOSE = -2;
    private Context mContext;
    private ImageView mTipsIcon;
    private TextView mTipsDes;
    private StoreLineView verificationEditLineView;
    private TextView mVerificationName;
    private TextView mVerificationDes;
    private EditText mEdittext;
    private String mCode;
    public String mTip;
    private IVerificationCodePresenter presenter;
    private int fromId;
    /**
     * True until the first character is typed, so the underline animation starts only once.
     */
    private boolean verificationFirstInput = true;
    private PhoneFormatHelper mPhoneFormatHelper;


    private void initView() {
        // Type 101 gets a back arrow and no close button; every other type gets the close button,
        // which shows a confirmation dialog instead of finishing.
        if (101 == fromId) {
            addTitleLeft(new TitleLeftTemplateBack(this));
        }
        // Set here, before the close listener that uses it can fire.
        mContext = this;
        setHideLine(true);
        if (101 != fromId) {
            addTitleRight(new TitleRightTemplateImage(this, R.drawable.title_bar_close, new TitleRightTemplateImage.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonPresenterHelper.showConfirmDialog(mContext);
                }
            }));
        }
        mTipsIcon = (ImageView) findViewById(R.id.verification_problem_icon);
        mTipsDes = (TextView) findViewById(R.id.verification_problem_des);
        verificationEditLineView = (StoreLineView) findViewById(R.id.verification_edit_line_view);
        mVerificationName = (TextView) findViewById(R.id.verification_msg_title);
        mVerificationDes = (TextView) findViewById(R.id.verification_msg_des);
        mEdittext = (EditText) findViewById(R.id.verification_edit_parent);
        final Button mCommit = (Button) findViewById(R.id.verification_phone_commit);
        // The watcher and getVerificationPhone read the number through this helper, not from the
        // field directly.
        mPhoneFormatHelper = new PhoneFormatHelper(mEdittext);
        mEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the whole field, not the change: pasting two characters first leaves the
                // flag true until an edit leaves exactly one character.
                if (verificationFirstInput && mEdittext.getText().toString().length() == 1) {
                    verificationFirstInput = false;
                    verificationEditLineView.startAnimation();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so deleting a digit from a valid number disables
                // the button again.
                String phone = mPhoneFormatHelper.getEditTextValue();
                boolean isMobile = !TextUtils.isEmpty(phone) && RegexUtils.isMobile(phone);
                if (isMobile) {
                    mCommit.setEnabled(true);
                } else {
                    mCommit.setEnabled(false);
                }
            }
        });
        mCommit.setOnClickListener(this);
        // Called last, after all views exist, because the presenter calls back into the setters.
        presenter.initData();
    }

    @Override
    public String getVerificationPhone() {
        return mPhoneFormatHelper.getEditTextValue();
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
    public void setVerificationTips(CharSequence des) {
        // The icon and text become visible only when the presenter supplies a tip.
        mTipsIcon.setVisibility(View.VISIBLE);
        mTipsDes.setVisibility(View.VISIBLE);
        mTipsDes.setText(des);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.verification_phone_commit) {
            presenter.getCode();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification_phone);
        initParams();
        initView();
    }

    public void initParams() {
        Intent intent = getIntent();
        // Stays 100 when there is no intent.
        fromId = 100;
        if (null != intent) {
            this.fromId = intent.getIntExtra("EXTRA_TYPE_ID", 100);
            this.mCode = intent.getStringExtra("code");
            this.mTip = intent.getStringExtra("tip");
        }
        switch (fromId) {
            case 101:
                // For 101, getNewPhoneDes runs right after construction, before initView.
                presenter = new BindCardSendMsgPresenter(this, this);
                ((BindCardSendMsgPresenter)presenter).getNewPhoneDes();
                break;
            case 100:
                // Type 100 passes the code and tip read from the intent.
                presenter = new MemberLoginSendMsgPresenter(this, this, mCode, mTip);
                break;
            default:
                presenter = new MemberLoginSendMsgPresenter(this, this, mCode, mCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AVerificationCodePresenter instances get the result through the cast, other presenters
        // through the interface method.
        if (presenter instanceof AVerificationCodePresenter) {
            ((AVerificationCodePresenter) presenter).onActivityResult(requestCode, resultCode, data);
        } else if (presenter instanceof IVerificationCodePresenter) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }


}
