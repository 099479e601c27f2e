/*
 * Builds the centre title of the title bar: the LinearLayout wraps a TextView from
 * getMiddleTextView that fills the layout. The text is always taken from the constructor, and the
 * style is taken only from the full constructor. Taps go to mlistener when it is set.
 */
package com.cyroza.mobile.widget.titlebar.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleMiddleTemplate extends LinearLayout implements BaseTemplate {

    public TextView mTitleView;
    private float mFontSize;
    private int mFontColor;
    private String mText;
    /**
     * This flag is needed because the primitive fields default to 0. Without it, the
     * one-argument-text constructor would apply a size of 0 px and a colour of 0, which is fully
     * transparent.
     */
    private boolean mStyleGiven;
    /**
     * The click callback reads this public field at click time, so it can be assigned after
     * construction. The two-argument constructor leaves it null.
     */
    public OnClickListener mlistener;

    /**
     * Font size and colour are not given here, so initView keeps the defaults from
     * getMiddleTextView.
     */
    public TitleMiddleTemplate(Context context, String text) {
        super(context);
        this.mText = text;
        initView();
    }

    public TitleMiddleTemplate(Context context, String text, float fontSize, int fontColor, OnClickListener listener) {
        super(context);
        this.mText = text;
        this.mFontSize = fontSize;
        this.mFontColor = fontColor;
        this.mStyleGiven = true;
        this.mlistener = listener;
        initView();
    }

    @Override
    public void initView() {
        // The TextView comes preset with the middle colour and size, a single line, a maximum of 8
        // ems, centre gravity and an end ellipsis.
        mTitleView = TitleBarTemplateUtil.getMiddleTextView(getContext());
        if (!TextUtils.isEmpty(mText)) {
            mTitleView.setText(mText);
        }
        // This overrides the size and colour set in getMiddleTextView only when they were given.
        if (mStyleGiven) {
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontSize);
            mTitleView.setTextColor(mFontColor);
        }
        // MATCH_PARENT makes the TextView fill this layout, so its centre gravity centres the
        // title within the whole area.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mTitleView, layoutParams);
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
