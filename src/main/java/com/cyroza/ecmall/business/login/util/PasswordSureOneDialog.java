/*
 * Shows a one-button confirmation dialog in one of two layouts: showCallPhoneDialog fills in a
 * reset title, member number and phone, while showDialog shows a reset title, a message and custom
 * button text with the member and phone rows hidden. One SureOneDialogView and one Dialog are
 * created on first use and reused by every later call on the same instance, so each show call
 * rewrites the shared view before showing it. The view's button dismisses the dialog and then
 * forwards the click to the listener stored by the latest show call.
 */
package com.cyroza.ecmall.business.login.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.ecmall.core.util.view.CustomDialogUtil;
import com.cyroza.ecmall.login.R;

public class PasswordSureOneDialog {
    /**
     * Created lazily by the first show call and kept, so text set by an earlier call stays unless
     * a later call overwrites it.
     */
    private SureOneDialogView mSureOneDialogView;
    /**
     * Built around the view only once, with the context of the first show call; later calls show
     * this same Dialog again.
     */
    private Dialog mDialog;
    /**
     * Replaced on every show call and read at click time, so the listener passed most recently is
     * the one invoked.
     */
    private View.OnClickListener cardListener;
    private String mResetTitle;
    private String mMemberNum;
    private String mPhone;

    public Dialog showCallPhoneDialog(Context context, String resetTitle, String memberNum, String phone, View.OnClickListener listener) {
        cardListener = listener;
        this.mResetTitle = resetTitle;
        this.mMemberNum = memberNum;
        this.mPhone = phone;
        // An empty reset title shows nothing and returns null, though the listener and values
        // above have already been stored.
        if (TextUtils.isEmpty(mResetTitle)) {
            return null;
        }
        if (mSureOneDialogView == null) {
            mSureOneDialogView = new SureOneDialogView(context);
        }
        // These setters ignore null or empty strings, so an empty member number or phone keeps the
        // text from an earlier call or from the layout.
        mSureOneDialogView.setResetTitle(resetTitle);
        mSureOneDialogView.setMemberNum(memberNum);
        mSureOneDialogView.setPhone(phone);
        mSureOneDialogView.setLlMemberNumberVisibility(View.VISIBLE);
        mSureOneDialogView.setLlPhoneVisibility(View.VISIBLE);
        if (mDialog == null) {
            mDialog = CustomDialogUtil.showCustomViewDialog(context, mSureOneDialogView);
        }
        mDialog.show();
        return mDialog;
    }

    public Dialog showDialog(Context context, String htmlMsg, String resetTitle, String clickText, View.OnClickListener listener) {
        cardListener = listener;
        this.mResetTitle = resetTitle;
        if (mSureOneDialogView == null) {
            mSureOneDialogView = new SureOneDialogView(context);
        }
        mSureOneDialogView.setResetTitle(resetTitle);
        // htmlMsg goes in through setText as plain text; nothing here parses it as HTML.
        mSureOneDialogView.setTitle(htmlMsg);
        // This mode hides the member and phone rows; the call-phone mode makes them
        // visible again.
        mSureOneDialogView.setLlMemberNumberVisibility(View.GONE);
        mSureOneDialogView.setLlPhoneVisibility(View.GONE);
        mSureOneDialogView.setClickText(clickText);

        if (mDialog == null) {
            mDialog = CustomDialogUtil.showCustomViewDialog(context, mSureOneDialogView);
        }
        mDialog.show();
        return mDialog;
    }

    /**
     * Non-static inner class, so its click handler reaches the outer mDialog and cardListener
     * directly.
     */
    private class SureOneDialogView extends LinearLayout implements View.OnClickListener {
        private Context mContext;
        private TextView mTxtResetTitle;
        private TextView mTxtMemberNum;
        private TextView mTxtPhone;
        private TextView mTitle;
        private TextView mCickTextView;
        private LinearLayout mLlMemberNum;
        private LinearLayout mLlPhone;

        public SureOneDialogView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init(context);
        }

        public SureOneDialogView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public SureOneDialogView(Context context) {
            super(context);
            init(context);
        }

        private void init(Context context) {
            mContext = context;
            this.setOrientation(LinearLayout.VERTICAL);
            // Inflating with this as root attaches the layout to this LinearLayout and returns
            // this view, so view.findViewById and findViewById below search the same tree.
            View view = android.view.View.inflate(context, R.layout.mygome_login_sure_one_dialog, this);
            mTxtResetTitle = (TextView) view.findViewById(R.id.my_gome_reset);
            mTxtMemberNum = (TextView) view.findViewById(R.id.mygome_login_member_value);
            mTxtPhone = (TextView) view.findViewById(R.id.mygome_login_phone_value);
            mTitle = (TextView) findViewById(R.id.my_gome_reset_title);
            mLlMemberNum = (LinearLayout) findViewById(R.id.ll_login_member);
            mLlPhone = (LinearLayout) findViewById(R.id.ll_login_phone);
            mCickTextView = (TextView) findViewById(R.id.my_gome_sure);
            mCickTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dismisses before invoking the listener, so the listener runs with the dialog already
            // closed.
            if (v.getId() == R.id.my_gome_sure) {
                mDialog.dismiss();
                cardListener.onClick(v);
            }
        }

        public void setResetTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                mTxtResetTitle.setText(title);
            }
        }

        public void setMemberNum(String memberNum) {
            if (!TextUtils.isEmpty(memberNum)) {
                mTxtMemberNum.setText(memberNum);
            }
        }

        public void setPhone(String phone) {
            if (!TextUtils.isEmpty(phone)) {
                mTxtPhone.setText(phone);
            }
        }

        public void setTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            }
        }

        public void setLlMemberNumberVisibility(int visibility) {

            mLlMemberNum.setVisibility(visibility);
        }

        public void setLlPhoneVisibility(int visibility) {
            mLlPhone.setVisibility(visibility);
        }

        public void setClickText(String clickText) {

            if (!TextUtils.isEmpty(clickText)) {
                mCickTextView.setText(clickText);
            }
        }

    }
}
