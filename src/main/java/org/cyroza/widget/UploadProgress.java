/*
 * A circular view whose disc fills from the bottom upward in proportion to mProgress /
 * mMaxProgress. The constructor reads colours and initial values from XML attributes and builds
 * two paints; the setters change those paints in place. onMeasure keeps the view square. onDraw
 * clips to a circle, paints a translucent background, then paints a rectangle whose top edge rises
 * as progress grows. getProgress returns the stored value, which after setProgress is the
 * complement of the value passed.
 */
package org.cyroza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.cyroza.ecmall.widget.R;

/**
 * 圆形上传进度视图，进度从底部向上填充
 */
public class UploadProgress extends View {
    private Paint mPaintProgress = null;
    private Paint mPaintBg = null;

    private int mBgColor = Color.WHITE;
    /**
     * This is 0 unless the attribute is set. Because setAlpha(255) follows setColor, the paint
     * then draws opaque black.
     */
    private int mProgressColor;


    int mProgress = 0; // 进度值
    int mMaxProgress = 100;

    private int mProgressAlpha = 255;
    /**
     * Background alpha on the 0..255 scale, so it is drawn translucent by default.
     */
    private int mBackGroundAlpha = 100;

    public UploadProgress(Context context) {
        this(context, null);
    }

    public UploadProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Uses a software layer on API 14 and later, so the circular clipPath in onDraw is
            // rendered in software.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.UploadProgress, 0,
                0);

        try {
            mProgressColor = a.getColor(R.styleable.UploadProgress_progressColor, mProgressColor);
            mBgColor = a.getColor(R.styleable.UploadProgress_progressBgColor, mBgColor);
            mProgress = a.getInt(R.styleable.UploadProgress_progress, mProgress);
            mMaxProgress = a.getInt(R.styleable.UploadProgress_maxProgress, mMaxProgress);

        } finally {
            // Recycled in finally, so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }

        mPaintProgress = new Paint();
        mPaintProgress.setAntiAlias(true);
        mPaintProgress.setStrokeWidth(1);
        mPaintProgress.setColor(mProgressColor);
        // Applied after setColor, so this alpha replaces the alpha of the chosen colour.
        mPaintProgress.setAlpha(mProgressAlpha);


        mPaintBg = new Paint();
        mPaintBg.setAntiAlias(true);
        mPaintBg.setColor(mBgColor);
        mPaintBg.setAlpha(mBackGroundAlpha);

    }


    public int getProgress() {
        return mProgress;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // The side is the smaller dimension, so the circle sits in the top-left square.
        if (width >= height) {
            width = height;
        }

        float total = width;


        // The top of the filled part: with progress 70 of 100 and a width of 200, (1 - 0.7) * 200
        // = 60, so the rectangle spans y 60 to 200, the bottom 70%.
        int progress = (int) ((1 - (mProgress * 1.0f / mMaxProgress)) * total);

        // 得到一个相应尺寸的圆
        Path p2 = new Path();
        p2.reset();
        int radius = width / 2;
        // A circle centred at (radius, radius), touching the top and left edges.
        p2.addCircle(radius, radius, radius, Path.Direction.CCW); // 创建一个圆

        // The circle is intersected with the view's clip, so both rectangles below are cut to the
        // disc.
        canvas.clipPath(p2,
                Region.Op.INTERSECT);
        // The background is drawn first so the progress rectangle paints over it.
        canvas.drawRect(0, 0, total, total, mPaintBg); // 先画背景
        canvas.drawRect(0, progress, total, total, mPaintProgress); // 再画进度条

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is measured square, using the smaller of the two spec sizes.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = width < height ? width
                : height;
        setMeasuredDimension(size, size);

    }


    public void setMaxProgress(int max) {
        // Neither mProgress is rescaled nor a redraw requested. setProgress clamps against the
        // current maximum, so set the maximum first.
        mMaxProgress = max;
    }


    public void setProgress(int progress) {
        if (progress > mMaxProgress) {
            progress = mMaxProgress;
        } else if (progress < 0) {
            progress = 0;
        }

        // The complement is stored, so the filled share is max minus the passed value: with max
        // 100, passing 30 fills 70%. Input is clamped to 0..max first.
        mProgress = mMaxProgress - progress;

        invalidate();

    }

    public void setProgressAlpha(float alpha) {
        // Maps 0..1 to 0..255, so 0.5 gives 127. The change shows on the next redraw.
        mProgressAlpha = (int) (alpha * 255);
        mPaintProgress.setAlpha(mProgressAlpha);

    }

    public void setProgressBgColor(int bgColor) {
        mBgColor = bgColor;
        mPaintBg.setColor(mBgColor);
        // setColor replaces the alpha with that of the colour, so the stored background alpha is
        // applied again.
        mPaintBg.setAlpha(mBackGroundAlpha);

    }

    public void setmBackGroundAlpha(float alpha) {
        mBackGroundAlpha = (int) (alpha * 255);
        // Like the other appearance setters, this does not invalidate.
        mPaintBg.setAlpha(mBackGroundAlpha);

    }


    public void setmProgressColor(int Color) {
        mProgressColor = Color;
        mPaintProgress.setColor(mProgressColor);
        // Reapplies the stored alpha after setColor; setprogressColor below behaves the same way.
        mPaintProgress.setAlpha(mProgressAlpha);

    }

    public void setprogressColor(int Color) {
        mProgressColor = Color;
        mPaintProgress.setColor(mProgressColor);
        mPaintProgress.setAlpha(mProgressAlpha);

    }


}
