/*
 * A back button for the left slot of a title bar: the container is styled by setBackViewParams and
 * holds the back icon from getBackView. Clicks on the whole container go to the optional listener,
 * or close the hosting activity when none was given. mContext keeps the constructor's context for
 * that activity cast.
 */
package com.cyroza.ecmall.core.widget.titleBar.template;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import com.cyroza.mobile.widget.titlebar.template.BaseTemplate;

public class TitleLeftTemplateBack extends LinearLayout implements BaseTemplate {
    /**
     * The back icon ImageView, public so callers can change its image or layout.
     */
    public View mTitleView;
    private TitleLeftTemplateBack.OnClickListener mOnClickListener;
    private Context mContext;

    /**
     * With this constructor no listener is set, so every click takes the finish path; the context
     * must then be an Activity or the cast throws ClassCastException.
     */
    public TitleLeftTemplateBack(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TitleLeftTemplateBack(Context context, TitleLeftTemplateBack.OnClickListener mOnClickListener) {
        super(context);
        this.mOnClickListener = mOnClickListener;
        mContext = context;
        initView();
    }

    public void initView() {
        TitleBarTemplateUtil.setBackViewParams(getContext(), this);
        mTitleView = TitleBarTemplateUtil.getBackView(getContext());
        this.addView(mTitleView);

        // The listener is on the container rather than the icon, so the padded area counts as part
        // of the button.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null)
                    mOnClickListener.onClick(v);
                else
                    // no listener given: close the hosting activity
                    ((Activity) mContext).finish();
            }
        });
    }

    public interface OnClickListener {
        void onClick(View v);
    }
}
