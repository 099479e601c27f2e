/*
 * Contract for a page indicator that hears a ViewPager's page changes and is bound to it with
 * titles, optional title ids or a starting position.
 */
package org.cyroza.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPagerIndicator的父接口
 *
 */
public interface PagesIndicator extends ViewPager.OnPageChangeListener {
    void notifyDataSetChanged();

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void setViewPager(ViewPager view, String[] titles);

    void setViewPager(ViewPager view, String[] titles, int[] titleIds);

    void setViewPager(ViewPager view, int initialPosition, String[] titles);

    void notifyDataSetChanged(int scrollX[]);

}
