package com.cyroza.ecmall.core.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Yes/no info dialog whose "no" button only closes it.
 */
public class DialogUtils {

    /**
     * @param negativeText left button; it just dismisses the dialog
     * @param positiveText right button; runs positiveListener, then dismisses
     */
    public static Dialog showInfoDialog(Context context, String title, String message,
                                        String negativeText, String positiveText,
                                        DialogInterface.OnClickListener positiveListener) {
        // No left listener is passed, so a click on the left button runs none of the caller's
        // code.
        return CustomDialogUtil.showInfoDialog(context, title, message,
                negativeText, null, positiveText, positiveListener);
    }
}
