package app.push.bridge.util;

import android.os.Build;

/**
 * Which vendor's push the phone has, from its maker and brand; getPhonePlatform answers the
 * number of the matching check: 1 OPPO, 2 Huawei, 3 Meizu, 4 vivo, 5 Xiaomi (the order the push
 * channel lists them), 0 none.
 */
public class PlatformChecks {

    public static boolean isPlatformOne() {
        return is("oppo", "realme", "oneplus");
    }

    public static boolean isPlatformTwo() {
        return is("huawei", "honor");
    }

    public static boolean isPlatformThree() {
        return is("meizu");
    }

    public static boolean isPlatformFour() {
        return is("vivo", "iqoo");
    }

    public static boolean isPlatformFive() {
        return is("xiaomi", "redmi");
    }

    private static boolean is(String... makers) {
        for (String maker : makers) {
            if (maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }
}
