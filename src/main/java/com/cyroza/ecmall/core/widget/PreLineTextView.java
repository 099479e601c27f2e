/*
 * A LineTextView whose getLineNumber override always returns two.
 */
package com.cyroza.ecmall.core.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PreLineTextView extends LineTextView {
    public PreLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLineNumber() {
        return 2;
    }
}
