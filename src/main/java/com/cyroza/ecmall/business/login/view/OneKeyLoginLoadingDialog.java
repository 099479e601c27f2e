/*
 * Provides a centered, full-width loading dialog that ignores touch cancelation. It is created
 * through the static show helper, which returns null instead of a dialog whenever one cannot be
 * displayed.
 */
package com.cyroza.ecmall.business.login.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.cyroza.ecmall.login.R;

public class OneKeyLoginLoadingDialog extends Dialog {

    public OneKeyLoginLoadingDialog(Context context) {
        super(context, R.style.gtheme_Style_Dialog_Loading);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER_HORIZONTAL;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        setContentView(R.layout.loadingdialog_with_message);
    }

    /**
     * Returns null for a null context, for an activity that is finishing, or when show throws, so
     * callers must check for null; a finishing activity yields null before any dialog is even
     * constructed.
     */
    public static OneKeyLoginLoadingDialog show(Context context, String title, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        OneKeyLoginLoadingDialog dialog = new OneKeyLoginLoadingDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // Any exception from show is caught and reported as a null result, so the failure does not
        // propagate to the caller.
        try {
            dialog.show();
            return dialog;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returning true without calling super skips Dialog's default touch handling, so an outside
     * touch never cancels the dialog, even when cancelable is true; back press still follows the
     * cancelable flag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
