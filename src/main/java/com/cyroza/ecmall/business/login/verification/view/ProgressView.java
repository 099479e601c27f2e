/*
 * Draws a horizontal bar split at a fraction of its width, with the left part filled by a diagonal
 * linear gradient and the right part by a flat background paint. The fraction comes from a styled
 * attribute at construction or from setProgress. The rectangles and gradient are built lazily in
 * onDraw from the measured size. setProgress clears them so the next draw rebuilds them.
 */
package com.cyroza.ecmall.business.login.verification.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cyroza.ecmall.login.R;

public class ProgressView extends View {
    /**
     * Multiplied directly by the width, so 0.5 on a 200px view splits the bar at x=100; nothing
     * clamps it to 0..1.
     */
    private float mProgress;
    /**
     * Null means the rectangles and gradient must be rebuilt on the next draw.
     */
    private RectF mForeRect;
    private RectF mBackRect;
    private Paint mForegroundPaint;
    private Paint mBackgroundPaint;
    private static final int DEFAULT_START_COLOR = Color.parseColor("#FF9595");
    private static final int DEFAULT_END_COLOR = Color.parseColor("#B20FD3");

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(Color.parseColor("#DDDDDD"));
        mForegroundPaint = new Paint();

        // With no attrs, as from the one-argument constructor, the default applies and progress
        // starts at 0; recycle returns the pooled TypedArray.
        TypedArray sta = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        mProgress = sta.getFloat(R.styleable.ProgressView_verification_progress, 0f);
        sta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Built here because measured size is only known after layout.
        if (null == mForeRect || null == mBackRect) {
            int wide = getMeasuredWidth();
            int hight = getMeasuredHeight();
            // Example: width 300 and progress 0.4 give a filled part from 0 to 120 and a
            // background part from 120 to 300.
            mForeRect = new RectF(0, 0, wide * mProgress, hight);
            mBackRect = new RectF(wide * mProgress, 0, wide, hight);
            // The gradient spans the whole view, not only the filled part, so the colour at the
            // split moves with progress.
            LinearGradient mLinearGradient = new LinearGradient(0, 0, wide, hight, DEFAULT_START_COLOR, DEFAULT_END_COLOR, Shader.TileMode.CLAMP);
            mForegroundPaint.setShader(mLinearGradient);
        }
        canvas.drawRect(mForeRect, mForegroundPaint);
        canvas.drawRect(mBackRect, mBackgroundPaint);
    }

    public void setProgress(float progress) {
        mProgress = progress;
        mForeRect = null;
        mBackRect = null;
        invalidate();
    }
}
