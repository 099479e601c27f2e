/*
 * Base list adapter that keeps its items in a Collection and leaves the binding of each row to
 * subclasses through convert. getView chooses a layout from mItemLayoutId by view type, gets an
 * AdapterHolder for it, and passes the type, the item and the current scrolling flag to convert.
 * It also serves as the list's scroll listener. It tracks whether the list is moving, forwards
 * each callback to one optional outside listener, and redraws the rows when scrolling stops, so
 * rows bound during the scroll are bound again with isScrolling false.
 */
package com.cyroza.ecmall.core.widget.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public abstract class AdapterBase<T> extends BaseAdapter implements AbsListView.OnScrollListener {

    protected boolean isScrolling;
    protected Collection<T> mDatas;
    private AbsListView.OnScrollListener listener;
    /**
     * Indexed by view type; BaseAdapter's default getItemViewType returns 0, so at least one
     * layout id is needed.
     */
    protected final int[] mItemLayoutId;
    protected AbsListView mListView;
    protected Context mContext;
    protected LayoutInflater mInflater;

    public AdapterBase(AbsListView listView, Collection<T> mDatas, int... itemLayoutId) {
        // A null collection becomes an empty list, so getCount does not run on null.
        this.mDatas = mDatas == null ? new ArrayList<T>() : mDatas;
        this.mItemLayoutId = itemLayoutId;
        this.mListView = listView;
        // listView must not be null; its context feeds the inflater used for the rows.
        this.mContext = listView.getContext();
        mInflater = LayoutInflater.from(mContext);
    }

    public abstract void convert(int type, AdapterHolder helper, T item, boolean isScrolling);

    private AdapterHolder getViewHolder(int position, View convertView,
                                        ViewGroup parent, int type) {
        return AdapterHolder.get(convertView, parent, mItemLayoutId[type],
                position);
    }

    /**
     * Only one outside listener is kept; a later call replaces the earlier one.
     */
    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        this.listener = listener;
    }

    public void appendToList(Collection<T> list) {
        if (list == null) {
            return;
        }
        if (mDatas == null) {
            return;
        }
        // Adds to the collection object the caller handed in, so that object grows too.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public Collection<T> getCollection() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Lists are indexed directly. A Set is copied into a new list on each call, so positions
        // follow its iteration order. Any other collection type gives null.
        if (mDatas instanceof List) {
            return ((List<T>) mDatas).get(position);
        } else if (mDatas instanceof Set) {
            return new ArrayList<T>(mDatas).get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHolder viewHolder = getViewHolder(position, convertView, parent, getItemViewType(position));
        convert(getItemViewType(position), viewHolder, getItem(position), isScrolling);
        return viewHolder.getConvertView();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (listener != null) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Returning to idle redraws the rows with isScrolling false; the fling and touch-scroll
        // states only set the flag.
        if (scrollState == SCROLL_STATE_IDLE) {
            isScrolling = false;
            notifyDataSetChanged();
        } else {
            isScrolling = true;
        }
        if (listener != null) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    public void refresh(Collection<T> list) {
        // Swaps in the caller's collection without copying it; null becomes an empty list.
        mDatas = list == null ? new ArrayList<T>(0) : list;
        notifyDataSetChanged();
    }

}
