package com.cyroza.ecmall.core.widget.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A view that follows the finger inside its parent and, on release, slides to the nearer left or
 * right edge. A release that {@link #isOnClickEvent()} counts as a click goes to the
 * MagnetViewListener.
 */
public class FloatingMagnetView extends FrameLayout {

    /**
     * Gap kept to the parent's edges, in pixels.
     */
    public static final int MARGIN_EDGE = 13;
    /**
     * Milliseconds between press and release that still count as a click.
     */
    private static final int TOUCH_TIME_THRESHOLD = 150;
    /**
     * Milliseconds taken by the slide to the edge.
     */
    private static final int MOVE_TO_EDGE_DURATION = 300;

    private float mOriginalRawX;
    private float mOriginalRawY;
    private float mOriginalX;
    private float mOriginalY;
    private long mLastTouchDownTime;
    private MagnetViewListener mMagnetViewListener;

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.mMagnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mOriginalX = getX();
                mOriginalY = getY();
                mOriginalRawX = event.getRawX();
                mOriginalRawY = event.getRawY();
                mLastTouchDownTime = System.currentTimeMillis();
                // Stops a running edge slide so that a new drag starts from where the view is now.
                animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                // New position = start position + the finger's raw offset. E.g. view x 50 pressed
                // at raw 100 and moved to raw 130 gives x 80.
                updateViewPosition(event);
                break;
            case MotionEvent.ACTION_UP:
                // The slide starts on every release, clicks included. The click check follows.
                moveToEdge();
                if (isOnClickEvent()) {
                    dealClickEvent();
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    /**
     * A release within 150 ms of the press is a click.
     */
    protected boolean isOnClickEvent() {
        // Only time is checked, so a fast drag released within 150 ms also counts as a click.
        return System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD;
    }

    protected void dealClickEvent() {
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onClick(this);
        }
    }

    private void updateViewPosition(MotionEvent event) {
        float x = mOriginalX + event.getRawX() - mOriginalRawX;
        float y = mOriginalY + event.getRawY() - mOriginalRawY;
        View parent = (View) getParent();
        if (parent != null) {
            // Kept inside the parent.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    /**
     * Slides to the left edge when the view's centre is in the parent's left half, else to the
     * right edge.
     */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // E.g. parent 1080, view x 400 and width 200: the centre at 500 is under 540, so the
        // target is 13. Otherwise it would be 1080 - 200 - 13 = 867.
        boolean nearestLeft = getX() + getWidth() / 2f < parent.getWidth() / 2f;
        float targetX = nearestLeft ? MARGIN_EDGE : parent.getWidth() - getWidth() - MARGIN_EDGE;
        // Only x is animated; y stays where the drag left it.
        animate().x(targetX).setDuration(MOVE_TO_EDGE_DURATION).start();
    }
}
