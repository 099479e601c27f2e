/*
 * Gathers device and phone details for the app: free storage, CPU core count, Android ID, IMEI,
 * IMSI, MAC address, manufacturer, model, phone number and OS release. Static helpers read storage
 * and the sysfs CPU directory directly. Instance getters work through one lazily created shared
 * object from getInstance. Most getters store their answer in a field and reuse it once it is
 * non-empty, so a null or empty result is looked up again on the next call. Telephony reads check
 * permissions first and return an empty string when the required permission is missing.
 */
package com.cyroza.mobile.frame.gutils;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public class DeviceUtil {
    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static DeviceUtil instance;
    private String androidId;
    private Context context;
    private String deviceID;
    private String TAG = "DeviceUtil";
    // 移动终端IMEI
    private String imei;
    // 移动终端IMSI
    private String imsi;
    // 移动终端型号
    private String mobileModel;
    // 移动终端制造商
    private String mobileProduct;
    private String phoneNo;
    private String systemVersion;
    // 移动终端Mac地址
    private String mac;

    private DeviceUtil(Context context) {
        // Keeps the application context, so the shared instance never holds an Activity or other
        // short-lived context.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns free bytes on external storage when it is mounted, otherwise on the internal data
     * partition.
     */
    public static long displaySdcardMemory() {
        long blockSize;
        long availableBlocks;
        boolean isSDCardExits = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (isSDCardExits) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            blockSize = sf.getBlockSize();
            availableBlocks = sf.getAvailableBlocks();
        } else {

            File rootDir = Environment.getDataDirectory();
            StatFs sf = new StatFs(rootDir.getPath());
            blockSize = sf.getBlockSize();
            availableBlocks = sf.getAvailableBlocks();
        }

        // The result is blocks times block size in long arithmetic, e.g. 1000 available blocks of
        // 4096 bytes give 4,096,000 bytes.
        return availableBlocks * blockSize;
    }

    /**
     * The context matters only on the first call, and later calls get the same object whatever
     * context they pass.
     */
    public static DeviceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUtil(context);
        }

        return instance;
    }

    /**
     * Gets the number of cores available in this device, across all processors.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     *
     * @return The number of cores, or 1 if failed to get result
     * <p>
     * Gets Cpu Cores Num
     */
    public static int getNumCores() {

        // A local filter class used only by this method to pick per-core entries out of the sysfs
        // CPU directory.
        class CpuFilter implements FileFilter {

            @Override
            public boolean accept(File pathname) {
                // Matches "cpu" followed by exactly one digit, so "cpu3" counts while "cpufreq"
                // and "cpuidle" do not.
                if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                    return true;
                } else
                    return false;
            }

        }

        // If the directory cannot be listed, listFiles returns null and the length read throws,
        // which the catch turns into 1.
        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            // Return the number of cores (virtual CPU devices)
            if (files.length == 0)
                return 1;

            return files.length;
        } catch (Exception ex) {
            // Default to return 1 core
            return 1;
        }
    }

    public static boolean isSdcardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public String getAndroidId() {
        // Queries the settings provider only while no non-empty ID is stored; a failed lookup
        // leaves the field as it was.
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return androidId;
    }

    /**
     * 获取手机imei号
     */
    public String getImei() {
        if (TextUtils.isEmpty(imei)) {
            try {
                TelephonyManager tm = (TelephonyManager) this.context.getSystemService(
                        Context.TELEPHONY_SERVICE);
                // With READ_PHONE_STATE denied this returns "" without storing it, so granting the
                // permission later lets the next call read the real value.
                if (ContextCompat.checkSelfPermission(context, permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
                imei = tm == null ? null : tm.getDeviceId();

            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, "getImei error: " + ex.getMessage());
            }
        }
        return imei;
    }

    /**
     * Turns both a null result and the "" returned on missing permission into the literal
     * "unknown".
     */
    public String getImeiUnknown() {
        String imei = getImei();
        if (TextUtils.isEmpty(imei)) {
            return "unknown";
        }
        return imei;
    }

    /**
     * 获取Mac地址
     */
    public String getMacAddress() {
        if (TextUtils.isEmpty(mac)) {
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context
                        .WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
                mac = wifiInfo == null ? null : wifiInfo.getMacAddress();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return mac;
    }

    /**
     * Reads the same telephony device ID as getImei but stores it in its own field, so the two
     * caches fill independently.
     */
    public String getMobileImei() {
        if (TextUtils.isEmpty(deviceID)) {
            try {
                // 获取唯一的设备号，手机的IMEI或模拟器的唯一的随机数；
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE);
                if (ContextCompat.checkSelfPermission(context, permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
                deviceID = telephonyManager.getDeviceId();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return deviceID;
    }

    /**
     * 获取移动终端IMSI
     */
    public String getMobileImsi() {
        // Follows the same pattern as getImei: cache check, permission check, then the subscriber
        // ID from the telephony service.
        if (TextUtils.isEmpty(imsi)) {
            try {
                TelephonyManager tm = (TelephonyManager) this.context.getSystemService(
                        Context.TELEPHONY_SERVICE);
                if (ContextCompat.checkSelfPermission(context, permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
                imsi = tm == null ? null : tm.getSubscriberId();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return imsi;
    }

    public String getMobileManufacturer() {
        // Build.MANUFACTURER is read once and then served from the field.
        if (TextUtils.isEmpty(mobileProduct)) {
            try {
                mobileProduct = Build.MANUFACTURER;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return mobileProduct;
    }

    /**
     * 获取移动终端型号
     */
    public String getMobileModel() {
        if (TextUtils.isEmpty(mobileModel)) {
            try {
                mobileModel = Build.MODEL;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return mobileModel;
    }

    public String getPhoneNum() {
        if (TextUtils.isEmpty(phoneNo)) {
            try {
                TelephonyManager telMag = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telMag != null) {
                    // Returns "" only when all three permissions are denied; if any one is
                    // granted, the line number is read.
                    if (ContextCompat.checkSelfPermission(context, permission.READ_SMS)
                            != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, permission.READ_PHONE_NUMBERS)
                                    != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, permission.READ_PHONE_STATE)
                                    != PackageManager.PERMISSION_GRANTED) {
                        return "";
                    }
                    phoneNo = telMag.getLine1Number();
                }
                // Null or empty results become "", and the catch below does the same, so this
                // method returns "" rather than null unless the early return above is taken.
                if (TextUtils.isEmpty(phoneNo)) {
                    phoneNo = "";
                }
            } catch (Exception e) {
                phoneNo = "";
            }
        }
        return phoneNo;
    }

    /**
     * Strips every space from the model name, e.g. "Pixel 7 Pro" becomes "Pixel7Pro", then trims
     * the result.
     */
    public String getPhoneTypeReplace() {
        String model = getMobileModel();
        if (model != null) {
            model = model.replace(" ", "");
        }
        return model.trim();
    }

    public String getSystemVersion() {
        // Build.VERSION.RELEASE is read once and then served from the field.
        if (TextUtils.isEmpty(systemVersion)) {
            try {
                systemVersion = Build.VERSION.RELEASE;
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, "getSystemVersion error: " + ex.getMessage());
            }
        }

        return systemVersion;
    }

    public String getMacAddress(String defaultValue) {
        String mac = getMacAddress();
        // Only null is replaced by the default, so an empty MAC string is returned as is.
        if (mac == null) {
            mac = defaultValue;
        }
        return mac;
    }

}
