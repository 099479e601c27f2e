/*
 * Floating view inflated from an ad layout with one label. It tells taps from drags by time: each
 * touch-down records the current time, and isOnClickEvent reports whether fewer than 150 ms have
 * passed since then.
 */
package com.cyroza.ecmall.core.widget.floatingview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyroza.ecmall.widget.R;

public class EnFloatingView extends FloatingMagnetView {
    private static final int TOUCH_TIME_THRESHOLD = 150;
    private long mLastTouchDownTime;
    private final TextView mTvAdLabler;

    public EnFloatingView(Context context) {
        super(context, null);
        FrameLayout.inflate(context, R.layout.ad_floating_view, this);
        mTvAdLabler = (findViewById(R.id.tv_ad_labler));
    }

    @Override
    protected boolean isOnClickEvent() {
        return (System.currentTimeMillis() - mLastTouchDownTime) < TOUCH_TIME_THRESHOLD;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class handles the event first. Returning true keeps the gesture's later events
        // coming to this view.
        super.onTouchEvent(event);
        if(event != null) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                mLastTouchDownTime = System.currentTimeMillis();
            }
        }

        return true;
    }

    public void setADlabler(String name){
        mTvAdLabler.setText(name);
    }
}
