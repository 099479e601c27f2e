/*
 * A right-slot button: a bare Button whose background is the caller's drawable resource, inside a
 * container with no horizontal padding. The gravity defaults to center. Clicks on the container
 * are passed to the optional listener.
 */
package com.cyroza.ecmall.core.widget.titleBar.template;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.cyroza.mobile.widget.titlebar.template.BaseTemplate;

public class TitleRightTemplateButton extends LinearLayout implements BaseTemplate {

    public Button mTitleView;
    private TitleRightTemplateButton.OnClickListener mListener;
    private int mRes;
    /**
     * Both constructors assign this field, so the initializer only matters before initView runs.
     */
    private int mGravity = Gravity.CENTER;

    public TitleRightTemplateButton(Context context, int res, TitleRightTemplateButton.OnClickListener listener) {
        super(context);
        mListener = listener;
        mRes = res;
        mGravity = Gravity.CENTER;
        initView();
    }

    public TitleRightTemplateButton(Context context, int res, int gravity, TitleRightTemplateButton.OnClickListener listener) {
        super(context);
        mListener = listener;
        mRes = res;
        mGravity = gravity;
        initView();
    }

    public void initView() {
        // Passing 0 uses the explicit-padding overload, so unlike the other right templates this
        // container gets no horizontal padding.
        TitleBarTemplateUtil.setRightViewParams(getContext(), this, mGravity, 0);
        mTitleView = TitleBarTemplateUtil.getRightButton(getContext());
        // The resource becomes the button's background, not an icon, and no text is set, so the
        // drawable is the button's entire look.
        mTitleView.setBackgroundResource(mRes);
        // WRAP_CONTENT in both directions lets the button take the size of its background
        // drawable.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.addView(mTitleView, layoutParams);

        // The listener sits on the container, not the Button; a press that the Button itself
        // handles may not reach this listener.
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
