/*
 * Base for RecyclerView holders that keep the bound item and pass binding on to subclasses. The
 * constructor runs initItemView on the item view once, then each bingData call records the item in
 * currentBean before onBindData fills the views.
 */
package com.cyroza.ecmall.business.base.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    public Context mContext;
    public T currentBean;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        // Runs while this constructor executes, before subclass field initializers, so subclasses
        // must not rely on their own initialized fields inside initItemView.
        initItemView(itemView);
    }

    public void bingData(T bean, int position) {
        // Set before onBindData so that subclass click handling can read the bound item.
        currentBean = bean;
        onBindData(bean, position);
    }

    public abstract void onBindData(T bean, int position);

    protected abstract void initItemView(View convertView);

    /**
     * Does nothing by default; subclasses that register the holder as a listener override it.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Hands the event to the shared bus instance returned by EventBus.getDefault().
     */
    protected void postEvent(Object object) {
        EventBus.getDefault().post(object);
    }
}
