/*
 * Wraps a platform AlertDialog that uses a custom layout. The constructor creates the dialog,
 * shows it at once, replaces its window content with the login dialog layout, and keeps references
 * to the title, message and button container views. Later calls change those views on the already
 * visible dialog, and each setPositiveButton call appends another button.
 */
package com.cyroza.ecmall.business.login.layout;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.ecmall.login.R;

public class AlertDialog {
    private Context mContext;
    android.app.AlertDialog ad;
    private TextView titleView;
    private TextView messageView;
    private LinearLayout buttonLayout;

    public AlertDialog(Context context) {
        mContext = context;
        ad = new android.app.AlertDialog.Builder(context).create();
        // show() comes before setContentView because the platform dialog installs its own content
        // when it is first shown, and content set earlier would be replaced.
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.mygome_login_dialog);
        titleView = (TextView) window.findViewById(R.id.txtusename);
        messageView = (TextView) window.findViewById(R.id.txtusetip);
        buttonLayout = (LinearLayout) window
                .findViewById(R.id.accont_dialog_layout);
    }

    public void dismiss() {
        ad.dismiss();
    }

    public void setMessage(int message) {
        messageView.setText(message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setMessageGone() {
        messageView.setVisibility(TextView.GONE);
    }

    public void setMessageVisibility() {
        messageView.setVisibility(TextView.VISIBLE);
    }

    /**
     * Adds a new button on each call, so calling it twice gives two buttons. The FILL_PARENT
     * params are replaced by lp, so the button wraps its text and has a 5-pixel top margin; text
     * size 20 is in sp.
     */
    public void setPositiveButton(String txt,
                                  android.view.View.OnClickListener onClickListener) {
        Button button = new Button(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 5, 0, 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        button.setText(txt);
        button.setTextSize(20);
        button.setLayoutParams(lp);
        button.setBackgroundResource(R.color.write);
        button.setOnClickListener(onClickListener);
        buttonLayout.addView(button);
    }

    public void setTitle(int title) {
        titleView.setText(title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
