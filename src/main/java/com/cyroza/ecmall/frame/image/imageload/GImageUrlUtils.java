package com.cyroza.ecmall.frame.image.imageload;

import android.content.Context;

public class GImageUrlUtils {

    private static GImageUrlUtils sInstance;
    private Context mContext;

    private GImageUrlUtils(Context context) {
        // The application context, so the static instance never holds an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls return the existing instance.
     */
    public static GImageUrlUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GImageUrlUtils(context);
        }
        return sInstance;
    }

    /**
     * Current screen width in pixels.
     */
    public int getScreenWidth() {
        // Read on each call, so it follows rotation.
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * File extension appended to image URLs that have none; the value includes the leading dot.
     */
    public enum Extension {
        JPG(".jpg");

        private final String value;

        Extension(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
