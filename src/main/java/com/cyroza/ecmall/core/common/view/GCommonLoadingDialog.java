/*
 * Loading dialog with a fixed theme style whose show(msg) sets the message text and then displays
 * the dialog.
 */
package com.cyroza.ecmall.core.common.view;

import android.content.Context;

import com.cyroza.ecmall.theme.dialog.GThemeLoadingDialog;
import com.cyroza.ecmall.widget.R;

public class GCommonLoadingDialog extends GThemeLoadingDialog {

    public GCommonLoadingDialog(Context context) {
        super(context, R.style.gtheme_Style_Dialog_Loading);
    }

    @Override
    public void show(String msg) {
        // Any exception from setMessage or show is caught and ignored, so a failed show leaves no
        // dialog on screen and no error for the caller.
        try {
            setMessage(msg);
            show();
        }
        catch (Exception e) {
        }
    }

}
