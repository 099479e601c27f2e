/*
 * A floating image view that the user can drag around inside its parent, kept within the parent's
 * bounds, and that after a real drag can bounce to the nearer left or right edge. ACTION_DOWN
 * records the touch point and the parent's size and window top. Each ACTION_MOVE shifts the view
 * by the raw-coordinate delta. ACTION_UP decides the snap. Two styled flags read in the
 * constructor turn dragging and snapping on or off. updateTouchView loads the image or hides the
 * view.
 */
package com.cyroza.mobile.widget.attachview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import com.cyroza.ecmall.frame.image.FrescoDraweeView;
import com.cyroza.ecmall.frame.image.imageload.ImageUtils;
import com.cyroza.ecmall.widget.R;

public class TouchFloatView extends FrameLayout {
    private FrescoDraweeView mFloatTouchFresco;

    /**
     * Becomes true once a move of at least 2 px is seen, stays true until the next ACTION_DOWN,
     * and decides whether the gesture is consumed as a drag instead of a click.
     */
    private boolean isDrug = false;
    private float mLastRawX;
    private float mLastRawY;
    /**
     * Parent size and window top are captured on each ACTION_DOWN; MOVE and UP read them, so they
     * are zero before the first touch.
     */
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;
    private int mRootTopY = 0;

    private boolean customIsAttach;
    private boolean customIsDrag;

    private Context mContext;

    public TouchFloatView(Context context) {
        this(context, null);
    }

    public TouchFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TouchFloatView);
        // Both dragging and edge snapping default to true when the XML leaves the attribute out.
        customIsAttach = a.getBoolean(R.styleable.TouchFloatView_customIsAttach, true);
        customIsDrag = a.getBoolean(R.styleable.TouchFloatView_customIsDrag, true);
        a.recycle();
    }

    private void initView(Context context) {
        mContext = context;
        // With attachToRoot true the returned view is this layout, so the lookup searches the
        // newly inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.touch_float_action_view, this, true);
        mFloatTouchFresco = (FrescoDraweeView) rootView.findViewById(R.id.touch_float_action_fresco);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The super result is ignored; returning true keeps this view receiving the rest of the
        // gesture even when no child takes ACTION_DOWN.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (customIsDrag) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Stops ancestors such as scrolling containers from intercepting and stealing
                    // the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    this.isDrug = false;
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                    ViewGroup parentViewGroup = (ViewGroup) this.getParent();
                    if (parentViewGroup != null) {
                        int[] location = new int[2];
                        parentViewGroup.getLocationInWindow(location);
                        mRootMeasuredHeight = parentViewGroup.getMeasuredHeight();
                        mRootMeasuredWidth = parentViewGroup.getMeasuredWidth();
                        mRootTopY = location[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // A move whose raw point falls outside the parent's rectangle is dropped
                    // without updating the last point, so the next accepted move measures its
                    // delta from the last accepted position.
                    if ((rawX < 0) || (rawX > mRootMeasuredWidth) || (rawY < mRootTopY || rawY > mRootTopY + mRootMeasuredHeight)) {
                        break;
                    }
                    float diffX = rawX - mLastRawX;
                    float diffY = rawY - mLastRawY;
                    // Example: a delta of (1,1) gives about 1.41, still no drag; (3,4) gives 5,
                    // which starts a drag.
                    if (!isDrug) {
                        double distance = Math.sqrt(diffX * diffX + diffY * diffY);
                        if (distance < 2) {
                            isDrug = false;
                        } else {
                            isDrug = true;
                        }
                    }

                    float viewX = this.getX();
                    float viewY = this.getY();
                    float moveX = viewX + diffX;
                    float moveY = viewY + diffY;
                    // Example: parent width 1080 and view width 120 give maxMoveX 960, so a moveX
                    // of 1000 is clamped to 960.
                    float maxMoveX = mRootMeasuredWidth - this.getWidth();
                    float maxMoveY = mRootMeasuredHeight - this.getHeight();
                    if (moveX < 0) {
                        moveX = 0;
                    } else if (moveX > maxMoveX) {
                        moveX = maxMoveX;
                    }
                    if (moveY < 0) {
                        moveY = 0;
                    } else if (moveY > maxMoveY) {
                        moveY = maxMoveY;
                    }
                    setX(moveX);
                    setY(moveY);
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                    break;
                case MotionEvent.ACTION_UP:
                    // The division is done in integers, so width 1081 gives 540. The side is
                    // chosen from the last accepted move point, not from where the finger lifted.
                    float centerX = mRootMeasuredWidth / 2;
                    // snap to the nearer horizontal edge after a drag
                    if (customIsAttach) {
                        if (isDrug) {
                            if (mLastRawX <= centerX) {
                                animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(0).start();
                            } else {
                                animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(mRootMeasuredWidth - this.getWidth()).start();
                            }
                        }
                    }
                    break;
            }
        }
        // During a drag, short-circuiting skips super, so no click fires on release. When dragging
        // is disabled, isDrug stays false and normal click handling applies.
        return isDrug || super.onTouchEvent(event);
    }

    public void updateTouchView(String hotImageUrl) {
        // A null or empty URL hides the view with GONE, so it takes no layout space.
        if (!TextUtils.isEmpty(hotImageUrl)) {
            this.setVisibility(VISIBLE);
            ImageUtils.with(mContext).loadListImage(hotImageUrl, mFloatTouchFresco);
        } else {
            this.setVisibility(GONE);
        }
    }
}
