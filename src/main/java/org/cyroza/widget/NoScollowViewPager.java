/*
 * Wraps a ViewPager whose page swiping can be switched off with setCanScroll or setScanScroll,
 * which both write isCanScroll. While swiping is off, onTouchEvent refuses moves that are more
 * horizontal than vertical, and scrollTo ignores every offset change. Other touch events still
 * reach ViewPager unchanged.
 */
package org.cyroza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能滚动的ViewPager
 *
 */
public class NoScollowViewPager extends ViewPager {
    private float mDownX;
    private float mDownY;
    private boolean isCanScroll = true;
    private boolean isActionDown;

    public NoScollowViewPager(Context context) {
        super(context);
    }

    public NoScollowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX(); // 触摸点x坐标
        float y = ev.getY(); // 触摸点y坐标
        // These are measured against the point stored before this event. Because every ACTION_MOVE
        // overwrites that point, they give the step since the previous event; for example, going
        // from (100,200) to (130,205) gives shiftX 30 and shiftY 5.
        int shiftX = (int) Math.abs(x - mDownX);
        int shiftY = (int) Math.abs(y - mDownY);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                isActionDown = true;
                break;
            case MotionEvent.ACTION_MOVE:
                mDownX = x;
                mDownY = y;
                isActionDown = false;

                // With swiping off, a mostly horizontal step returns false so ViewPager does not
                // drag; vertical steps and ties still go through.
                if (!isCanScroll && shiftX > shiftY)
                    return false;
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isActionDown = false;
                break;
            default:
                break;
        }

        Log.d("NoScollowViewPager", "shiftX>shiftY:" + (shiftX > shiftY));
        Log.d("NoScollowViewPager", "shiftX:" + shiftX + " ShiftY: " + shiftY);
        return super.onTouchEvent(ev);
    }

    /**
     * Has the same effect as setCanScroll.
     */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (isCanScroll) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
