/*
 * Callback that receives an item view and its adapter position.
 */
package com.cyroza.mobile.widget.recyclmergedapter.internal;

import android.view.View;

/**
 * item事件执行器
*/
public interface EventExecutor {

    void execute(View view, int position);
}
