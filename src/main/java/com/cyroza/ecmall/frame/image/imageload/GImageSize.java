/*
 * Pixel widths that ImageLoadUtils compares against and returns when snapping widths.
 */
package com.cyroza.ecmall.frame.image.imageload;

@Deprecated
public class GImageSize {
    public static final int NO_COMPRESS = 0;
    public static final int SIZE_60 = 60;
    public static final int SIZE_360 = 360;
    public static final int SIZE_260 = 260;
}
