/*
 * Builds a right-side text label for the title bar: the LinearLayout gets the right-view styling
 * and wraps a single-line TextView. The text, pixel font size, colour and gravity come from the
 * constructors. The shorter constructors chain to the full one, which defaults to a dimension
 * resource for size, a colour resource for colour, and centre gravity. Taps on the wrapper go to
 * mlistener.
 */
package com.cyroza.mobile.widget.titlebar.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyroza.mobile.widget.titlebar.R;

public class TitleBarTemplateText extends LinearLayout implements BaseTemplate {

    public TextView mTitleView;
    private float mFontSize;
    private int mFontColor;
    private String mText;
    private int mGravite;
    /**
     * The click callback reads this public field at click time, so assigning it after construction
     * changes what runs.
     */
    public OnClickListener mlistener;

    public TitleBarTemplateText(Context context, String text, OnClickListener listener) {
        // getDimension returns pixels as a float. The cast truncates it to an int, for example
        // 15.75 becomes 15, before it is passed on as the fontSize float.
        this(context, text, (int) context.getResources().getDimension(R.dimen.title_bar_defaul_rightlabelsize), ContextCompat.getColor(context, R.color.title_bar_default_color),
                Gravity.CENTER, listener);
    }

    public TitleBarTemplateText(Context context, String text, float fontSize, int fontColor,
                                OnClickListener listener) {
        this(context, text, fontSize, fontColor, Gravity.CENTER, listener);
    }

    public TitleBarTemplateText(Context context, String text, float fontSize, int fontColor,
                                int gravity, OnClickListener listener) {
        super(context);
        this.mText = text;
        this.mFontSize = fontSize;
        this.mFontColor = fontColor;
        this.mlistener = listener;
        this.mGravite = gravity;
        initView();
    }

    @Override
    public void initView() {
        // Both side paddings come from the title_bar_right_padding_right dimension, and the
        // gravity comes from the constructor.
        TitleBarTemplateUtil.setRightViewParams(getContext(), this, mGravite);
        mTitleView = TitleBarTemplateUtil.getRightTextView(getContext());
        // Null or empty text leaves the TextView blank rather than showing the string "null".
        if (!TextUtils.isEmpty(mText)) {
            mTitleView.setText(mText);
        }
        // The size is set in pixel units, so a value from getDimension is applied without any
        // further scaling. This replaces the size set in getRightTextView.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
        mTitleView.setTextColor(mFontColor);
        addView(mTitleView);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mlistener != null) {
                    mlistener.onClick(v);
                }
            }
        });


    }

}
