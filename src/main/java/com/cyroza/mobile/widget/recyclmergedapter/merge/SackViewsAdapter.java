package com.cyroza.mobile.widget.recyclmergedapter.merge;

import android.view.View;
import android.view.ViewGroup;

import com.cyroza.mobile.widget.recyclmergedapter.LocalAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a fixed list of ready-made views, one item each (headers, footers, banners).
 */
public class SackViewsAdapter extends LocalAdapter<BindableViewHolder<Object>> {

    private final List<View> mViews;

    public SackViewsAdapter(List<View> views) {
        // The given list is kept, not copied; null becomes an empty list, so no view shows.
        mViews = views == null ? new ArrayList<View>() : views;
    }

    public boolean hasView(View view) {
        return mViews.contains(view);
    }

    @Override
    public int getItemCount() {
        return mViews.size();
    }

    /**
     * Each view is a type of its own, so its holder is never reused for another view.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public BindableViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the position, so this picks the view at that position.
        return new BindableViewHolder<>(mViews.get(viewType));
    }

    @Override
    public void onBindViewHolder(BindableViewHolder<Object> holder, int position) {
    }
}
