package com.cyroza.ecmall.core.util.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.cyroza.ecmall.core.common.view.GCommonLoadingDialog;

/**
 * The loading dialog a task shows while it runs: the wheel alone.
 */
public class LoadingDialog extends GCommonLoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * Returns null when there is no window to show it in (no context, or a finishing activity).
     */
    public static LoadingDialog show(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // The message is dropped: the plain dialog always passes null, so only the wheel shows.
        return isFinishing(context) ? null : show(new LoadingDialog(context), null, cancelable, cancelListener);
    }

    protected static boolean isFinishing(Context context) {
        // && binds tighter than ||, so any context that is not an Activity counts as not
        // finishing.
        return context == null || context instanceof Activity && ((Activity) context).isFinishing();
    }

    /**
     * Generic so that each subclass's static show returns its own type.
     */
    protected static <D extends LoadingDialog> D show(D dialog, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show(message);
        return dialog;
    }
}
