/*
 * Makes a ScrollView snap to either its top or its bottom end after each drag, and keeps track of
 * which end it rests at in status. On release, it compares the finger travel since the press and
 * the vertical fling speed with two thresholds. If either is exceeded in the direction that leaves
 * the current end, status flips and a full scroll to the other end is posted. Otherwise a scroll
 * back to the current end is posted. When isAutoScrollable is false, touches go straight to
 * ScrollView, and scroll2Top and scroll2Bottom keep status in step when the view is moved from
 * code.
 */
package org.cyroza.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ScrollView;

import com.cyroza.ecmall.widget.R;

public class FullScreenScrollView extends ScrollView {
    /**
     * 下
     */
    private static final int STATUS_BOTTOM = 1;
    /**
     * 上
     */
    private static final int STATUS_TOP = 0;
    /**
     * 滑动距离的阈值
     */
    private static final int MAX_DISTANCE = 500;
    /**
     * 滑动加速度的阈值速率
     */
    private static final int MAX_SPEED = 7000;
    // 当前页面的显示状态
    private int status = STATUS_TOP;
    // 速率追踪
    private VelocityTracker mVelocityTracker;
    // 按下时的y坐标
    private float y;
    // 处理runnable
    private Handler handler;
    // 是否做自动滚动
    private boolean isAutoScrollable;


    /**
     * This constructor leaves isAutoScrollable false, so onTouchEvent hands every event straight
     * to ScrollView and never needs the tracker or handler that init creates.
     */
    public FullScreenScrollView(Context context) {
        super(context, null);
    }

    public FullScreenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 添加获取自动滚动属性的支持
        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.FullScreenScrollView);
        // Snapping stays on unless the layout sets this attribute to false.
        isAutoScrollable = a.getBoolean(R.styleable.FullScreenScrollView_isAutoScrollable, true);
        init();
    }

    private void init() {
        // 获取速率追踪实列
        mVelocityTracker = VelocityTracker.obtain();
        // Posting through this handler makes each snap run only after super.onTouchEvent has
        // processed the release that triggered it.
        handler = new Handler();
    }

    @SuppressLint({"NewApi", "Recycle"})
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isAutoScrollable) {
            return super.onTouchEvent(ev);
        }
        mVelocityTracker.addMovement(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                y = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give the velocity in pixels per second, the same unit as
                // MAX_SPEED.
                mVelocityTracker.computeCurrentVelocity(1000);
                // A negative ts means the finger moved up; for example, a press at 900 and a
                // release at 300 give -600, which is past the 500 threshold.
                float ts = ev.getY() - y;
                float vs = mVelocityTracker.getYVelocity();
                // Either test alone is enough: a slow 600 px drag passes, and so does a 100 px
                // flick at 8000 px/s.
                if (Math.abs(ts) > MAX_DISTANCE || Math.abs(vs) > MAX_SPEED) {
                    // A passing gesture that points the wrong way for the current state, such as
                    // an upward drag while already at the bottom or a zero ts, matches neither
                    // branch and posts nothing.
                    if (ts < 0 && status == STATUS_TOP) {
                        // status changes at once, before the posted scroll runs, so the next
                        // gesture is judged against the new end.
                        status = STATUS_BOTTOM;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                fullScroll(FullScreenScrollView.FOCUS_DOWN);
                            }
                        });
                    } else if (ts > 0 && status == STATUS_BOTTOM) {
                        status = STATUS_TOP;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                fullScroll(FullScreenScrollView.FOCUS_UP);
                            }
                        });
                    }
                } else {
                    // 未超过阈值时回到当前状态
                    if (status == STATUS_TOP) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                fullScroll(FullScreenScrollView.FOCUS_UP);
                            }
                        });
                    } else if (status == STATUS_BOTTOM) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                fullScroll(FullScreenScrollView.FOCUS_DOWN);
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
        // Every event still reaches ScrollView, so the content follows the finger between the
        // press and the release.
        return super.onTouchEvent(ev);
    }

    /**
     * Scrolls immediately rather than through the handler, then records the bottom state so the
     * next release snaps relative to it.
     */
    public void scroll2Bottom() {
        fullScroll(FullScreenScrollView.FOCUS_DOWN);
        status = STATUS_BOTTOM;
    }

    public void scroll2Top() {
        fullScroll(FullScreenScrollView.FOCUS_UP);
        status = STATUS_TOP;
    }
}
