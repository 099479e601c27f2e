package com.cyroza.mobile.widget.recyclmergedapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several adapters one after the other in one RecyclerView. Each part's view types are
 * mapped to types of their own here, so two parts may use the same type numbers.
 */
public class CompositeRecyclerAdapter extends LocalAdapter<RecyclerView.ViewHolder> {

    private final List<LocalAdapter> mAdapters = new ArrayList<>();
    /** Global view type i belongs to mTypeOwners.get(i) with its local type mLocalTypes.get(i). */
    private final List<LocalAdapter> mTypeOwners = new ArrayList<>();
    private final List<Integer> mLocalTypes = new ArrayList<>();

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Any change in a part is reported as a full change, since its local positions would
            // need shifting by the counts of the parts before it.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public void addAdapter(LocalAdapter adapter) {
        // Parts are appended, so a new adapter's items come after all existing ones.
        mAdapters.add(adapter);
        adapter.registerAdapterDataObserver(mObserver);
        notifyDataSetChanged();
    }

    /**
     * The part adapter holding the position, and the position inside it; null past the end.
     */
    public LocalAdapterItem getLocalAdapterItem(int position) {
        // Example: parts of 3 and 5 items; position 4 passes the first (4 >= 3) and lands at 1 in
        // the second.
        int local = position;
        for (LocalAdapter adapter : mAdapters) {
            int count = adapter.getItemCount();
            if (local < count) {
                return new LocalAdapterItem(adapter, local);
            }
            local -= count;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (LocalAdapter adapter : mAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView only asks for positions below getItemCount, so item is not null here.
        LocalAdapterItem item = getLocalAdapterItem(position);
        int localType = item.getLocalAdapter().getItemViewType(item.getLocalAdapterPosition());
        for (int i = 0; i < mTypeOwners.size(); i++) {
            // Matched on owner and local type together, so type 0 of two parts gets two global
            // types.
            if (mTypeOwners.get(i) == item.getLocalAdapter() && mLocalTypes.get(i) == localType) {
                return i;
            }
        }
        // A new pair gets the next number; numbers are never reused or removed, so they stay valid
        // for holders already created.
        mTypeOwners.add(item.getLocalAdapter());
        mLocalTypes.add(localType);
        return mTypeOwners.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is always a number getItemViewType handed out, so both lists hold it.
        return mTypeOwners.get(viewType).onCreateViewHolder(parent, mLocalTypes.get(viewType));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocalAdapterItem item = getLocalAdapterItem(position);
        // The holder was made by this same part, as its view type maps to it; hence the unchecked
        // call.
        item.getLocalAdapter().onBindViewHolder(holder, item.getLocalAdapterPosition());
    }
}
