/*
 * Builds and immediately shows two-button confirmation dialogs through CustomDialog.Builder,
 * wiring each label to its click listener. The two methods differ in that showDialog sets the
 * given title and tints the positive button with a color resource, while showOneDialog leaves the
 * title empty and keeps the builder's default button color.
 */
package com.cyroza.ecmall.business.login.util;

import android.content.Context;
import android.content.DialogInterface;

import com.cyroza.ecmall.core.util.view.CustomDialog;
import com.cyroza.ecmall.login.R;

public class DialogUtil {
    public static void showDialog(Context mContext,
                                  String title,
                                  String msg,
                                  String sure,
                                  DialogInterface.OnClickListener onClickListener1,
                                  String notyet,
                                  DialogInterface.OnClickListener onClickListener2) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setPositiveButton(sure, onClickListener1);
        // The color is read from the context's resources, so mContext must be usable for resource
        // lookup at call time.
        builder.setPositiveButtonColor(mContext.getResources().getColor(R.color.gtColorF20C59));
        builder.setNegativeButton(notyet, onClickListener2);
        builder.setMessage(msg);
        builder.create().show();
    }

    public static void showOneDialog(Context mContext,
                                     String title,
                                     String msg,
                                     String sure, //yes text
                                     DialogInterface.OnClickListener onClickListener1,
                                     String notyet,//no text
                                     DialogInterface.OnClickListener onClickListener2) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        // The title is set to null whatever value the caller passes, giving an untitled dialog.
        builder.setTitle(null);
        builder.setPositiveButton(sure, onClickListener1);
        builder.setNegativeButton(notyet, onClickListener2);
        builder.setMessage(msg);
        builder.create().show();
    }
}
