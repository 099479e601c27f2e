/*
 * Stand-in for the ShanYan one-key login SDK's device helpers (an internal of
 * com.chuanglan.shanyan_sdk, which no registry here serves); only the members called are here.
 * The operator is told from the MCC-MNC the telephony service reports for the SIM or the network.
 */
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * True when every permission is granted; the missing ones are logged.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.logProcess("ProcessShanYanLogger", "permission missing", permission);
                granted = false;
            }
        }
        return granted;
    }

    public static String getSimOperator(Context context) {
        return operatorOf(telephony(context).getSimOperator());
    }

    public static String getNetworkOperator(Context context) {
        return operatorOf(telephony(context).getNetworkOperator());
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String operatorOf(String mccMnc) {
        if (mccMnc == null) {
            return "Unknown_Operator";
        }
        switch (mccMnc) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return "Unknown_Operator";
        }
    }
}
