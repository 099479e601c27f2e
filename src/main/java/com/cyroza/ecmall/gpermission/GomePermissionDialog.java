/*
 * Shows the permission prompt from the gpermission_dialog layout, with one message area, an OK
 * button and an optional cancel button. It passes the choice to a single
 * GomePermissionDialogListener as true or false. Back and outside taps cannot dismiss it, so the
 * listener must dismiss it itself, as GomePermissionActivity does.
 */
package com.cyroza.ecmall.gpermission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class GomePermissionDialog extends Dialog {
    private Button mOkBut;
    private Button mCancelBut;
    private TextView mMsgTv;
    private TextView mRationaleMsgTv;
    private boolean mIsShowCancel;
    private GomePermissionDialogListener mOnClickListener;

    public GomePermissionDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public GomePermissionDialog(Context context) {
        super(context);
        init(context);
    }

    protected GomePermissionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.gpermission_dialog);
        // Back and outside touches are both blocked. The layout must contain all four ids, or the
        // click setup below throws NullPointerException.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mOkBut = (Button) findViewById(R.id.okButton);
        mCancelBut = (Button) findViewById(R.id.cancelButton);
        mMsgTv = (TextView) findViewById(R.id.msgTextView);
        mRationaleMsgTv = (TextView) findViewById(R.id.msgRationaleTextView);
        mOkBut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing and the dialog stays open.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(true);
                }
            }
        });

        mCancelBut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(false);
                }
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Swallows the first back release before Dialog's own back handling sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    public void setGomePermissionHasCancel(boolean isShowCancel) {
        mIsShowCancel = isShowCancel;
        // Only hides the button; passing true never makes a hidden cancel button visible again.
        if (!mIsShowCancel) {
            mCancelBut.setVisibility(View.GONE);
        }
    }

    public void setGomePermissionMessage(String str) {
        // The text is parsed as HTML. The plain and rationale views exclude each other: setting
        // one hides the other.
        mMsgTv.setText(Html.fromHtml(str));
        mMsgTv.setVisibility(View.VISIBLE);
        mRationaleMsgTv.setVisibility(View.GONE);
    }

    public void setGomePermissionMessageRationale(String str) {
        mRationaleMsgTv.setText(Html.fromHtml(str));
        mRationaleMsgTv.setVisibility(View.VISIBLE);
        mMsgTv.setVisibility(View.GONE);
    }

    public void setGomePermissionOkButMessage(String str) {
        mOkBut.setText(str);
    }

    public void setOnClickListener(GomePermissionDialogListener listener) {
        this.mOnClickListener = listener;
    }

    public interface GomePermissionDialogListener {
        public void onClick(boolean isOk);
    }
}
