package com.cyroza.mobile.frame.gutils.bean;

/**
 * A Wi-Fi network's ssid and bssid, stored as given without checks.
 */
public class CommonWifiInfo {
    public String ssid;
    public String bssid;

    public CommonWifiInfo(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }
}
