/*
 * Static helpers that build the child views of a title bar and style the LinearLayout containers
 * that hold them. Each template class first passes itself to one of the setXParams methods, which
 * sets the selector background, minimum size, gravity and padding. It then adds a child made by
 * one of the getX factories. All sizes are read from dimension resources through the passed
 * Context, and the template classes call these helpers with their own getContext().
 */
package com.cyroza.ecmall.core.widget.titleBar.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroza.ecmall.widget.R;
import com.cyroza.mobile.frame.gutils.ScreenUtils;

public class TitleBarTemplateUtil {

    /**
     * Used as setMaxEms for the middle title; together with single line and END ellipsize, a title
     * wider than about 8 ems is cut off with a trailing ellipsis.
     */
    private static final int TITLE_MIDDLE_MAX_COUNT = 8;

    public static View getBackView(Context context) {
        ImageView backImgView = new ImageView(context);
        backImgView.setImageResource(R.drawable.title_bar_left_back);
        return backImgView;
    }

    public static TextView getMiddleTextView(Context context) {
        TextView titleView = new TextView(context);
        titleView.setTextColor(context.getResources().getColor(R.color.title_bar_middle_text_color));
        // getDimension already returns pixels scaled for the device, so the size is set in
        // COMPLEX_UNIT_PX to keep it from being scaled a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.title_bar_title_text_size));
        titleView.setSingleLine();
        titleView.setMaxEms(TITLE_MIDDLE_MAX_COUNT);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        return titleView;
    }

    /**
     * Returns a Button with no styling; the caller sets its look, as TitleRightTemplateButton does
     * with setBackgroundResource.
     */
    public static Button getRightButton(Context context) {
        Button titleBtn = new Button(context);
        return titleBtn;
    }

    /**
     * Uses the same color as the middle title but its own size resource, and sets no ems limit or
     * ellipsize, so long right-hand text is not truncated here.
     */
    public static TextView getRightTextView(Context context) {
        TextView titleView = new TextView(context);
        titleView.setTextColor(context.getResources().getColor(R.color.title_bar_middle_text_color));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.title_bar_title_right_text_size));
        titleView.setSingleLine();
        return titleView;
    }

    /**
     * Bare ImageView; the caller supplies the image.
     */
    public static ImageView getRightImgView(Context context) {
        ImageView backImgView = new ImageView(context);
        return backImgView;
    }

    /**
     * Left container: minimum width and height from resources, gravity from the caller, and
     * padding on the left only; the int casts drop any fractional pixels.
     */
    public static void setLeftViewParams(Context context, LinearLayout leftTemplateLayout, int gravityType) {
        leftTemplateLayout.setBackgroundResource(R.drawable.title_bar_btn_bg_new_selector);
        leftTemplateLayout.setMinimumWidth((int) context.getResources().getDimension(R.dimen.title_bar_title_btn_width));
        leftTemplateLayout.setMinimumHeight((int) context.getResources().getDimension(R.dimen.title_bar_title_btn_height));
        leftTemplateLayout.setGravity(gravityType);
        leftTemplateLayout.setPadding((int) context.getResources().getDimension(R.dimen.title_bar_back_padding_left), 0, 0, 0);
    }

    /**
     * Back-button container: no minimum width, always centered, with the same 18.0F value run
     * through ScreenUtils.dip2px for both left and right padding.
     */
    public static void setBackViewParams(Context context, LinearLayout leftTemplateLayout) {
        leftTemplateLayout.setBackgroundResource(R.drawable.title_bar_btn_bg_new_selector);
        leftTemplateLayout.setMinimumHeight((int) context.getResources().getDimension(R.dimen.title_bar_title_btn_height));
        leftTemplateLayout.setGravity(Gravity.CENTER);
        leftTemplateLayout.setPadding(ScreenUtils.dip2px(context, 18.0F), 0, ScreenUtils.dip2px(context, 18.0F), 0);
    }

    /**
     * Right container with equal left and right padding, both taken from the
     * title_bar_right_padding_right dimension.
     */
    public static void setRightViewParams(Context context, LinearLayout rightTemplateLayout, int gravityType) {
        rightTemplateLayout.setBackgroundResource(R.drawable.title_bar_btn_bg_new_selector);
        rightTemplateLayout.setMinimumWidth((int) context.getResources().getDimension(R.dimen.title_bar_title_btn_width));
        rightTemplateLayout.setMinimumHeight((int) context.getResources().getDimension(R.dimen.title_bar_title_btn_height));
        rightTemplateLayout.setPadding((int) context.getResources().getDimension(R.dimen.title_bar_right_padding_right), 0, (int) context.getResources().getDimension(R.dimen.title_bar_right_padding_right), 0);
        rightTemplateLayout.setGravity(gravityType);
    }

    /**
     * Same as the three-argument overload except the caller's pixel value is used for both left
     * and right padding; TitleRightTemplateButton passes 0 for no horizontal padding.
     */
    public static void setRightViewParams(Context context, LinearLayout rightTemplateLayout, int gravityType, int paddingRight) {
        rightTemplateLayout.setBackgroundResource(R.drawable.title_bar_btn_bg_new_selector);
        rightTemplateLayout.setMinimumWidth((int) context.getResources().getDimension(R.dimen.title_bar_title_btn_width));
        rightTemplateLayout.setMinimumHeight((int) context.getResources().getDimension(R.dimen.title_bar_title_btn_height));
        rightTemplateLayout.setPadding(paddingRight, 0, paddingRight, 0);
        rightTemplateLayout.setGravity(gravityType);
    }
}
