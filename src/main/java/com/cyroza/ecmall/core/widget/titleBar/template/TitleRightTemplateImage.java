/*
 * A right-slot icon: an ImageView showing the caller's drawable resource, inside a container
 * styled by setRightViewParams with resource-based padding on both sides. Gravity defaults to
 * center, or the value passed to the four-argument constructor. Clicks on the container are passed
 * to the optional listener.
 */
package com.cyroza.ecmall.core.widget.titleBar.template;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.cyroza.mobile.widget.titlebar.template.BaseTemplate;

public class TitleRightTemplateImage extends LinearLayout implements BaseTemplate {

    public ImageView mTitleView;
    private TitleRightTemplateImage.OnClickListener mListener;
    private int mRes;
    /**
     * Overwritten by both constructors before initView reads it.
     */
    private int mGravity = Gravity.CENTER;

    public TitleRightTemplateImage(Context context, int res, TitleRightTemplateImage.OnClickListener listener) {
        super(context);
        mListener = listener;
        mRes = res;
        mGravity = Gravity.CENTER;
        initView();
    }

    public TitleRightTemplateImage(Context context, int res, int gravity, TitleRightTemplateImage.OnClickListener listener) {
        super(context);
        mListener = listener;
        mRes = res;
        mGravity = gravity;
        initView();
    }

    public void initView() {
        this.setBackgroundColor(Color.TRANSPARENT);
        // The three-argument overload takes horizontal padding from the
        // title_bar_right_padding_right dimension, unlike the button template's zero padding.
        TitleBarTemplateUtil.setRightViewParams(getContext(), this, mGravity);
        mTitleView = TitleBarTemplateUtil.getRightImgView(getContext());
        // The resource is set as the image content, not the background, so the container's padding
        // and minimum size stay around it.
        mTitleView.setImageResource(mRes);
        // addView without params gives the icon LinearLayout's default params, which are
        // WRAP_CONTENT for a horizontal layout.
        this.addView(mTitleView);

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });

    }

    public interface OnClickListener {
        void onClick(View v);
    }
}
