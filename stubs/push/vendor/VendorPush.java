/*
 * Shared by the vendor push SDK stand-ins (Huawei, Meizu, OPPO, vivo): which maker built the
 * phone, a fresh push id, and the app's manifest meta-data the SDKs read their settings from.
 */
package push.vendor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.Arrays;
import java.util.UUID;

public final class VendorPush {
    private VendorPush() {
    }

    /** Whether the phone's manufacturer, in lower case, is one of makers. */
    public static boolean madeBy(String... makers) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return Arrays.asList(makers).contains(maker);
    }

    /** A random id of 32 hex digits. */
    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The application's meta-data from its manifest, or null when it has none. */
    public static Bundle metaData(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
    }
}
