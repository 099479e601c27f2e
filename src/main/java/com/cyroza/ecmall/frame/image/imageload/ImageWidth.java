package com.cyroza.ecmall.frame.image.imageload;

/**
 * Share of the screen width an image is shown at; ImageLoadUtils multiplies the screen width by it.
 */
public enum ImageWidth {
    FULL(1.f),
    /**
     * On a 1080px screen, HALF gives 540px and ONE_THIRD gives 360px.
     */
    HALF(1.f / 2),
    ONE_THIRD(1.f / 3),
    ONE_QUARTER(1.f / 4);

    private final float value;

    ImageWidth(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
