package com.cyroza.ecmall.core.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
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
 * Centred info dialog: an optional title, a message and up to two buttons (negative on the left,
 * positive on the right). A button click runs its listener, then dismisses the dialog.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // The title feature must be dropped before any content is set; create() sets the content
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The white rounded vertical panel the app's centred dialogs are drawn on. */
    public static LinearLayout newPanel(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // 8dp corners; at density 3 that is 24px.
        bg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        panel.setBackground(bg);
        return panel;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Null means no colour was set, and the positive button then uses black.
         */
        private Integer positiveColor;

        public Builder(Context context) {
            this.context = context;
        }

        /** An empty or null title hides the title row. */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** A null text leaves the button out. */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** A null text leaves the button out. */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** @param color a colour value (not a resource id) for the positive button's text */
        public Builder setPositiveButtonColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            // 20dp padding; at density 2 that is 40px.
            int pad = (int) (20 * density);

            LinearLayout root = newPanel(context);

            // An empty or null title adds no row at all, so the message becomes the top view.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(Color.BLACK);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(pad, pad, pad, 0);
                root.addView(titleView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(Color.DKGRAY);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(pad, pad, pad, pad);
            root.addView(messageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Only null leaves a button out. An empty text still adds a blank, clickable button.
            if (negativeText != null || positiveText != null) {
                View line = new View(context);
                line.setBackgroundColor(Color.LTGRAY);
                root.addView(line, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                if (negativeText != null) {
                    buttons.addView(button(dialog, negativeText, Color.DKGRAY, negativeListener,
                            DialogInterface.BUTTON_NEGATIVE));
                }
                // The vertical divider appears only when both buttons are present.
                if (negativeText != null && positiveText != null) {
                    View divider = new View(context);
                    divider.setBackgroundColor(Color.LTGRAY);
                    buttons.addView(divider, new LinearLayout.LayoutParams(
                            Math.max(1, (int) (0.5f * density)), ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (positiveText != null) {
                    buttons.addView(button(dialog, positiveText,
                            positiveColor != null ? positiveColor : Color.BLACK, positiveListener,
                            DialogInterface.BUTTON_POSITIVE));
                }
                // The button row is 48dp high; at density 3 that is 144px.
                root.addView(buttons, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
            }

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window lets the panel's rounded corners show instead of the
                // default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = window.getAttributes();
                // 80% of the screen width; for example, 1080px gives 864px.
                lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
                window.setAttributes(lp);
            }
            return dialog;
        }

        private TextView button(final CustomDialog dialog, String text, int color,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            // Zero width with weight 1 makes the buttons split the row equally.
            button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dismiss, and a null listener only dismisses.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            return button;
        }
    }
}
