/*
 * Helpers for image loading: isWifi reports whether the active network is Wi-Fi, and lazyLoad
 * pauses or resumes the shared Fresco image pipeline according to a status code and two flags.
 */
package com.cyroza.ecmall.frame.image;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.drawee.backends.pipeline.Fresco;

public class GImageUtils {

    public static boolean isWifi(Context context) {
        boolean isWifi = false;
        // A null context, a missing ConnectivityManager or no active network all give false.
        if (context == null) {
            return isWifi;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = null;
        if (cm != null) {
            activeNetInfo = cm.getActiveNetworkInfo();
        }
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            isWifi = true;
        }
        return isWifi;
    }

    public static void lazyLoad(int status, boolean isLoadFirstWithNet, boolean isLoadSecondWithNet) {
        // Status 0 resumes a paused pipeline; 1 and 2 pause it only when their own flag is set;
        // any other value changes nothing. The isPaused checks skip calls that would not change
        // the state.
        switch (status) {
            case 0:
                if (Fresco.getImagePipeline().isPaused()) {
                    Fresco.getImagePipeline().resume();
                }
                break;
            case 1:
                if (isLoadFirstWithNet && !Fresco.getImagePipeline().isPaused()) {
                    Fresco.getImagePipeline().pause();
                }
                break;
            case 2:
                if (isLoadSecondWithNet && !Fresco.getImagePipeline().isPaused()) {
                    Fresco.getImagePipeline().pause();
                }
                break;
        }
    }
}
