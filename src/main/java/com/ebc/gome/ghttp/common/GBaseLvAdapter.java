package com.ebc.gome.ghttp.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of T; subclasses make each row in getExView.
 */
public abstract class GBaseLvAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public GBaseLvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Shows the given items from now on (a copy, so the caller may change its list afterwards).
     */
    public void refresh(List<T> list) {
        // list must not be null; the copy keeps later changes by the caller from reaching the list
        // unannounced.
        mList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not follow items across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row goes through getExView, which may reuse convertView.
        return getExView(position, convertView, parent);
    }

    public abstract View getExView(int position, View convertView, ViewGroup parent);
}
