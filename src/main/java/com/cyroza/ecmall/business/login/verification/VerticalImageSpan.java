/*
 * An ImageSpan whose draw centres the drawable on the midpoint of the font's ascent-to-descent
 * range.
 */
package com.cyroza.ecmall.business.login.verification;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 自定义Span
 *
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With y = 100, ascent = -40, descent = 10 and bounds bottom 30: (200 - 30) / 2 - 15 = 70,
        // so the image spans 70 to 100.
        int transY = (y + y + fm.descent + fm.ascent) / 2 -
                b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
