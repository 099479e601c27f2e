package com.cyroza.ecmall.frame.common.anima.viewanima;

import android.view.View;

/**
 * Static setters for a view's transform properties, used to reset a view before an animation.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /**
     * Pixels from the view's left edge; rotation and scale turn around this point.
     */
    public static void setPivotX(View view, float pivotX) {
        view.setPivotX(pivotX);
    }

    public static void setPivotY(View view, float pivotY) {
        view.setPivotY(pivotY);
    }

    /**
     * Degrees, clockwise, around the pivot.
     */
    public static void setRotation(View view, float rotation) {
        view.setRotation(rotation);
    }

    public static void setRotationX(View view, float rotationX) {
        view.setRotationX(rotationX);
    }

    public static void setRotationY(View view, float rotationY) {
        view.setRotationY(rotationY);
    }

    /**
     * 1 is unscaled; scaling is about the pivot.
     */
    public static void setScaleX(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void setScaleY(View view, float scaleY) {
        view.setScaleY(scaleY);
    }

    /**
     * Pixels added to the laid-out position; layout itself does not move.
     */
    public static void setTranslationX(View view, float translationX) {
        view.setTranslationX(translationX);
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
