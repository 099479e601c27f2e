/*
 * A SimpleDraweeView subclass whose constructors each pass their arguments straight to the
 * matching superclass constructor, adding no behavior of its own.
 */
package com.cyroza.ecmall.frame.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

/**
 * FrescoDraweeView extents SimpleDraweeView
 */
@SuppressLint("NewApi")
public class FrescoDraweeView extends SimpleDraweeView {

    public FrescoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public FrescoDraweeView(Context context) {
        super(context);
    }

    public FrescoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoDraweeView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    /**
     * Reaches the four-argument view constructor, which Android provides only from API 21; the
     * NewApi suppression on the class stops lint from flagging this call.
     */
    public FrescoDraweeView(Context context, AttributeSet attrs, int defaultStyle, int defaultStyle2) {
        super(context, attrs, defaultStyle, defaultStyle2);
    }
}
