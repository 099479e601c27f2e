/*
 * Builds a right-side title bar icon: the LinearLayout gets the right-view styling and wraps an
 * ImageView that shows the given drawable resource. Taps on the wrapper are passed to the caller's
 * listener when one was given. Both constructors set the fields first, because initView reads
 * them.
 */
package com.cyroza.mobile.widget.titlebar.template;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 标题栏右侧的图片按钮
 */
public class TitleBarTemplateImage extends LinearLayout implements BaseTemplate {

    public ImageView mTitleView;
    
    private int mRes;
    private int mGravity = Gravity.CENTER;

    private OnClickListener mListener;

    public TitleBarTemplateImage(Context context, int resId, OnClickListener listener) {
        super(context);
        mListener = listener;
        mRes = resId;
        mGravity = Gravity.CENTER;
        initView();
    }
    
    /**
     * grary is the gravity applied to the wrapper, used in place of the default centre.
     */
    public TitleBarTemplateImage(Context context, int resId, int grary, OnClickListener listener) {
        super(context);
        mListener = listener;
        mRes = resId;
        mGravity = grary;
        initView();
    }
    
    @Override
    public void initView() {
        setBackgroundColor(0);
        // This three-argument overload sets both side paddings to the
        // title_bar_right_padding_right dimension and sets the selector drawable as the
        // background.
        TitleBarTemplateUtil.setRightViewParams(getContext(), this, mGravity);
        mTitleView = TitleBarTemplateUtil.getRightImgView(getContext());
        mTitleView.setImageResource(mRes);
        // No layout params are passed, so the horizontal LinearLayout's defaults (wrap content in
        // both directions) apply.
        addView(mTitleView);
        // The callback checks mListener for null at click time, so a constructor given null yields
        // a view that ignores taps.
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
