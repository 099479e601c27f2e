/*
 * A ViewPager whose swiping can be switched on or off and which can stop its ancestors from
 * intercepting its touch events. Both flags start false, so the pager ignores swipes until
 * setCanScroll(true) is called.
 */
package com.cyroza.mobile.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 
 * 功能简述: 可控制是否滑动 
 *
 */
public class CommonViewPager extends ViewPager {
	public CommonViewPager(Context context, AttributeSet attrs){
		super( context, attrs );
	}
	
	public CommonViewPager(Context context){
		super( context );
	}
	
	/**
	 * 控制是否能够滑动
	 */
	private boolean isCanScroll;
	
	/**
	 * touch操作是否交给parent处理
	 */
	private boolean isCanTouchForParent;
	
    @Override
    public boolean onTouchEvent( MotionEvent event ){
        // Returning false when scrolling is off means the pager does not consume the gesture, so
        // it passes on to other handlers.
        return ( isCanScroll ) ? super.onTouchEvent( event ) : false;
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent event ){
        // When scrolling is off, touches are never taken from child views, which keeps taps on the
        // pages working.
        return ( isCanScroll ) ? super.onInterceptTouchEvent( event ) : false;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	// Sent on every event, including the down event, so an enclosing scrolling parent cannot
    	// take over the gesture partway through.
    	if(isCanTouchForParent) {
    		getParent().requestDisallowInterceptTouchEvent(true);
    	}
    	return super.dispatchTouchEvent(ev);
    }

    public void setCanScroll( boolean isCanScroll ){
        this.isCanScroll = isCanScroll;
    }

	public boolean isCanScroll() {
		return isCanScroll;
	}

	public boolean isCanTouchForParent() {
		return isCanTouchForParent;
	}

	public void setCanTouchForParent(boolean isCanTouchForParent) {
		this.isCanTouchForParent = isCanTouchForParent;
	}

}
