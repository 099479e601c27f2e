package com.cyroza.ecmall.core.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the app's common dialogs. Every method shows the dialog at once and returns it, so the
 * caller can keep it and show it again later.
 */
public class CustomDialogUtil {

    /** One-button info dialog. */
    public static Dialog showInfoDialog(Context context, String title, String message,
                                        String buttonText, DialogInterface.OnClickListener listener) {
        // The listener is attached to the right (positive) button; no left button text or listener
        // is passed on.
        return showInfoDialog(context, title, message, null, null, buttonText, listener);
    }

    /**
     * Two-button info dialog: the first text/listener pair is the left (negative) button, the
     * second the right (positive) one.
     */
    public static Dialog showInfoDialog(Context context, String title, String message,
                                        String leftText, DialogInterface.OnClickListener leftListener,
                                        String rightText, DialogInterface.OnClickListener rightListener) {
        return showInfoDialog(context, title, message, leftText, leftListener, rightText, rightListener, null);
    }

    /**
     * @param rightColor colour string such as "#B20FD3" for the right (positive) button's text;
     *                   null or empty keeps the default
     */
    public static Dialog showInfoDialog(Context context, String title, String message,
                                        String leftText, DialogInterface.OnClickListener leftListener,
                                        String rightText, DialogInterface.OnClickListener rightListener,
                                        String rightColor) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(leftText, leftListener);
        builder.setPositiveButton(rightText, rightListener);
        if (!TextUtils.isEmpty(rightColor)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
            // bad colour fails here before the dialog is shown.
            builder.setPositiveButtonColor(Color.parseColor(rightColor));
        }
        // The dialog is created and shown in one call, so the caller gets back a dialog that is
        // already on screen.
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** Shows the given view alone, centred, on a transparent window background. */
    public static Dialog showCustomViewDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, or the window throws an AndroidRuntimeException once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view must not already have a parent, or adding it throws IllegalStateException.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // With a transparent window background, only the view's own background is drawn behind
            // it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        return dialog;
    }

    /** Bottom dialog holding just the view, with the default dim. */
    public static Dialog showBottomViewDialog(Context context, View view, boolean cancelable) {
        // The nulls mean no title, no button and no dismiss listener, and -1f keeps the theme's
        // dim.
        return showBottomViewDialog(context, view, null, null, null, cancelable, null, -1f);
    }

    /**
     * Full-width dialog at the bottom of the window.
     *
     * @param title           shown above the view when not empty
     * @param buttonText      a button below the view (e.g. "取消") when not empty
     * @param buttonListener  run on that button's click, after which the dialog is dismissed
     * @param cancelable      whether back and a touch outside close the dialog
     * @param dismissListener told when the dialog goes away, may be null
     * @param dimAmount       how dark the screen behind gets, 0..1; a negative value keeps the
     *                        theme's default
     */
    public static Dialog showBottomViewDialog(Context context, View view, String title,
                                              String buttonText,
                                              final DialogInterface.OnClickListener buttonListener,
                                              boolean cancelable,
                                              DialogInterface.OnDismissListener dismissListener,
                                              float dimAmount) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // The 15 dp padding in pixels, e.g. 30 px at density 2 or 45 px at density 3.
        int pad = (int) (15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, pad);
            root.addView(titleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The caller's view must not already have a parent, or addView throws
        // IllegalStateException.
        root.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(buttonText)) {
            TextView button = new TextView(context);
            button.setText(buttonText);
            button.setTextColor(Color.DKGRAY);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null) {
                        // The listener receives BUTTON_NEGATIVE as its "which", whatever the
                        // button text says.
                        buttonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    // The dialog is dismissed even when no listener is given, and always after the
                    // listener has run.
                    dialog.dismiss();
                }
            });
            // The button height is 48 dp, e.g. 144 px at density 3.
            root.addView(button, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        }
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        // Back and a touch outside are switched on or off together.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnDismissListener(dismissListener);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // This runs after setContentView so the window fills the screen width. Its height
            // follows the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A negative dimAmount leaves the flags and the dim untouched. Values above 1 are
            // clamped to 1.
            if (dimAmount >= 0f) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(Math.min(dimAmount, 1f));
            }
        }
        dialog.show();
        return dialog;
    }
}
