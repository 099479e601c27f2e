/*
 * A right-slot text label: one TextView from getRightTextView on a single line with no ellipsize,
 * inside a container given resource-based padding and the caller's gravity (center by default).
 * The text is set only when it is non-empty. Clicks on the container are passed to the optional
 * listener, which is public and read at click time.
 */
package com.cyroza.ecmall.core.widget.titleBar.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cyroza.mobile.widget.titlebar.template.BaseTemplate;

public class TitleRightTemplateText extends LinearLayout implements BaseTemplate {

    public TextView mTitleView;
    private String mText;
    public TitleRightTemplateText.OnClickListener mlistener;
    /**
     * Assigned by both constructors; this is the gravity passed to setRightViewParams.
     */
    private int mGravite = Gravity.CENTER;

    public TitleRightTemplateText(Context context, String text, TitleRightTemplateText.OnClickListener listener) {
        super(context);
        mText = text;
        mlistener = listener;
        mGravite = Gravity.CENTER;
        initView();
    }

    public TitleRightTemplateText(Context context, String text, int gravite, TitleRightTemplateText.OnClickListener listener) {
        super(context);
        mText = text;
        mlistener = listener;
        mGravite = gravite;
        initView();
    }

    public void initView() {
        TitleBarTemplateUtil.setRightViewParams(getContext(), this, mGravite);
        mTitleView = TitleBarTemplateUtil.getRightTextView(getContext());
        // Null or empty text skips setText, leaving the label blank but keeping the container's
        // minimum size.
        if(!TextUtils.isEmpty(mText)) {
            mTitleView.setText(mText);
        }
        // Added with default params, so the label wraps its text inside the padded container.
        this.addView(mTitleView);

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null) {
                    mlistener.onClick(v);
                }
            }
        });

    }

    public interface OnClickListener {
        void onClick(View v);
    }
}
