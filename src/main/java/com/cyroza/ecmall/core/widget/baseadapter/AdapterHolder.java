package com.cyroza.ecmall.core.widget.baseadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of {@link AdapterBase}: inflates a row once and is kept in the row's tag, so a
 * recycled row gives back its holder.
 */
public class AdapterHolder {
    private final View mConvertView;

    private AdapterHolder(ViewGroup parent, int layoutId) {
        // attachToRoot is false: the parent only supplies layout params, and the list adds the row
        // itself.
        mConvertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * The holder of convertView, or a new row of layoutId when there is none to recycle.
     */
    public static AdapterHolder get(View convertView, ViewGroup parent, int layoutId, int position) {
        // position and layoutId play no part in recycling.
        if (convertView == null) {
            return new AdapterHolder(parent, layoutId);
        }
        // convertView must be a row made here. A recycled row comes back as it is, whatever
        // layoutId is asked for.
        return (AdapterHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }
}
