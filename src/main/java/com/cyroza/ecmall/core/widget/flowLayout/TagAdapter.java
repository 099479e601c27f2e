package com.cyroza.ecmall.core.widget.flowLayout;

import android.view.View;

import java.util.List;

/**
 * Gives a {@link TagFlowLayout} one view per item.
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * Replaces the items; {@link TagFlowLayout#changeAdapter()} then rebuilds the tags.
     */
    public void notifyAdapter(List<T> datas) {
        // The list is stored as given. A null list gives a count of 0.
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        // Only valid for 0 <= position < getCount(). With a null list this throws
        // NullPointerException.
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Whether the tag starts selected; none by default.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
