/*
 * A ViewPager whose touch handling depends on the result flag: while it is false, the pager
 * neither intercepts nor consumes touch events, so swipes do not turn pages.
 */
package org.cyroza.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止触摸滑动的ViewPager
 */
public class ProhibitViewPager extends ViewPager {
    private static final String TAG = "MyViewPager";

    /**
     * 是否允许处理触摸事件
     */
    private boolean result = false;

    public ProhibitViewPager(Context context) {
        super(context);
    }

    public ProhibitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false in both handlers lets the touch go on to the children or back up to the
        // parent.
        if (result)
            return super.onInterceptTouchEvent(event);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (result)
            return super.onTouchEvent(event);
        else
            return false;
    }
}
