/*
 * A view holder that keeps its item root view and an optional data value set by callers; the
 * adapter finds it again through the root view's tag.
 */
package com.cyroza.mobile.widget.recyclerviewpager.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerBasePagerHolder<T> extends RecyclerView.ViewHolder {
    private View mContentView;
    private T mData;

    public RecyclerBasePagerHolder(View view) {
        super(view);
        this.mContentView = view;
    }

    public View getContentView() {
        return mContentView;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        this.mData = data;
    }
}
