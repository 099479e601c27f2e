/*
 * A right-slot view that shows an image from a URL in a Fresco SimpleDraweeView loaded through
 * GImageLoader. The shorter constructors chain to the four-argument one with a null URL and center
 * gravity. initView loads the image at once if a URL was given; otherwise displayUrl loads it
 * later. mUrl keeps the last non-empty URL that was shown, and getUrl returns it.
 */
package com.cyroza.ecmall.core.widget.titleBar.template;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyroza.ecmall.frame.image.imageload.GImageLoader;
import com.cyroza.ecmall.widget.R;
import com.cyroza.mobile.widget.titlebar.template.BaseTemplate;

public class TitleRightTemplateDraweeView extends LinearLayout implements BaseTemplate {

    /**
     * Public, and also returned by getSimpleDraweeView.
     */
    public SimpleDraweeView mDraweeView;
    private TitleRightTemplateDraweeView.OnClickListener mListener;
    private int mGravity = Gravity.CENTER;
    private String mUrl;

    public TitleRightTemplateDraweeView(Context context, TitleRightTemplateDraweeView.OnClickListener listener) {
        this(context, (String) null, listener);
    }

    public TitleRightTemplateDraweeView(Context context, String url, TitleRightTemplateDraweeView.OnClickListener listener) {
        this(context, url, Gravity.CENTER, listener);
    }

    public TitleRightTemplateDraweeView(Context context, String url, int gravity, TitleRightTemplateDraweeView.OnClickListener listener) {
        super(context);
        mListener = listener;
        mUrl = url;
        mGravity = gravity;
        initView();
    }

    /**
     * Plain drawee with no hierarchy or placeholder settings; its size comes from the layout
     * params set in initView.
     */
    public static SimpleDraweeView getRightDraweeView(Context context) {
        SimpleDraweeView draweeView = new SimpleDraweeView(context);
        return draweeView;
    }

    /**
     * Null or empty URLs are ignored, so the current image and mUrl stay as they were; otherwise
     * the URL is stored and loaded into the existing drawee.
     */
    public void displayUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
            GImageLoader.displayUrl(this.getContext(), mDraweeView, mUrl);
        }
    }

    public SimpleDraweeView getSimpleDraweeView() {
        return mDraweeView;
    }

    public String getUrl() {
        return mUrl;
    }

    public void initView() {
        this.setBackgroundColor(Color.TRANSPARENT);
        TitleBarTemplateUtil.setRightViewParams(getContext(), this, mGravity);
        mDraweeView = getRightDraweeView(getContext());
        // With no URL the drawee stays empty until displayUrl is called with a non-empty one.
        if (!TextUtils.isEmpty(mUrl)) {
            GImageLoader.displayUrl(this.getContext(), mDraweeView, mUrl);
        }
        // The same dimension is used for width and height, so the image area is a fixed square
        // whatever the image size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.title_bar_title_drawee_view_size), getResources().getDimensionPixelSize(R.dimen.title_bar_title_drawee_view_size));
        this.addView(mDraweeView, layoutParams);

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
