/*
 * Holds one process-wide text value that GomePermissionUtil passes first into its permission
 * message. The value keeps a fixed default until config replaces it from a Builder.
 */
package com.cyroza.ecmall.gpermission.config;

import android.content.Context;

public class GomePermissionConfigManager {
    private static volatile GomePermissionConfigManager mInstance;
    private Context mContext;
    private String mToastStr = "示例商城";

    private GomePermissionConfigManager(Context context) {
        mContext = context;
    }

    /**
     * The context from the first call is the one kept; later calls return the same instance and
     * ignore their argument.
     */
    public static GomePermissionConfigManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (GomePermissionConfigManager.class) {
                if (mInstance == null) {
                    synchronized (GomePermissionConfigManager.class) {
                        mInstance = new GomePermissionConfigManager(context);
                    }
                }
            }
        }
        return mInstance;
    }

    public void config(Builder builder) {
        // The value is copied as is, so a Builder that never called setToastStr replaces the
        // default with null.
        this.mToastStr = builder.mToastStr;
    }

    public String getToastStr() {
        return mToastStr;
    }

    public static class Builder {
        private String mToastStr;

        public Builder setToastStr(String name) {
            mToastStr = name;
            return this;
        }
    }
}
