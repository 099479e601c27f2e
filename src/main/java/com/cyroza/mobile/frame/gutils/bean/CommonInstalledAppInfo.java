package com.cyroza.mobile.frame.gutils.bean;

/**
 * An app's display label and package name, stored as given; either may be null.
 */
public class CommonInstalledAppInfo {
    public String label;
    public String packageName;

    public CommonInstalledAppInfo(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }
}
