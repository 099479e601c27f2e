/*
 * A blocking Android dialog that shows an HTML-formatted message with an OK button and an optional
 * cancel button. Every constructor runs init, which inflates the layout, turns off cancelling and
 * wires both buttons. Callers then set the message, button texts and listeners. Listeners are read
 * only when a button is clicked, so they can be set before or after the dialog is shown.
 */
package com.cyroza.ecmall.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyroza.ecmall.widget.R;

/**
 *         富文本Dialog
 */
public class GDialog extends Dialog {

    private Button mOkBut;
    private Button btnCancel;
    private TextView mMsgTv;
    /**
     * Either listener may stay null; a click then only closes the dialog.
     */
    private View.OnClickListener mOkClickListener;
    private View.OnClickListener mCancelClickListener;

    public GDialog(Context context) {
        super(context);
        init(context);
    }

    public GDialog(Context ctx, int theme) {
        super(ctx, theme);
        init(ctx);
    }

    protected GDialog(Context ctx, boolean cancelable,
                      DialogInterface.OnCancelListener cancelListener) {
        super(ctx, cancelable, cancelListener);
        init(ctx);
    }

    private void init(Context context) {
        mContext = context;
        setContentView(R.layout.gdialog);
        // With both cancel flags off, only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mOkBut = (Button) findViewById(R.id.okButton);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        mMsgTv = (TextView) findViewById(R.id.msgTextView);

        mOkBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the caller's listener gets the clicked
                // button as its view.
                dismiss();
                if (mOkClickListener != null) {
                    mOkClickListener.onClick(v);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(v);
                }
            }
        });

    }

    private Context mContext;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the first Back release so the key does nothing; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return true;  //返回true禁止使用返回健
        }
        return super.onKeyUp(keyCode, event);
    }

    public void setCancelBtnMessage(String msg) {
        // The cancel button and its divider line are shown only when this method is called.
        btnCancel.setVisibility(View.VISIBLE);
        findViewById(R.id.v_cut_line).setVisibility(View.VISIBLE);
        btnCancel.setText(msg);
    }

    public void setCancelListenter(View.OnClickListener li) {
        mCancelClickListener = li;
    }

    public void setMessage(String msg) {
        // The text is parsed as HTML, so markup such as bold tags is rendered rather than shown
        // literally.
        mMsgTv.setText(Html.fromHtml(msg));
        mMsgTv.setVisibility(View.VISIBLE);
    }

    public void setOkButMessage(String msg) {
        mOkBut.setText(msg);
    }

    public void setOkListenter(View.OnClickListener li) {
        mOkClickListener = li;
    }


}
