package com.cyroza.ecmall.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cyroza.ecmall.core.util.view.CustomDialog;

/**
 * Centred dialog on a white rounded panel whose content comes from the subclass. The bottom view
 * is built in the constructor, so a subclass's setters work right after construction.
 */
public abstract class AbstractCustomDialog extends Dialog {

    protected Context context;

    public AbstractCustomDialog(Context context) {
        super(context);
        this.context = context;
        // Must come before setContentView, or the window throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = CustomDialog.newPanel(context);
        // This runs inside the subclass's super() call, before its field initialisers, so the
        // override must not rely on its own fields. A null result leaves the panel empty.
        View bottomView = getBottomView();
        if (bottomView != null) {
            root.addView(bottomView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 80% of the screen, e.g. 864 px on a 1080 px wide screen. The height is
            // left to the window.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }

    /** The dialog's content: the message and buttons area, built by the subclass. */
    protected abstract View getBottomView();
}
