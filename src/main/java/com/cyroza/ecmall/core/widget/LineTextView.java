package com.cyroza.ecmall.core.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows at most {@link #getLineNumber()} lines and ends a longer text with "...".
 * Subclasses fix the line count by overriding getLineNumber.
 */
public class LineTextView extends TextView {

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLineNumber is called from the constructor, before a subclass's fields are set, so an
        // override must not depend on them.
        setMaxLines(getLineNumber());
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * The line limit; by default the maxLines given in XML (unlimited when none).
     */
    public int getLineNumber() {
        return getMaxLines();
    }
}
