/*
 * View holder that passes bound data to its item view only when that view itself implements
 * IBindAble; other views ignore it.
 */
package com.cyroza.mobile.widget.recyclmergedapter.merge;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BindableViewHolder<T> extends RecyclerView.ViewHolder implements IBindAble<T> {

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public void onBindData(T t) {
        if (itemView instanceof IBindAble) {
            ((IBindAble) itemView).onBindData(t);
        }
    }
}
