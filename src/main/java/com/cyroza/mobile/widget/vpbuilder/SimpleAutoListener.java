/*
 * Gives empty scroll and selection callbacks, so subclasses only need to supply initItemView.
 */
package com.cyroza.mobile.widget.vpbuilder;

public abstract class SimpleAutoListener<T> implements AutoListener<T> {

	public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int index, T date) {
	}

	public void onPageScrollStateChanged(int index) {
	}

}
