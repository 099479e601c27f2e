/*
 * Width-over-height ratios that set the crop size in resized image URLs.
 */
package com.cyroza.ecmall.frame.image.imageload;

public enum  AspectRatio {
    RATIO_71_35(71.f / 35),
    RATIO_25_6(25.f / 6),
    RATIO_16_9(16.f / 9),
    RATIO_1_1(1.f / 1),
    RATIO_3_4(3.f / 4),
    RATIO_5_2(5.f / 2),
    UNSPECIFIED(0.f),

    /**
     * Negative values are only markers: getUrl swaps in fixed pixel sizes for these three.
     */
    RATIO_78_244(-1),
    RATIO_244_78(-2),
    RATIO_78_78(-3);

    private final float value;

    AspectRatio(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
