/*
 * Static helpers for adapter code: a null guard, and a resolver that walks through nested
 * composite adapters to the innermost local adapter that owns an item.
 */
package com.cyroza.mobile.widget.recyclmergedapter.internal;

import com.cyroza.mobile.widget.recyclmergedapter.CompositeRecyclerAdapter;
import com.cyroza.mobile.widget.recyclmergedapter.LocalAdapter;
import com.cyroza.mobile.widget.recyclmergedapter.LocalAdapterItem;

public final class RecyclerAdaptersUtils {

    public static void checkNonNull(Object object) {
        if (object == null) {
            throw new NullPointerException("object is null.");
        }
    }

    public static LocalAdapter getLocalAdapter(LocalAdapterItem item) {
        LocalAdapter localAdapter = item.getLocalAdapter();
        if (localAdapter instanceof CompositeRecyclerAdapter) {
            // Asks the composite for the item at this position and recurses, so each nesting level
            // is unwrapped until a non-composite adapter remains.
            return getLocalAdapter(((CompositeRecyclerAdapter) localAdapter).getLocalAdapterItem(item.getLocalAdapterPosition()));
        } else {
            return localAdapter;
        }
    }
}
