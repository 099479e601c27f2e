/*
 * A title view for the middle slot: one TextView from getMiddleTextView, with one line, 8 ems and
 * an end ellipsis. The text is set only when it is non-empty. Clicks on the container are passed
 * to the optional listener. No setXParams call is made, so the container keeps plain LinearLayout
 * defaults.
 */
package com.cyroza.ecmall.core.widget.titleBar.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cyroza.mobile.widget.titlebar.template.BaseTemplate;

public class TitleMiddleTemplate extends LinearLayout implements BaseTemplate {
    public TextView mTitleView;
    private String mText;
    /**
     * Public and read at click time, so assigning it after construction changes what a click does.
     */
    public OnClickListener mlistener;

    public TitleMiddleTemplate(Context context, String text) {
        super(context);
        mText = text;
        initView();
    }

    public TitleMiddleTemplate(Context context, String text, OnClickListener listener) {
        super(context);
        mText = text;
        mlistener = listener;
        initView();
    }

    public void initView() {
        mTitleView = TitleBarTemplateUtil.getMiddleTextView(getContext());
        // Null or empty text skips setText and leaves the title blank.
        if(!TextUtils.isEmpty(mText)){
            mTitleView.setText(mText);
        }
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
