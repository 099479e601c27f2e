/*
 * Keeps an in-memory list of items behind a RecyclerView adapter, while subclasses supply view
 * holders of type VH that each bind one T. Mutators come in pairs. The plain ones change the list
 * and then call notifyDataSetChanged to redraw everything, while the WithoutNotify variants only
 * change the list, so a caller batching several edits must notify once at the end. Counts and
 * lookups read the same list that the mutators edit.
 */
package com.cyroza.ecmall.business.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.cyroza.ecmall.business.base.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 一般适配器
 *
 */

public abstract class BaseRecycleAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private final Context context;

    protected LayoutInflater mInflater;
    /**
     * Owned by the adapter and changed only through the methods below; subclasses read it
     * directly.
     */
    protected final List<T> items;

    public BaseRecycleAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        items = new ArrayList<T>();
    }

    public void addItem(T t) {
        items.add(t);
        notifyDataSetChanged();
    }

    public void addItemWithoutNotify(T t) {
        items.add(t);
    }

    public void addItems(List<T> ts) {
        if (ts == null) {
            return;
        }
        items.addAll(ts);
        notifyDataSetChanged();
    }

    public void addItems(int index, List<T> ts) {
        items.addAll(index, ts);
        notifyDataSetChanged();
    }

    public void addItemsWithoutNotify(List<T> ts) {
        if (ts == null) {
            return;
        }
        items.addAll(ts);
    }

    /**
     * Unlike putItems, which also empties the list, this does not notify, so the view keeps
     * showing old rows until a notify call follows.
     */
    public void clear() {
        items.clear();
    }

    protected Context getContext() {
        return context;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public long getItemId(int position) {
        // Derived from the list's content hash plus the position, so a row's id changes whenever
        // any item in the list changes.
        return items.hashCode() + position;
    }

    public int indexOf(T item) {
        return items.indexOf(item);
    }

    public void insertItem(int index, T t) {
        items.add(index, t);
        notifyDataSetChanged();
    }

    public void insertItemWithoutNotify(int index, T t) {
        items.add(index, t);
    }

    public void insertItemsWithoutNotify(int index, List<T> ts) {
        items.addAll(index, ts);
    }

    public void putItems(List<T> ts) {
        items.clear();
        items.addAll(ts);
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    public void removeItem(T t) {
        items.remove(t);
        notifyDataSetChanged();
    }

    /**
     * Truncates the list to its first index items, walking from the end so removals never shift
     * indices still to be visited; with five items and index 2 it removes positions 4, 3 and 2.
     */
    public void removeItems(int index) {
        for (int i = items.size() - 1; i >= index; i--) {
            items.remove(i);
        }
        notifyDataSetChanged();
    }

}
