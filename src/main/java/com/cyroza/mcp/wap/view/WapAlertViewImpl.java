/*
 * Shows page-state messages for a web page as modal AlertDialogs tied to the given activity. Each
 * show method first cancels the dialog this object is currently showing, then builds, stores and
 * shows a new non-cancelable one, so at most one of its dialogs is visible at a time. The retry
 * button on the no-network and load-failure dialogs calls the inherited reload, while the
 * empty-data dialog closes the activity when confirmed.
 */
package com.cyroza.mcp.wap.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cyroza.mcp.wap.base.GWapAlertView;

public class WapAlertViewImpl extends GWapAlertView {

    private AlertDialog alertDialog;
    private Activity mActivity;

    public WapAlertViewImpl(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void hideAll() {
        // Only a dialog that is still showing is cancelled, so calling this with none, or after
        // one was dismissed, does nothing.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
    }

    @Override
    public void showNoNetConnLayout() {
        hideAll();
        // setCancelable(false) stops back-press and outside taps from closing it, so the user must
        // choose a button; the negative button has no listener and simply dismisses the dialog.
        alertDialog = new AlertDialog.Builder(mActivity).setTitle("提示").setMessage("网络不通畅")
                .setPositiveButton("再次加载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before reload so that any dialog reload might
                        // show is not covered by this one.
                        reload();
                    }
                }).setNegativeButton("取消", null).setCancelable(false).create();
        alertDialog.show();
    }

    @Override
    public void showNullDataLayout(String msg) {
        hideAll();
        // The message is shown as given, and confirming it ends the activity instead of retrying.
        alertDialog = new AlertDialog.Builder(mActivity).setTitle("提示").setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mActivity.finish();
            }
        }).setCancelable(false).create();
        alertDialog.show();
    }

    @Override
    public void showLoadFailedLayout() {
        hideAll();
        alertDialog = new AlertDialog.Builder(mActivity).setTitle("提示").setMessage("加载失败").setPositiveButton("再次加载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                reload();
            }
        }).setNegativeButton("取消", null).setCancelable(false).create();
        alertDialog.show();
    }

}
