/*
 * Builds a right-side title bar button: the LinearLayout itself gets the right-view styling with
 * zero side padding and wraps a Button whose background is the given drawable resource. A click on
 * the wrapper is forwarded to the caller's listener. The constructors store their arguments before
 * calling initView, because initView reads those fields.
 */
package com.cyroza.mobile.widget.titlebar.template;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 标题栏按钮，以资源id作为按钮背景
 */
public class TitleBarTemplateButton extends LinearLayout implements BaseTemplate {

    public Button mTitleView;

    private int mRes;
    /**
     * Centre gravity is the default; only the four-argument constructor changes it.
     */
    private int mGravity = Gravity.CENTER;

    private OnClickListener mListener;


    public TitleBarTemplateButton(Context context, int resId, OnClickListener listener) {
        super(context);
        mListener = listener;
        mRes = resId;
        mGravity = Gravity.CENTER;
        initView();
    }

    /**
     * Inside this constructor, the parameter named Gravity hides the android.view.Gravity class,
     * so Gravity here is the int value.
     */
    public TitleBarTemplateButton(Context context, int resId, int Gravity, OnClickListener listener) {
        super(context);
        mListener = listener;
        mRes = resId;
        mGravity = Gravity;
        initView();
    }

    @Override
    public void initView() {

        // This uses the overload with an explicit padding of 0, so the button gets no left or
        // right padding. The three-argument overload would apply the padding dimension resource
        // instead.
        TitleBarTemplateUtil.setRightViewParams(getContext(), this, mGravity, 0);
        mTitleView = TitleBarTemplateUtil.getRightButton(getContext());
        mTitleView.setBackgroundResource(mRes);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        addView(mTitleView, layoutParams);
        // The listener is set on the wrapper layout, not on the Button. A null mListener makes a
        // tap do nothing.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });


    }

}
