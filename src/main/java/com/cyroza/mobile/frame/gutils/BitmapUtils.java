package com.cyroza.mobile.frame.gutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    /**
     * Draws the drawable into a new bitmap of its intrinsic size (1x1 when it has none), so the
     * caller may recycle the result without touching the drawable. Null for a null drawable.
     */
    public static Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Colour drawables report -1 for size, and createBitmap rejects sizes below 1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This overwrites the drawable's own bounds; draw() paints only within them.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns a new square bitmap holding the largest centred circle of the source, transparent
     * outside it; the source is left as it is. Null for a null or recycled source.
     */
    public static Bitmap clipCircleBitmap(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        float radius = size / 2f;
        // The circle is drawn first as the mask; SRC_IN then keeps source pixels only where the
        // circle is opaque.
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Negative offsets centre the longer side: a 200x100 source gives left -50, top 0, size
        // 100.
        float left = (size - source.getWidth()) / 2f;
        float top = (size - source.getHeight()) / 2f;
        canvas.drawBitmap(source, left, top, paint);
        return output;
    }
}
