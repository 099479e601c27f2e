/*
 * Gathers device, network, SIM and app attributes as strings through static methods, each of which
 * queries one platform service or system file on its own, with no shared state. Many methods fold
 * an unavailable service, an empty value or a caught failure into NO_INFO rather than throwing,
 * and yes/no checks return YES or NO. Wi-Fi values that the platform reports as packed ints are
 * turned into dotted text by long2ip. getDeviceIpAddress falls back to getLocalIpAddress when
 * Wi-Fi yields no address.
 */
package com.cyroza.ecmall.core.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cyroza.ecmall.core.app.AppConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

public class DeviceFingerprintUtils {

    /**
     * NO and YES are the string flags returned by the yes/no checks; "2", not "0", means no.
     */
    public static final String NO = "2";
    /**
     * Placeholder returned when a value cannot be read or comes back empty.
     */
    public static final String NO_INFO = "unknown";
    public static final String YES = "1";

    private static String long2ip(long l) {
        return new StringBuffer().append(String.valueOf((int) (0xFF & l))).append('.').append(String.valueOf((int) ((l >> 8) & 0xFF))).append('.').append(String.valueOf((int) ((l >> 16) & 0xFF))).append('.').append(String.valueOf((int) ((l >> 24) & 0xFF))).toString();
    }

    /**
     * Looks up the package named in AppConfig, not the package of the given context; any lookup
     * failure or empty versionName yields NO_INFO.
     */
    public static String getAppVersionName(Context context) {
        String version = NO_INFO;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(AppConfig.APP_PACKAGENAME, 0);
            version = pi.versionName;
            version = TextUtils.isEmpty(version) ? NO_INFO : version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getBroadcastAddress(Context context) {
        try {
            WifiManager my_wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = my_wifiManager.getDhcpInfo();
            if (dhcpInfo == null) {
                return NO_INFO;
            }
            int broadcast = (dhcpInfo.ipAddress & dhcpInfo.netmask) | ~dhcpInfo.netmask;
            byte[] quads = new byte[4];
            // Bytes are taken low-order first, the same byte order long2ip uses for the other DHCP
            // fields.
            for (int k = 0; k < 4; k++)
                quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
            // With no host name given, InetAddress.toString renders "/address", so removing the
            // slash leaves the bare dotted address.
            return InetAddress.getByAddress(quads).toString().replaceAll("/", "");
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return NO_INFO;
        }
    }

    /**
     * Returns the SIM's ISO country code, or NO_INFO when telephony is unavailable or the code is
     * empty.
     */
    public static String getCarrierIsoCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null)
            return NO_INFO;
        String countryCode = tm.getSimCountryIso();
        if (TextUtils.isEmpty(countryCode))
            countryCode = NO_INFO;
        return countryCode;
    }

    public static String getCarrierMobileCountryCode(Context context) {
        try {
            // Uses the country of the configuration locale rather than a telephony value; any
            // exception, including a null locale, yields NO_INFO.
            return context.getResources().getConfiguration().locale.getCountry();
        } catch (Exception e) {
            return NO_INFO;
        }
    }

    public static String getCarrierMobileNetworkCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null)
            return NO_INFO;
        String imsi = tm.getSubscriberId();
        String mnc = "";
        // The length check guarantees five characters, so substring(3, 5) cannot go out of range.
        if (TextUtils.isEmpty(imsi) || imsi.length() < 5) {
            mnc = NO_INFO;
        } else {
            // Takes the fourth and fifth characters, e.g. "12345678" gives "45".
            mnc = imsi.substring(3, 5);
        }
        return mnc;
    }

    public static String getDeviceBluetoothAddress() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return NO_INFO;
        }
        String mac;
        // The address is read only while the adapter is enabled; a disabled adapter or an empty
        // address yields NO_INFO.
        if ((mBluetoothAdapter != null) && mBluetoothAdapter.isEnabled()) {
            mac = mBluetoothAdapter.getAddress();
        } else {
            mac = null;
        }
        mac = TextUtils.isEmpty(mac) ? NO_INFO : mac;
        return mac;
    }

    /**
     * Reports only whether an adapter exists, whether or not it is turned on.
     */
    public static String getDeviceBluetoothSurpport() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If the adapter is null, then Bluetooth is not supported
        if (mBluetoothAdapter == null) {
            return NO;
        }
        return YES;
    }

    /**
     * True only for Wi-Fi, WiMAX or Ethernet networks that are connected or connecting; mobile,
     * any other type, or no active network gives false.
     */
    public static boolean getDeviceConnectNetIsWifi(Context context) {
        boolean isNetworkConnected = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info != null && info.isConnectedOrConnecting()) {
            int netType = info.getType();

            switch (netType) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_ETHERNET:
                    // 设备链接到WIFI
                    isNetworkConnected = true;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                    // 设备链接到运营商网络
                    isNetworkConnected = false;
                    break;
                case ConnectivityManager.TYPE_DUMMY:
                    break;
                default:
                    isNetworkConnected = false;
                    break;
            }
        }
        return isNetworkConnected;
    }

    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return NO_INFO;
        }
        String imei = tm.getDeviceId();
        if (TextUtils.isEmpty(imei)) {
            imei = NO_INFO;
        }
        return imei;
    }

    public static String getDeviceIpAddress(Context context) {
        String IpAddress = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // The Wi-Fi address is read only while Wi-Fi is on; otherwise IpAddress stays null and
            // the interface scan below supplies it.
            if (wifiManager.isWifiEnabled()) {
                //获取wifi
                WifiInfo winfo = wifiManager.getConnectionInfo();
                IpAddress = long2ip(winfo.getIpAddress());
            }
            if (IpAddress == null || "0.0.0.0".equals(IpAddress)) {
                IpAddress = getLocalIpAddress();
            }
        } catch (Exception ex) {
        }
        // Any exception above lands here with whatever value had been reached, and null or empty
        // becomes NO_INFO.
        IpAddress = TextUtils.isEmpty(IpAddress) ? NO_INFO : IpAddress;
        return IpAddress;
    }

    public static String getDeviceLanguage() {
        java.util.Locale.getDefault().getLanguage();
        // Returns the full locale string such as "en_US", not just the language code.
        return java.util.Locale.getDefault().toString();
    }

    public static String getDeviceMac(Context context) {
        String macSerial = null;
        String str = "";
        try {
            // Runs a shell command that prints the wlan0 address file; only its first output line
            // is kept, trimmed.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // The loop stops at the first non-null line or at end of stream, so empty output
            // leaves macSerial null and NO_INFO is returned.
            for (str = ""; str != null; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        macSerial = TextUtils.isEmpty(macSerial) ? NO_INFO : macSerial;
        return macSerial;
    }

    public static String getDeviceNetType(Context context) {
        // This marker survives when there is no active network, when the connection type is not
        // listed, and when a mobile subtype is not listed below.
        String netType = "NETWORK_TYPE__DISABLE_ATTRIBUTE__";
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info != null && info.isConnectedOrConnecting()) {
            int netWorkType = info.getType();

            switch (netWorkType) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_ETHERNET:
                    netType = "WIFI";
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    // Mobile subtypes map to generation labels, e.g. LTE gives "4G" and EDGE gives
                    // "2G".
                    int networktype = info.getSubtype();
                    switch (networktype) {
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            netType = "2G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            netType = "3G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            netType = "4G";
                            break;
                    }
                    break;
            }
        }
        return netType;
    }

    public static String getDeviceRootState() {
        String isroot = NO;
        boolean root = false;
        try {
            // Root is reported when an su binary exists in either system bin directory; an
            // exception while checking leaves root false.
            if ((!new File("/system/bin/su").exists())
                    && (!new File("/system/xbin/su").exists())) {
                root = false;
            } else {
                root = true;
            }
        } catch (Exception e) {

        }
        if (root) {
            isroot = YES;
        }
        return isroot;
    }

    public static String getDeviceSerial() {
        String serial = null;
        try {
            // From API level 26 the serial comes from Build.getSerial, earlier from the static
            // field; any exception leaves serial null, which becomes NO_INFO.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                serial = android.os.Build.getSerial();
            } else {
                serial = android.os.Build.SERIAL;
            }
        } catch (Exception e) {

        }
        serial = TextUtils.isEmpty(serial) ? NO_INFO : serial;
        return serial;
    }

    public static String getDeviceSimConutry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return NO_INFO;
        }
        String iso = tm.getSimCountryIso();
        if (TextUtils.isEmpty(iso)) {
            iso = NO_INFO;
        }
        return iso;
    }

    public static String getDeviceSimProviderName(Context context) {
        String ProvidersName = NO_INFO;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return NO_INFO;
        }
        String imsi = tm.getSubscriberId();
        if (TextUtils.isEmpty(imsi)) {
            return NO_INFO;
        }
        // Three prefix groups map to fixed provider name strings; an IMSI matching none of them
        // keeps NO_INFO.
        if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
            // 中国移动
            ProvidersName = "中国移动";
        } else if (imsi.startsWith("46001")) {
            // 中国联通
            ProvidersName = "中国联通";
        } else if (imsi.startsWith("46003")) {
            // 中国电信
            ProvidersName = "中国电信";
        }

        return ProvidersName;
    }

    public static String getDeviceSoftwareVersion(Context context) {
        String verson = android.os.Build.VERSION.RELEASE;
        verson = TextUtils.isEmpty(verson) ? NO_INFO : verson;
        return verson;
    }

    public static String getDeviceWifiGateWay(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            return long2ip(dhcpInfo.gateway);
        } catch (Exception e) {
            return NO_INFO;
        }
    }

    public static String getDeviceWifiNetMask(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            return long2ip(dhcpInfo.netmask);
        } catch (Exception e) {
            return NO_INFO;
        }
    }

    /**
     * Returns the first address, in interface enumeration order, that is neither loopback nor
     * link-local, which may be IPv6; an empty scan or a SocketException yields NO_INFO.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            BDebug.e("获取内网ip失败", ex.toString());
        }
        return NO_INFO;
    }

    /**
     * Formats epoch milliseconds in the default time zone, e.g. 0 in UTC gives "1970-01-01
     * 00:00:00"; a null argument throws when unboxed.
     */
    public static String getSystemTime(Long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String stime = sdf.format(date);
        stime = TextUtils.isEmpty(stime) ? NO_INFO : stime;
        return stime;
    }

    public static String isBluetoothConnected() {
        int flag = -1;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            flag = 2;// Device does not support Bluetooth
        } else if (!mBluetoothAdapter.isEnabled()) {
            flag = 2;// Bluetooth adapter isn't enabled
        } else {
            // Bluetooth is enabled
            // Check whether any profile is connected
            int a2dp = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);

            // bst ends as -1 only when none of A2DP, headset or health reports STATE_CONNECTED, so
            // YES means at least one of them is connected; a missing or disabled adapter gives NO.
            int bst = BluetoothProfile.STATE_CONNECTED;
            // 有已经连接的蓝牙设备
            if (a2dp == bst) {
                bst = a2dp;
            } else if (headset == bst) {
                bst = headset;
            } else if (health == bst) {
                bst = health;
            } else {// 没有连接蓝牙设备，各配置文件皆为断开
                bst = -1;
            }
            if (bst != -1) {
                flag = 1;// Bluetooth profile connection completed
            }
        }
        return flag == 1 ? YES : NO;
    }

    public static String isDebuggerConnected(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null) {
            return NO;
        }
        // Reads the debuggable flag from the application info, so the result reflects how the app
        // was built, not whether a debugger is attached now.
        boolean result = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return result ? YES : NO;
    }

    public static String isRoamingNetwork(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return NO;
        }
        // Asks telephony whether the current network is roaming; missing telephony counts as NO.
        boolean isRoaming = tm.isNetworkRoaming();
        return isRoaming ? YES : NO;
    }
}
