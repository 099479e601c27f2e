package com.cyroza.mobile.frame.gsecret;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cyroza.mobile.frame.gsecret";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "dressuphome";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "2.8.8-v20";
}
