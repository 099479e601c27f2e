package com.ebc.gome.ghttp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

    /**
     * A message dialog with two buttons, the left one negative and the right one positive.
     */
    public static AlertDialog showDoubleBtnDialog(Context context, String message, String leftText, String rightText,
                                                  boolean cancelable, DialogInterface.OnClickListener leftListener,
                                                  DialogInterface.OnClickListener rightListener) {
        // show() builds and displays at once, so the dialog returned is already visible. A button
        // with a null listener just closes the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(leftText, leftListener)
                .setPositiveButton(rightText, rightListener)
                .show();
    }
}
