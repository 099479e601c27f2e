/*
 * Uploads a device fingerprint. builder() gathers location, network, carrier, Bluetooth, build,
 * debugger and root attributes into one JSON object, DES-encrypts its text, hashes a fixed prefix
 * plus the same plaintext with SHA-1, and wraps both with the app version and package name as the
 * request body. Replies parse into DeviceInfoResponse. Outside debug builds isForceHttps returns
 * true so BaseHttpsTask can upgrade the URL; in debug builds getUrl returns it untouched.
 */
package com.cyroza.ecmall.core.task;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyroza.ecmall.core.app.AppConfig;
import com.cyroza.ecmall.core.app.AppConstants;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.task.response.DeviceInfoResponse;
import com.cyroza.ecmall.core.util.DeviceFingerprintUtils;
import com.cyroza.mobile.frame.gutils.crypto.DESUtils;
import com.cyroza.mobile.frame.gutils.crypto.HashUtils;

/**
 * Description 上报设备信息
 */
public class DeviceInfoTask extends BaseHttpsTask<DeviceInfoResponse> {

    /**
     * Hides the inherited mContext; the constructor gives it the same context the superclass
     * receives, and builder() reads this field.
     */
    public Context mContext;

    public DeviceInfoTask(Context mContext, boolean isShowProgress) {
        super(mContext, isShowProgress);
        this.mContext = mContext;
    }

    @Override
    public String builder() {
        JSONObject infoJson = new JSONObject();
        // Concatenating with an empty string turns the stored coordinate into text.
        String longitude = GlobalConfig.getInstance().log + "";
        String latitude = GlobalConfig.getInstance().lat + "";
        infoJson.put("latitude", TextUtils.isEmpty(latitude) ? "unknown" : latitude);
        infoJson.put("longitude", TextUtils.isEmpty(longitude) ? "unknown" : longitude);
        infoJson.put("netmask", DeviceFingerprintUtils.getDeviceWifiNetMask(mContext));
        infoJson.put("broadcast", DeviceFingerprintUtils.getBroadcastAddress(mContext));
        infoJson.put("gateway", DeviceFingerprintUtils.getDeviceWifiGateWay(mContext));
        // connected is 1 on Wi-Fi and 2 otherwise.
        infoJson.put("connected", DeviceFingerprintUtils.getDeviceConnectNetIsWifi(mContext) ? "1" : "2");
        infoJson.put("mac", DeviceFingerprintUtils.getDeviceMac(mContext));
        infoJson.put("bluetoothMacAddress", DeviceFingerprintUtils.getDeviceBluetoothAddress());
        infoJson.put("supported", DeviceFingerprintUtils.getDeviceBluetoothSurpport());//布尔
        infoJson.put("bluetoothConnected", DeviceFingerprintUtils.isBluetoothConnected());//布尔
        infoJson.put("carrierName", DeviceFingerprintUtils.getDeviceSimProviderName(mContext));
        infoJson.put("isRoamingNetwork", DeviceFingerprintUtils.isRoamingNetwork(mContext));//布尔
        infoJson.put("carrierIsoCountryCode", DeviceFingerprintUtils.getCarrierIsoCountryCode(mContext));
        infoJson.put("networkType", DeviceFingerprintUtils.getDeviceNetType(mContext));
        infoJson.put("simOperatorName", DeviceFingerprintUtils.getDeviceSimProviderName(mContext));
        infoJson.put("carrierMobileCountryCode", DeviceFingerprintUtils.getCarrierMobileCountryCode(mContext));
        infoJson.put("carrierMobileNetworkCode", DeviceFingerprintUtils.getCarrierMobileNetworkCode(mContext));
        infoJson.put("simIsoCountryCode", DeviceFingerprintUtils.getDeviceSimConutry(mContext));
        infoJson.put("deviceId", DeviceFingerprintUtils.getDeviceId(mContext));
        infoJson.put("deviceSoftwareVersion", DeviceFingerprintUtils.getDeviceSoftwareVersion(mContext));
        // A Build field falls back to unknown when it is null or empty; the same pattern repeats
        // for the other Build values below.
        infoJson.put("phoneManufacturer", TextUtils.isEmpty(Build.MANUFACTURER) ? "unknown" : Build.MANUFACTURER);
        infoJson.put("brand", TextUtils.isEmpty(Build.BRAND) ? "unknown" : Build.BRAND);
        infoJson.put("phoneType", TextUtils.isEmpty(Build.MODEL) ? "unknown" : Build.MODEL);
        infoJson.put("board", TextUtils.isEmpty(Build.BOARD) ? "unknown" : Build.BOARD);
        infoJson.put("bootLoader", TextUtils.isEmpty(Build.BOOTLOADER) ? "unknown" : Build.BOOTLOADER);
        infoJson.put("fingerPrint", TextUtils.isEmpty(Build.FINGERPRINT) ? "unknown" : Build.FINGERPRINT);
        infoJson.put("serial", DeviceFingerprintUtils.getDeviceSerial());
        infoJson.put("hardware", TextUtils.isEmpty(Build.HARDWARE) ? "unknown" : Build.HARDWARE);
        infoJson.put("radio", TextUtils.isEmpty(Build.RADIO) ? "unknown" : Build.RADIO);
        infoJson.put("debuggerConnected", DeviceFingerprintUtils.isDebuggerConnected(mContext));//布尔
        infoJson.put("locale", DeviceFingerprintUtils.getDeviceLanguage());
        // Taken from the current clock each time builder() runs.
        infoJson.put("time", DeviceFingerprintUtils.getSystemTime(System.currentTimeMillis()));
        infoJson.put("internalIp", DeviceFingerprintUtils.getLocalIpAddress());
        infoJson.put("outerIp", DeviceFingerprintUtils.getDeviceIpAddress(mContext));
        infoJson.put("appVersion", DeviceFingerprintUtils.getAppVersionName(mContext));
        infoJson.put("platform", "android");
        infoJson.put("root", DeviceFingerprintUtils.getDeviceRootState());
        // The outer body holds four keys: attr is the DES ciphertext of the attribute JSON under a
        // fixed key, sha1 covers a fixed prefix followed by the plaintext JSON rather than the
        // ciphertext, then the app version and package name.
        JSONObject finalJson = new JSONObject();
        // If a step throws, the trace is printed and whatever was already put is still returned;
        // e.g. a failure in encryptDES leaves the body as {}.
        try {
            finalJson.put("attr", DESUtils.encryptDES(infoJson.toJSONString(), "DES_KEY_PLACEHOLDER"));
            finalJson.put("sha1", HashUtils.sha1("SIGN_SALT_PLACEHOLDER" + infoJson.toJSONString()));
            finalJson.put("version", DeviceFingerprintUtils.getAppVersionName(mContext));
            finalJson.put("appid",mContext.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalJson.toJSONString();
    }

    /**
     * Empty and with no super call, so neither the no-network toast nor the parent handling runs
     * for this task.
     */
    @Override
    public void noNetError() {
    }

    @Override
    public void onPost(boolean success, DeviceInfoResponse result, String failReason) {
        super.onPost(success, result, failReason);
    }

    @Override
    public Class<DeviceInfoResponse> getTClass() {
        return DeviceInfoResponse.class;
    }

    /**
     * Forces the upgrade in BaseHttpsTask whenever AppConfig.DEBUG is false, still subject to that
     * class's framework debug-flag conditions.
     */
    @Override
    public boolean isForceHttps() {
        return !AppConfig.DEBUG;
    }


    @Override
    protected String getUrl(String serverUrl) {
        // Debug builds bypass BaseHttpsTask, so isSupportedHttps is left untouched and the URL
        // keeps its scheme.
        return AppConfig.DEBUG ? serverUrl : super.getUrl(serverUrl);
    }

    @Override
    public String getServerUrl() {
        return AppConstants.URL_DEVICE_FINGERPRINT_URL;
    }

}
