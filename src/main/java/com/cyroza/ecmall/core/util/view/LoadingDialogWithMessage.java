package com.cyroza.ecmall.core.util.view;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The loading dialog with the task's message under the wheel.
 */
public class LoadingDialogWithMessage extends LoadingDialog {

    public LoadingDialogWithMessage(Context context) {
        super(context);
    }

    public static LoadingDialogWithMessage show(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // Unlike LoadingDialog.show, this passes the message on. It returns null when the context
        // is null or its activity is finishing.
        return isFinishing(context) ? null : show(new LoadingDialogWithMessage(context), message, cancelable, cancelListener);
    }
}
