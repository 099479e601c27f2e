package com.cyroza.ecmall.core.widget.searchbar;

/**
 * One search category row: its text and its icon (a drawable resource id).
 */
public class SearchType {
    public String typeDes;
    /**
     * A resource id; 0 is never a valid resource.
     */
    public int typeIcon;
}
