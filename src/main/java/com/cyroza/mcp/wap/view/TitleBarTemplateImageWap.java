/*
 * A square title-bar icon button whose child image comes from a drawable resource or from a view
 * built by a TitleIconAdapter for a URL, and which forwards taps to an optional click listener.
 * Each constructor stores its inputs and then calls initView, so fields must be set before that
 * call. initView makes the background transparent, places the layout with the right-side title-bar
 * helper, adds at most one child image, and installs a click wrapper; setIconRes can later swap
 * the child for a resource image.
 */
package com.cyroza.mcp.wap.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyroza.mcp.wap.R;
import com.cyroza.mcp.wap.base.TitleIconAdapter;
import com.cyroza.mobile.widget.titlebar.template.BaseTemplate;
import com.cyroza.mobile.widget.titlebar.template.TitleBarTemplateUtil;

public class TitleBarTemplateImageWap extends LinearLayout implements BaseTemplate {
    private View.OnClickListener mListener;
    /**
     * Any value of 0 or below, including this default of -1, means no resource, because initView
     * only uses it when it is greater than 0.
     */
    private int mRes = -1;
    private String mUrl;
    private TitleIconAdapter mIconAdapter;

    /**
     * Field initializers run after super(context) and before the constructor body, so this is
     * already CENTER when initView reads it.
     */
    private int mGravity = Gravity.CENTER;

    public TitleBarTemplateImageWap(Context context, View.OnClickListener listener) {
        super(context);
        this.mListener = listener;
        initView();
    }

    public TitleBarTemplateImageWap(Context context, int res, View.OnClickListener listener) {
        super(context);
        this.mListener = listener;
        this.mRes = res;
        initView();
    }

    /**
     * mListener stays null here, so taps on a URL-based icon reach the wrapper but do nothing.
     */
    public TitleBarTemplateImageWap(Context context, String url, TitleIconAdapter imageLoader) {
        super(context);
        this.mUrl = url;
        this.mIconAdapter = imageLoader;
        initView();
    }

    /**
     * Builds a new square size-by-size LayoutParams from one dimension resource on each call.
     */
    public LayoutParams getLP() {
        int size = getResources().getDimensionPixelSize(R.dimen.wap_title_bar_title_view_size);
        LayoutParams lp = new LayoutParams(size, size);
        return lp;
    }

    @Override
    public void initView() {
        setBackgroundColor(Color.TRANSPARENT);
        TitleBarTemplateUtil.setRightViewParams(getContext(), this, mGravity);

        // A resource takes priority over a URL; with neither, or with an empty URL or no adapter,
        // no child is added and the view shows only its transparent background.
        if (mRes > 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(mRes);
            addView(image, getLP());
        } else if (mIconAdapter != null && !TextUtils.isEmpty(mUrl)) {
            View image = mIconAdapter.getCustomImageView(getContext(), mUrl);
            addView(image, getLP());
        }

        // The wrapper reads mListener at click time, so a null listener means the tap is ignored
        // rather than failing.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }

    public void setIconRes(int res) {
        // Clears any existing child, whether from a resource or the adapter, so exactly one image
        // remains.
        removeAllViews();
        ImageView image = new ImageView(getContext());
        image.setImageResource(res);
        addView(image, getLP());
    }
}
