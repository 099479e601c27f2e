/*
 * Callbacks for an auto pager: building each page view from its data and following scroll and
 * selection events.
 */
package com.cyroza.mobile.widget.vpbuilder;

import android.view.View;

public interface AutoListener<T> {

	public View initItemView(int index,T data);
	
	public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels);

	public void onPageSelected(int index,T date);
	
	public void onPageScrollStateChanged(int index);

}
