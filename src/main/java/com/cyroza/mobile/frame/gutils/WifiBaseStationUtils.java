/*
 * Collects facts about the device for callers through static helpers: the serving cell id, the
 * SSID and BSSID of the connected Wi-Fi, nearby access points from the last scan, and installed
 * applications. Each public method first returns its fallback for a null context, then checks that
 * fine or coarse location permission is granted wherever location-backed data is read (the Wi-Fi
 * list methods skip this check below API 23). Exceptions are caught and turned into fallbacks:
 * null for lists, an empty string for Wi-Fi names, -1 for the cell id. Both scan helpers remove
 * duplicates with the same rule: the first result for each SSID and capabilities pair is kept.
 */
package com.cyroza.mobile.frame.gutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.cyroza.mobile.frame.gutils.bean.CommonInstalledAppInfo;
import com.cyroza.mobile.frame.gutils.bean.CommonWifiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiBaseStationUtils {

    /**
     * Returns the GSM cell id or the CDMA base station id of the current cell location.
     * checkSelfPermission returns 0 when a permission is granted, so the method gives up with -1
     * only when both location permissions are denied.
     */
    public static int getCarrierCellId(Context paramContext) {
        if(paramContext == null)return -1;
        try {
            if(ContextCompat.checkSelfPermission(paramContext, "android.permission.ACCESS_FINE_LOCATION") != 0 &&
                    ContextCompat.checkSelfPermission(paramContext, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                return -1;
            } else {
                // A null or other type of cell location fails both instanceof tests and falls
                // through to -1, and a missing telephony service makes this call throw, which the
                // catch also turns into -1.
                CellLocation cellLocation = ((TelephonyManager)paramContext.getSystemService("phone")).getCellLocation();
                if(cellLocation instanceof GsmCellLocation) {
                    return ((GsmCellLocation)cellLocation).getCid();
                }else if(cellLocation instanceof CdmaCellLocation) {
                    return ((CdmaCellLocation)cellLocation).getBaseStationId();
                }else {
                    return -1;
                }
            }
        } catch(Exception localException) {
            return -1;
        }
    }

    /**
     * Keeps only apps that are neither system apps nor updated system apps, paired as label and
     * package name. An empty package list gives null, but a list holding only system apps gives an
     * empty list, so callers must handle both results.
     */
    public static List<CommonInstalledAppInfo> getCommonInstalledAppList(Context paramContext) {
        if(paramContext == null)return null;
        try {
            PackageManager packageManager = paramContext.getPackageManager();
            if(packageManager == null)return null;
            List<ApplicationInfo> list = packageManager.getInstalledApplications(0);
            List<CommonInstalledAppInfo> commonInstalledAppList = new ArrayList<CommonInstalledAppInfo>();
            if(list != null && list.size() > 0) {
                for(ApplicationInfo applicationInfo : list) {
                    if(applicationInfo != null) {
                        if(isUserApp(applicationInfo)) {
                            // loadLabel resolves the display label through the package manager; if
                            // it throws for one app, the catch returns null for the whole list.
                            commonInstalledAppList.add(new CommonInstalledAppInfo(applicationInfo.loadLabel(packageManager).toString(),applicationInfo.packageName));
                        }
                    }
                }
                return commonInstalledAppList;
            }else {
                return null;
            }
        } catch(Exception localException) {
            return null;
        }
    }


    public static List<CommonWifiInfo> getCommonWifiList(Context paramContext) {
        if(paramContext == null)return null;
        // Below API 23 there are no runtime permissions to check, so the scan runs directly.
        if(Build.VERSION.SDK_INT < 23) {
            return scanCommonWifiList(paramContext);
        }
        // Either location permission is enough; null without scanning happens only when both are
        // denied.
        if(ContextCompat.checkSelfPermission(paramContext, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            if(ContextCompat.checkSelfPermission(paramContext, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                return null;
            }else {
                return  scanCommonWifiList(paramContext);
            }
        }
        return scanCommonWifiList(paramContext);
    }

    /**
     * Gives an empty string when the context is null, both location permissions are denied, Wi-Fi
     * is off, the service or connection info is missing, or a call throws; otherwise the value
     * from getBSSID is returned as it comes.
     */
    public static String getConnectedWifiMacAddressBSSID(Context paramContext) {
        if(paramContext == null)return "";
        try {
            if(!hasLocationPermission(paramContext))return "";
            WifiManager wifiManager = (WifiManager)paramContext.getApplicationContext().getSystemService("wifi");
            if(wifiManager != null) {
                if(!wifiManager.isWifiEnabled()) {
                    return "";
                }else {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if(wifiInfo != null) {
                        return wifiInfo.getBSSID();
                    }
                }
            }
        } catch(Exception localException) {
        }
        return "";
    }

    /**
     * Uses the same fallbacks as the BSSID method, then strips quotes from the name before
     * returning it.
     */
    public static String getConnectedWifiMacAddressSSID(Context paramContext) {
        if(paramContext == null)return "";
        try {
            if(!hasLocationPermission(paramContext))return "";
            String  wifiInfoName = "";
            WifiManager wifiManager = (WifiManager)paramContext.getApplicationContext().getSystemService("wifi");
            if(wifiManager != null) {
                if(!wifiManager.isWifiEnabled()) {
                    return "";
                }else {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if(wifiInfo != null) {
                        wifiInfoName = wifiInfo.getSSID();
                    }
                }
            }
            //处理SSID中可能添加了双引号的情况
            if(!TextUtils.isEmpty(wifiInfoName) && wifiInfoName.contains("\"")) {
                wifiInfoName = wifiInfoName.replaceAll("\"", "");
            }
            return wifiInfoName;
        } catch(Exception localException) {
            return "";
        }
    }

    /**
     * 获取已安装应用
     */
    public static List<ApplicationInfo> getInstalledAppList(Context paramContext) {
        if(paramContext == null)return null;
        try {
            PackageManager packageManager = paramContext.getPackageManager();
            if(packageManager == null)return null;
            // Flags of 0 ask for no extra metadata, and unlike getCommonInstalledAppList this
            // keeps system apps and returns the list as the package manager gives it.
            return packageManager.getInstalledApplications(0);
        }catch(Exception localException) {
            return null;
        }
    }

    /**
     * Uses the same permission gate as getCommonWifiList but returns the deduplicated ScanResult
     * objects themselves, with no cap on how many.
     */
    public static List<ScanResult> getWifiList(Context paramContext) {
        if(paramContext == null)return null;
        if(Build.VERSION.SDK_INT < 23) {
            return scanWifiList(paramContext);
        }
        if(ContextCompat.checkSelfPermission(paramContext, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            if(ContextCompat.checkSelfPermission(paramContext, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                return null;
            }else {
                return  scanWifiList(paramContext);
            }
        }
        return scanWifiList(paramContext);
    }

    /**
     * True when either location permission is granted; false if both are denied or the check
     * throws.
     */
    private static Boolean hasLocationPermission(Context paramContext) {
        try {
            if(ContextCompat.checkSelfPermission(paramContext, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                if(ContextCompat.checkSelfPermission(paramContext, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    return false;
                }else {
                    return true;
                }
            } else {
                return true;
            }
        } catch(Exception localException) {
            return false;
        }
    }

    private static boolean isSystemApp(ApplicationInfo paramApplicationInfo) {
        return (paramApplicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private static boolean isSystemUpdateApp(ApplicationInfo paramApplicationInfo) {
        return (paramApplicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /**
     * An app counts as a user app only when neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP is
     * set, so a preinstalled app that has been updated is still excluded.
     */
    private static boolean isUserApp(ApplicationInfo paramApplicationInfo) {
        return (!isSystemApp(paramApplicationInfo) && !isSystemUpdateApp(paramApplicationInfo));
    }

    /**
     * getScanResults returns the results of the most recent scan without starting a new one. Null
     * comes back when there are no results or any call throws, including when the Wi-Fi service is
     * missing.
     */
    private static List<CommonWifiInfo> scanCommonWifiList(Context paramContext) {
        try {
            WifiManager wifiManager = (WifiManager)paramContext.getApplicationContext().getSystemService("wifi");
            List<ScanResult> scanResultList = wifiManager.getScanResults();
            List<CommonWifiInfo> commonWifiInfoList = new ArrayList<CommonWifiInfo>();
            if(scanResultList != null && scanResultList.size() > 0) {
                Map<String, Integer> wifiMap = new HashMap<String, Integer>();
                int length = scanResultList.size();
                // Only the first 20 results are examined, so a unique network that appears later
                // in the scan list is dropped.
                if(length > 20)length = 20;
                for(int i = 0; i < length; i++) {
                    ScanResult scanResult = scanResultList.get(i);
                    // Results with an empty SSID are skipped, so they never reach the key map or
                    // the output.
                    if(!scanResult.SSID.isEmpty()) {
                        // Networks are deduplicated by SSID plus capabilities: two access points
                        // named Office that both report [WPA2-PSK-CCMP][ESS] keep only the first
                        // one's BSSID, while an Office with different capabilities is kept as a
                        // separate entry.
                        String key = scanResult.SSID +" "+scanResult.capabilities;
                        if(!wifiMap.containsKey(key)) {
                            wifiMap.put(key,i);
                            commonWifiInfoList.add(new CommonWifiInfo(scanResult.SSID,scanResult.BSSID));
                        }
                    }
                }
                return commonWifiInfoList;
            }else {
                return null;
            }
        } catch(Exception localException) {
            return null;
        }
    }

    /**
     * Uses the same dedup as scanCommonWifiList but walks every result and returns the original
     * ScanResult objects.
     */
    private static List<ScanResult> scanWifiList(Context paramContext) {
        try {
            // 扫描附近Wifi列表
            WifiManager wifiManager = (WifiManager)paramContext.getApplicationContext().getSystemService("wifi");
            List<ScanResult> scanResultList = wifiManager.getScanResults();
            List<ScanResult> wifiList = new ArrayList<ScanResult>();
            if(scanResultList != null && scanResultList.size() > 0) {
                Map<String, Integer> wifiMap = new HashMap<String, Integer>();
                for(int i = 0; i < scanResultList.size(); i++) {
                    ScanResult localScanResult = scanResultList.get(i);
                    if(!localScanResult.SSID.isEmpty()) {
                        String key = localScanResult.SSID+" "+localScanResult.capabilities;
                        if(!wifiMap.containsKey(key)) {
                            wifiMap.put(key,i);
                            wifiList.add(localScanResult);
                        }
                    }
                }
                return wifiList;
            } else {
                return null;
            }
        } catch(Exception localException) {
            return null;
        }
    }

}
