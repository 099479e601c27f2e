/*
 * Provides static helpers that style the LinearLayout wrappers and create the child views used by
 * the title bar templates. The left, right and back setters all apply the same selector background
 * and a minimum height from a dimension resource, and they differ in minimum width, padding and
 * gravity. The factories return new TextView, ImageView or Button instances. The text factories
 * preset colour, pixel text size and single-line mode, and callers may override these afterwards.
 */
package com.cyroza.mobile.widget.titlebar.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.mobile.frame.gutils.ScreenUtils;
import com.cyroza.mobile.widget.titlebar.R;

public class TitleBarTemplateUtil {
    /**
     * setMaxEms in getMiddleTextView uses this value, so the middle title is at most 8 em widths
     * wide.
     */
    private static final int TITLE_MIDDLE_MAX_COUNT = 8;

    /**
     * 设置左边view的配置
     */
    public static void setLeftViewParams(Context context, LinearLayout layout, int gravity) {
        int padding = 0;
        layout.setBackgroundResource(R.drawable.title_bar_btn_bg_new_selector);
        layout.setMinimumWidth((int) context.getResources().getDimension(R.dimen.title_bar_title_btn_width));
        layout.setMinimumHeight((int) context.getResources().getDimension(R.dimen.title_bar_title_btn_height));
        layout.setGravity(gravity);
        // Only left padding is applied here. The top, right and bottom padding are set to 0.
        padding = (int) context.getResources().getDimension(R.dimen.title_bar_back_padding_left);
        layout.setPadding(padding, 0, 0, 0);
    }

    /**
     * 设置右边view的配置
     */
    public static void setRightViewParams(Context context, LinearLayout layout, int gravity) {
        layout.setBackgroundResource(R.drawable.title_bar_btn_bg_new_selector);
        layout.setMinimumWidth((int) context.getResources().getDimension(R.dimen.title_bar_title_btn_width));
        layout.setMinimumHeight((int) context.getResources().getDimension(R.dimen.title_bar_title_btn_height));
        // The same dimension is used for both left and right padding, which centres the child
        // inside the minimum-width area.
        layout.setPadding((int) context.getResources().getDimension(R.dimen.title_bar_right_padding_right), 0, (int) context.getResources().getDimension(R.dimen.title_bar_right_padding_right), 0);
        layout.setGravity(gravity);
    }

    /**
     * 设置右边view的配置，左右内边距为padding
     */
    public static void setRightViewParams(Context context, LinearLayout layout, int gravity, int padding) {
        layout.setBackgroundResource(R.drawable.title_bar_btn_bg_new_selector);
        layout.setMinimumWidth((int) context.getResources().getDimension(R.dimen.title_bar_title_btn_width));
        layout.setMinimumHeight((int) context.getResources().getDimension(R.dimen.title_bar_title_btn_height));
        layout.setPadding(padding, 0, padding, 0);
        layout.setGravity(gravity);
    }

    /**
     * No minimum width is set, so the width is the back icon plus 18 dp on each side, converted to
     * pixels by ScreenUtils.dip2px.
     */
    public static void setBackViewParams(Context context, LinearLayout layout) {
        layout.setBackgroundResource(R.drawable.title_bar_btn_bg_new_selector);
        layout.setMinimumHeight((int) context.getResources().getDimension(R.dimen.title_bar_title_btn_height));
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(ScreenUtils.dip2px(context,18), 0, ScreenUtils.dip2px(context,18), 0);
    }

    /**
     * 获得title bar 右边的文字TextView
     */
    public static TextView getRightTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.title_bar_color_262C32));
        // COMPLEX_UNIT_PX is used because getDimension already returns a value converted to
        // pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().
                getDimension(R.dimen.title_bar_title_right_text_size));
        textView.setSingleLine();
        return textView;
    }

    /**
     * 获得title bar 右边的 图片 ImageView
     */
    public static ImageView getRightImgView(Context context) {
        // The ImageView is returned without an image; TitleBarTemplateImage sets the resource
        // afterwards.
        ImageView ImageView = new ImageView(context);
        return ImageView;
    }

    /**
     * 获得title bar 右边的 Button
     */
    public static Button getRightButton(Context context) {
        // The Button is returned unstyled; TitleBarTemplateButton sets its background resource.
        Button button = new Button(context);
        return button;
    }

    /**
     * 获得Title bar 中间的textView
     */
    public static TextView getMiddleTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.title_bar_middle_text_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.title_bar_title_text_size));
        textView.setSingleLine();
        // Together with setSingleLine and TruncateAt.END, any title longer than the maximum width
        // is cut off and ends in an ellipsis.
        textView.setMaxEms(TITLE_MIDDLE_MAX_COUNT);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * 获得title bar back view 图片
     */
    public static View getBackView(Context context) {
        ImageView imgView = new ImageView(context);
        imgView.setImageResource(R.drawable.title_bar_left_back);
        return imgView;
    }
}
