/*
 * An ImageView that scales its drawable to cover the view and keeps the bottom, horizontally
 * centred part, cropping from the top. The image matrix is recomputed in setFrame each time the
 * view is laid out.
 */
package com.cyroza.mcp.wap.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewBottomCrop extends ImageView {

    public ImageViewBottomCrop(Context context) {
        super(context);
        // MATRIX scale type is required for ImageView to draw with the matrix set in setFrame.
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewBottomCrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        //Set the matrix here.

        Drawable d = getDrawable();

        if (d == null) return super.setFrame(l, t, r, b);

        Matrix matrix = getImageMatrix();

        int mViewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int mViewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int mDrawableWidth = d.getIntrinsicWidth();
        int mDrawableHeight = d.getIntrinsicHeight();

        float mVertScaleSpec;
        // If the drawable is relatively wider than the view, it scales to the view's height,
        // otherwise to its width, so the image always covers the view.
        if (mDrawableWidth * mViewHeight > mDrawableHeight * mViewWidth) {
            mVertScaleSpec = (float) mViewHeight / (float) mDrawableHeight;
        } else {
            mVertScaleSpec = (float) mViewWidth / (float) mDrawableWidth;
        }

        // Take the bottom part of the drawable that fits the view at this scale
        float mSrcLeft = (mDrawableWidth - mViewWidth / mVertScaleSpec) / 2f;
        // E.g. a 100×300 drawable in a 100×100 view gives scale 1, srcLeft 0 and source rect (0,
        // 200, 100, 300), its bottom third. A 200×100 drawable gives source rect (50, 0, 150,
        // 100), its middle.
        float mCurrentDstRect1 [] = new float[]{mSrcLeft, mDrawableHeight - mViewHeight / mVertScaleSpec,  mDrawableWidth - mSrcLeft,  mDrawableHeight};
        float mMoveToDstRect1[] = new float[]{0, 0, mViewWidth, mViewHeight};

        // The source rect already has the view's aspect ratio, so FILL maps it onto the view
        // without distortion.
        matrix.setRectToRect(new RectF(mCurrentDstRect1[0], mCurrentDstRect1[1], mCurrentDstRect1[2], mCurrentDstRect1[3]),
                             new RectF(mMoveToDstRect1[0], mMoveToDstRect1[1], mMoveToDstRect1[2], mMoveToDstRect1[3]),
                             Matrix.ScaleToFit.FILL);
        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }
}
