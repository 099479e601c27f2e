package com.cyroza.mobile.widget.recyclmergedapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that can be one part of a {@link CompositeRecyclerAdapter}; positions given to it are
 * local to it.
 */
public abstract class LocalAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
