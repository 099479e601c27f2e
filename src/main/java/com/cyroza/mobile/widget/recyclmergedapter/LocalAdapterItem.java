package com.cyroza.mobile.widget.recyclmergedapter;

/**
 * Where a position of a composite adapter lands: the part adapter and the position inside it.
 */
public class LocalAdapterItem {
    private final LocalAdapter localAdapter;
    private final int localAdapterPosition;

    /**
     * localAdapterPosition lies within localAdapter, from 0 to its item count minus one, when
     * built by getLocalAdapterItem.
     */
    public LocalAdapterItem(LocalAdapter localAdapter, int localAdapterPosition) {
        this.localAdapter = localAdapter;
        this.localAdapterPosition = localAdapterPosition;
    }

    public LocalAdapter getLocalAdapter() {
        return localAdapter;
    }

    public int getLocalAdapterPosition() {
        return localAdapterPosition;
    }
}
