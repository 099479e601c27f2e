package com.cyroza.mobile.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that settles one item at a time in its centre, like a ViewPager.
 */
public class RecyclerViewPager extends RecyclerView {

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor ends here, so each pager gets exactly one snap helper.
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    /**
     * Whether the child spans the horizontal centre of the recycler view.
     */
    public boolean isChildInCenterX(RecyclerView recyclerView, View view) {
        // Example: width 1080 gives 540; a child spanning 500 to 600 counts, and so does one
        // ending exactly at 540, as both edges are inclusive.
        int middleX = recyclerView.getWidth() / 2;
        return view.getLeft() <= middleX && view.getRight() >= middleX;
    }
}
