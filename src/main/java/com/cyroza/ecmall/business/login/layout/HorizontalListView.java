/*
 * Horizontal scroll view that detects when a scroll has settled by polling its scroll offset, then
 * tells a listener whether it rests at the left edge, the right edge or in between.
 * startScrollerTask records the current offset, allocates the drawing rect, sums the child widths
 * and posts a task every newCheck milliseconds. The task re-posts itself while the offset keeps
 * changing. When two samples match, it fires onScrollStoped followed by one edge or middle
 * callback and stores the matching constant, which getState returns.
 */
package com.cyroza.ecmall.business.login.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalListView extends HorizontalScrollView {

  private OnScrollStopListner onScrollstopListner;
  private Rect outRect;
  /**
   * Delay in milliseconds between two scroll-offset samples, passed to postDelayed.
   */
  private int newCheck = 10;
  public static final int MIDDLE_STOP = 2;
  public static final int LEFT_STOP = 0;
  public static final int RIGHT_STOP = 1;
  public static final int STOP = 3;
  private int childWidth = 0;
  /**
   * Updated only by the polling task, and only when a listener is set; STOP is written first and
   * then replaced in the same run by LEFT_STOP, RIGHT_STOP or MIDDLE_STOP.
   */
  private int state = MIDDLE_STOP;//0 stop at left, 1 stop at right, 2 stop at middle, 3 stopped
  
  public HorizontalListView(Context context) {
    this(context, null);
  }

  public HorizontalListView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.horizontalScrollViewStyle);
  }

  public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setStopFlag(boolean stopFlag) {
  }

  private void checkTotalWidth() {
    // Once the cached total is positive it is reused as is, so later changes to child sizes are
    // not added in.
    if (childWidth > 0) return;
    int childrenCount = getChildCount();
    for (int i = 0; i < childrenCount; i++) {
      childWidth = childWidth + getChildAt(i).getWidth();
    }
  }

  private int intitPosition;
  private Runnable scrollerTask = new Runnable() {
    public void run() {
      int newPosition = getScrollX();
      // An offset unchanged over one interval counts as settled; otherwise the else branch takes a
      // new sample and polls again.
      if (intitPosition - newPosition == 0) {//has stopped
        // With no listener the task ends here, leaving state unchanged.
        if (onScrollstopListner == null) return;
        onScrollstopListner.onScrollStoped();
        state = STOP;
        // outRect is allocated in startScrollerTask, which must run before this task.
        getDrawingRect(outRect);
        if (getScrollX() == 0) {
          onScrollstopListner.onScrollToLeftEdge();
          state = LEFT_STOP;
          return;
        }
        // The right edge is hit when the visible rect's right side equals total child width plus
        // horizontal padding; for example, children 300 and 300 wide with padding 10 on each side
        // match when outRect.right is 620.
        if (childWidth + getPaddingLeft() + getPaddingRight() == outRect.right) {
          onScrollstopListner.onScrollToRightEdge();
          state = RIGHT_STOP;
          return;
        }
        onScrollstopListner.onScrollToMiddle();
        state = MIDDLE_STOP;
      } else {
        intitPosition = getScrollX();
        postDelayed(scrollerTask, newCheck);
      }
    }
  };

  public int getState() {
    return state;
  }

  public void setOnScrollStopListner(OnScrollStopListner listner) {
    onScrollstopListner = listner;
  }

  /**
   * Each call posts another copy of the task, so calls made while one is pending run in parallel.
   */
  public void startScrollerTask() {
    intitPosition = getScrollX();
    outRect = new Rect();
    checkTotalWidth();
    postDelayed(scrollerTask, newCheck);
  }

  public interface OnScrollStopListner {

    void onScrollToLeftEdge();

    void onScrollToRightEdge();

    void onScrollToMiddle();

    void onScrollStoped();
  }
}
