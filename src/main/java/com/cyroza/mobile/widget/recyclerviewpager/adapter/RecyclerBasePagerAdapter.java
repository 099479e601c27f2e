/*
 * An abstract RecyclerView adapter that owns its own list of items and builds holders through two
 * subclass hooks, getContentView and getViewHolder. Each created item view is tagged with its
 * holder so that later lookups can go from a visible child view back to its holder. mRecyclerView
 * is set only when the adapter is attached to a RecyclerViewPager and is cleared on detach.
 * getCurentItemView and getPositionHolder read it without a null check, so they must only be
 * called while it is attached.
 */
package com.cyroza.mobile.widget.recyclerviewpager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyroza.ecmall.widget.R;
import com.cyroza.mobile.widget.recyclerviewpager.RecyclerViewPager;
import com.cyroza.mobile.widget.recyclerviewpager.holder.RecyclerBasePagerHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerBasePagerAdapter<D, T extends RecyclerBasePagerHolder<D>> extends RecyclerView.Adapter<T> {
    public interface OnItemClick<T> {
        void onItemClick(RecyclerBasePagerAdapter adapter, View view, T holder);
    }

    private RecyclerViewPager mRecyclerView;
    private OnItemClick<T> onItemClickListener;
    private Context mContext;
    /**
     * Never null after construction; setData and addData copy items into it rather than keeping
     * the caller's list.
     */
    private List<D> mData;

    public RecyclerBasePagerAdapter(Context context) {
        this(context, null);
    }

    public RecyclerBasePagerAdapter(Context context, List<D> mData) {
        this.mContext = context;
        init();
        setData(mData);
    }

    private void init() {
        mData = new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public void addData(List<D> data) {
        // Null or empty input is ignored, so no change notification is sent.
        if (null != data && data.size() > 0) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns null when not attached, when no visible child is centred horizontally, or when the
     * centred view has no holder tag.
     */
    public T getCurentHolder() {
        if(null != mRecyclerView) {
            View view = getCurentItemView();
            if(null != view) {
                Object obj = view.getTag(R.id.product_detail_recycler_tiem_view_id);
                if(null != obj) {
                    try {
                        return (T) obj;
                    } catch (Exception e) {

                    }
                }
            }
        }
        return null;
    }

    /**
     * Scans only attached children in layout order and returns the first one the pager reports as
     * horizontally centred.
     */
    public View getCurentItemView() {
        int count = mRecyclerView.getChildCount();
        if(count > 0) {
            for(int i = 0; i < count; i++) {
                View view = mRecyclerView.getChildAt(i);
                if(mRecyclerView.isChildInCenterX(mRecyclerView, view)) {
                    return view;
                }
            }
        }
        return null;
    }

    public List<D> getData() {
        return mData;
    }

    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @SuppressWarnings("unchecked")
    public T getPositionHolder(int position) {
        int count = mRecyclerView.getChildCount();
        if(count > 0) {
            for(int i = 0; i < count; i++) {
                View view = mRecyclerView.getChildAt(i);
                Object obj = view.getTag(R.id.product_detail_recycler_tiem_view_id);
                if(null != obj) {
                    T holder = (T)obj;
                    if(holder.getLayoutPosition() == position) {
                        return holder;
                    }
                }
            }
        }
        return null;
    }

    public abstract View getContentView(ViewGroup parent, int viewType);

    public abstract T getViewHolder(View view, int viewType);

    public View getPositionItemView(int position) {
        T holder = getPositionHolder(position);
        if(null != holder) {
            return holder.getContentView();
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A plain RecyclerView leaves mRecyclerView unset, so the lookup methods that depend on it
        // cannot be used.
        if(recyclerView instanceof RecyclerViewPager) {
            this.mRecyclerView = (RecyclerViewPager) recyclerView;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.mRecyclerView = null;
    }

    public void onItemClick(View view, T holder) {
        if(null != onItemClickListener) {
            onItemClickListener.onItemClick(this, view, holder);
        }
    }

    public T onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = getContentView(viewGroup, i);
        if(null != view) {
            final T holder = getViewHolder(view, i);
            view.setTag(R.id.product_detail_recycler_tiem_view_id, holder);
            // AdapterView subclasses such as AbsListView throw if setOnClickListener is called, so
            // those roots get no whole-item click handler.
            if(!(view instanceof AbsListView)) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(view, holder);
                    }
                });
            }
            return holder;
        }
        return null;
    }

    public void setData(List<D> data) {
        // Null or empty input leaves the current list untouched. For example, a list holding [a,
        // b] stays [a, b] after setData(emptyList), so this cannot be used to clear the adapter.
        if(null != data && data.size() > 0) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClick(OnItemClick<T> onItemClick) {
        this.onItemClickListener = onItemClick;
    }
}
