package com.cyroza.ecmall.theme.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyroza.ecmall.theme.R;

/**
 * The themed loading dialog: a progress wheel with an optional message under it.
 */
public class GThemeLoadingDialog extends Dialog {
    private final TextView mTitle;

    public GThemeLoadingDialog(Context context, int theme) {
        super(context, theme);
        // The layout must be set before findViewById, else mTitle is null.
        setContentView(R.layout.loadingdialog_with_message);
        mTitle = (TextView) findViewById(R.id.common_loading_title);
        // Outside touches do not dismiss; the back key still cancels unless setCancelable(false)
        // is called.
        setCanceledOnTouchOutside(false);
    }

    /** Shows msg under the wheel, or the wheel alone when msg is empty. */
    public void setMessage(String msg) {
        mTitle.setText(msg);
        mTitle.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }

    public void show(String msg) {
        setMessage(msg);
        show();
    }
}
