/*
 * Stand-in for China Unicom's one-key auth SDK's tools (com.sdk.base.api), which no registry here
 * serves; only the member called.
 */
package com.sdk.base.api;

import android.content.Context;

public final class ToolUtils {
    private ToolUtils() {
    }

    /**
     * The stand-in keeps no cached access code, so there is nothing to clear.
     */
    public static void clearCache(Context context) {
    }
}
