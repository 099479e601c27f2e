/*
 * Builds the left back control for the title bar: the LinearLayout gets the back-view styling and
 * wraps the back-arrow ImageView. A tap calls the supplied listener. If no listener was supplied
 * and the context is an Activity, the tap finishes that Activity instead.
 */
package com.cyroza.mobile.widget.titlebar.template;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 左边返回的按钮，未设置点击监听时关闭当前activity
 */
public class TitleLeftTemplateBack extends LinearLayout implements BaseTemplate {

    public View mTitleView;

    private OnClickListener mOnClickListener;
    /**
     * The context is kept so the click handler can check whether it is an Activity.
     */
    private Context mContext;

    public TitleLeftTemplateBack(Context context, OnClickListener onClickListener) {
        super(context);
        this.mOnClickListener = onClickListener;
        this.mContext = context;
        initView();
    }

    /**
     * Without a listener, mOnClickListener stays null, so a tap takes the finish branch.
     */
    public TitleLeftTemplateBack(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    @Override
    public void initView() {
        TitleBarTemplateUtil.setBackViewParams(getContext(), this);
        mTitleView = TitleBarTemplateUtil.getBackView(getContext());
        addView(mTitleView);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                } else if (mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    activity.finish();
                }
            }
        });
    }

}
