package com.cyroza.ecmall.core.widget;

/**
 * The page's empty/error view, told by a task how its load ended.
 */
public interface EmptyViewListener {
    void hideAll();

    void showLoadFailedLayout();
}
