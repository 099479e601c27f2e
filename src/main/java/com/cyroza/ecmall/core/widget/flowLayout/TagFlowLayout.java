package com.cyroza.ecmall.core.widget.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of the tags of a {@link TagAdapter}. A click on a tag toggles its selected state
 * (at most setMaxSelectCount tags; with a limit of 1 the click moves the selection) and is then
 * reported to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    /**
     * -1: no limit.
     */
    private int mSelectedMax = -1;
    /**
     * Positions of selected tags in selection order; with a limit of 1, the oldest entry is the
     * one a click replaces.
     */
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mSelectedView.clear();
        changeAdapter();
    }

    /**
     * Rebuilds the tags from the adapter's current items; the selection starts again from the
     * adapter's setSelected.
     */
    @SuppressWarnings("unchecked")
    public void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        if (mTagAdapter == null) {
            return;
        }
        // Children are added in adapter order after removeAllViews, so child index equals
        // position. doSelect relies on this in getChildAt.
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            Object item = mTagAdapter.getItem(i);
            View tagView = mTagAdapter.getView(this, i, item);
            addView(tagView);
            // The initial selection comes from the adapter and is not checked against
            // setMaxSelectCount.
            if (mTagAdapter.setSelected(i, item)) {
                setChildChecked(i, tagView);
            }
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection changes before the listener runs, so the listener sees the new
                    // state. It is called even when the limit refused the click.
                    doSelect(v, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    /**
     * Limits how many tags can be selected at once; -1 for no limit, 0 for none.
     */
    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    private void setChildChecked(int position, View view) {
        view.setSelected(true);
        mSelectedView.add(position);
    }

    private void setChildUnChecked(int position, View view) {
        view.setSelected(false);
        mSelectedView.remove(position);
    }

    private void doSelect(View view, int position) {
        if (view.isSelected()) {
            setChildUnChecked(position, view);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int pre = mSelectedView.iterator().next();
            setChildUnChecked(pre, getChildAt(pre));
            setChildChecked(position, view);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            setChildChecked(position, view);
        }
    }
}
