/*
 * Draws one tab as a label above an indicator bar, both inflated from tab_style. XML attributes
 * set the starting text, whether it is selected, and whether the bar spans the full width or a
 * fixed scaled width. setSelected treats the tab as one of a row of TabStyle siblings, clearing
 * every sibling's highlight before applying its own state.
 */
package com.cyroza.ecmall.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.ecmall.core.widget.utils.ScreenAttributeUtil;
import com.cyroza.ecmall.widget.R;

public class TabStyle extends RelativeLayout {

    private View indicator;
    private TextView mTextView;

    public TabStyle(Context context) {
        this(context, null);
    }


    public TabStyle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabStyle(Context context, AttributeSet attrs,
                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.tab_style, this);

        mTextView = (TextView) findViewById(R.id.mygome_mycoupon_unused);
        indicator = (View) findViewById(R.id.tab_style_indicator);

        // fullLength defaults to true and selected to false when the attributes are absent.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TabStyle, defStyleAttr, 0);

        boolean isSelected = a.getBoolean(
                R.styleable.TabStyle_selected, false);
        boolean isFullLength = a.getBoolean(
                R.styleable.TabStyle_fullLength, true);

        String text = a.getString(R.styleable.TabStyle_text);

        setText(text);
        showSelected(isSelected);
        setFullLength(isFullLength, context);

        // Recycling returns the TypedArray to the system, so all reads must come before this call.
        a.recycle();
    }

    public void setFullLength(boolean isFullLength, Context context) {
        if (isFullLength) {
            ViewGroup.LayoutParams lp = indicator.getLayoutParams();
            lp.width = LayoutParams.MATCH_PARENT;
            indicator.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = indicator.getLayoutParams();
            // Scales 90 by the density factor: a factor of 2.0 gives a 180-pixel bar, and the int
            // cast drops any fraction.
            float width = 90 * ScreenAttributeUtil.getScreenDensity(context);
            lp.width = (int) width;
            indicator.setLayoutParams(lp);
        }
    }


    @Override
    public void setSelected(boolean isSelected) {
        // The parent must be a LinearLayout whose children are all TabStyle, or the casts below
        // throw.
        LinearLayout parent = (LinearLayout) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            TabStyle tabStyle = (TabStyle) parent.getChildAt(i);
            tabStyle.indicator.setVisibility(View.INVISIBLE);
            tabStyle.mTextView.setTextColor(Color.parseColor("#666666"));
        }

        // This runs last so the tab's own state replaces the reset just applied to every sibling,
        // including itself.
        showSelected(isSelected);
    }

    public void showSelected(boolean isSelected) {
        if (isSelected) {
            indicator.setVisibility(View.VISIBLE);
            mTextView.setTextColor(getResources().getColor(R.color.price_text_color));
        } else {
            indicator.setVisibility(View.INVISIBLE);
            mTextView.setTextColor(Color.parseColor("#666666"));
        }
    }

    public void setText(String text) {
        // Null text leaves the label unchanged, and multi-line mode is turned on so long labels
        // can wrap.
        if (text != null && mTextView != null) {
            mTextView.setSingleLine(false);
            mTextView.setText(text);
        }
    }
}
