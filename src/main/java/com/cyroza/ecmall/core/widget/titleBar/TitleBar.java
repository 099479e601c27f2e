/*
 * A title bar that inflates a layout with left, middle and right LinearLayout slots plus a divider
 * line. Callers then append views to a slot or replace the whole content. setCustom removes every
 * child, including the slots, but the slot fields still point at them. After it, views added
 * through setLeft, setMiddle or setRight are not displayed.
 */
package com.cyroza.ecmall.core.widget.titleBar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyroza.ecmall.widget.R;

public class TitleBar extends FrameLayout {

    /**
     * Slots found in the inflated layout. The set* methods only append, so repeated calls stack
     * views in a slot. setTag(true) marks a slot as filled, and nothing in this class reads the
     * tag.
     */
    private LinearLayout mLeft, mRight, mMiddle;
    private View mLine;

    public TitleBar(Context context) {
        super(context);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private OnClickListener mOnClickListener;

    /**
     * 初始化数据
     */
    private void init() {
        // Transparent by default so the background behind the bar shows unless the layout sets its
        // own.
        setBackgroundColor(Color.TRANSPARENT);
        // With this as root, the layout's views are attached directly under the bar.
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_bar_layout, this);
        mLeft = (LinearLayout) findViewById(R.id.title_bar_left_ll);
        mRight = (LinearLayout) findViewById(R.id.title_bar_right_ll);
        mMiddle = (LinearLayout) findViewById(R.id.title_bar_middle_ll);
        mLine = findViewById(R.id.title_line);
    }

    public void setCustom(View view) {
        if (null != view) {
            this.removeAllViews();
            this.addView(view);
        }
    }

    public void setCustom(View view, int gravity) {
        if (null != view) {
            this.removeAllViews();
            // The replacement is sized to its content and placed in the bar by the given Gravity
            // flags.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = gravity;
            view.setLayoutParams(layoutParams);
            this.addView(view);
        }
    }

    public void setHideLine(boolean isHide) {
        if (null != mLine) {
            // Guarded because the layout may lack the divider, in which case the call does
            // nothing.
            mLine.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        // Stored and also passed on, so taps on the bar itself still reach the listener.
        super.setOnClickListener(onClickListener);
    }

    public void showOrHideRight(boolean isShow){
        if(mRight!=null){
            if(isShow){
                mRight.setVisibility(View.VISIBLE);
            }else{
                mRight.setVisibility(View.GONE);
            }
        }
    }

    public void setLeft(View view) {
        if (null != view) {
            mLeft.addView(view);
            mLeft.setTag(true);
        }
    }

    public void setLeft(View view, int gravity) {
        if (null != view) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = gravity;
            view.setLayoutParams(layoutParams);
            mLeft.addView(view);
            mLeft.setTag(true);
        }
    }

    public void setMiddle(View view) {
        if (null != view) {
            mMiddle.addView(view);
            mMiddle.setTag(true);
        }
    }

    public void setMiddle(View view, int gravity) {
        if (null != view) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = gravity;
            view.setLayoutParams(layoutParams);
            mMiddle.addView(view);
            mMiddle.setTag(true);
        }
    }

    public void setRight(View view) {
        if (null != view) {
            mRight.addView(view);
            mRight.setTag(true);
        }
    }

    public void setRight(View view, int gravity) {
        if (null != view) {
            // Unlike the left and middle variants, the right view fills the slot's height.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = gravity;
            view.setLayoutParams(layoutParams);
            mRight.addView(view);
            mRight.setTag(true);
        }
    }
}
