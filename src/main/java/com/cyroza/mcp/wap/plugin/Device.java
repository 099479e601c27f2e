/*
 * Cordova plugin that answers page script with clipboard copying, permission status and requests,
 * a device information object, and opening the phone dialer. execute dispatches on the action
 * string. Each handled branch reports through the callback context and returns true, and an
 * unknown action returns false. initialize must run first, because it stores the device identifier
 * in the static uuid field that getInfo later reads. The helper getters read Build constants,
 * package info, network interfaces and system services, and most catch failures and fall back to
 * 0, an empty string or a fixed string so getInfo can still answer.
 */
package com.cyroza.mcp.wap.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.cyroza.ecmall.gpermission.GomePermission;
import com.cyroza.ecmall.gpermission.GomePermissionListener;
import com.cyroza.ecmall.gpermission.GomePermissionSettingListener;
import com.cyroza.mcp.wap.util.GWapJsonUtils;
import com.cyroza.mcp.wap.util.GWapUtils;
import com.cyroza.mcp.wap.util.NotificationUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Device extends CordovaPlugin {
	public static final String TAG = "Device";

	public static String platform;

	/**
	 * Static, so it is shared by every Device instance; initialize fills it and getInfo reads it.
	 */
	public static String uuid;

	private static final String ANDROID_PLATFORM = "Android";
	private static final String AMAZON_PLATFORM = "amazon-fireos";
	private static final String AMAZON_DEVICE = "Amazon";

	/**
	 * 获取本地包版本號
	 *
	 * @param context
	 * @return int
	 */
	private int getLocalVersion(Context context) {
		// Stays 0 if the package lookup throws.
		int localVersion = 0;
		try {
			PackageInfo packageInfo = context.getApplicationContext()
					.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			localVersion = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localVersion;
	}

	/**
	 * 获取本地包版本號名称
	 *
	 * @param context
	 * @return String
	 */
	private String getLocalVersionName(Context context) {
		// Stays an empty string if the package lookup throws.
		String localVersion = "";
		try {
			PackageInfo packageInfo = context.getApplicationContext()
					.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			localVersion = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localVersion;
	}

	/**
	 * 获取Mac地址
	 *
	 * @return
	 */
	private String getMacFromHardware() {
		try {
			List<NetworkInterface> all = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			// Only the interface named wlan0 (case-insensitive) is read, and the first match
			// returns; if none matches, the loop ends and the fixed string at the bottom is
			// returned.
			for (NetworkInterface nif : all) {
				if (!nif.getName().equalsIgnoreCase("wlan0"))
					continue;

				byte[] macBytes = nif.getHardwareAddress();
				if (macBytes == null) {
					return "";
				}

				StringBuilder res1 = new StringBuilder();
				for (byte b : macBytes) {
					// Each byte becomes two uppercase hex digits and a colon, so six bytes give 18
					// characters, and 17 once the trailing colon is removed below.
					res1.append(String.format("%02X:", b));
				}

				// Guards an empty address array, where there is no trailing colon to delete; an
				// empty string is then returned.
				if (res1.length() > 0) {
					res1.deleteCharAt(res1.length() - 1);
				}
				return res1.toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when no interface is named wlan0 or when enumerating the interfaces throws.
		return "02:00:00:00:00:00";
	}

	/**
	 * 获取手机屏幕大小
	 *
	 * @param context
	 * @return x*y 宽度*长度
	 */
	@SuppressWarnings("deprecation")
	private String getScreen(Context context) {
		try {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			// Fills the metrics from the default display, giving width then height in pixels, e.g.
			// "1080x1920"; any exception yields an empty string.
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			int w = metrics.widthPixels;
			int h = metrics.heightPixels;
			return w + "x" + h;
		} catch (Exception e) {

		}

		return "";
	}

	/**
	 * 获取手机系统首选语言
	 *
	 * @return
	 */
	private String getlang() {

		try {
			// API 24 and later read the first entry of the user's locale list; older versions use
			// the default Locale. Any exception yields an empty string.
			if (Build.VERSION.SDK_INT >= 24) {
				return LocaleList.getDefault().get(0).getLanguage();
			} else {
				return Locale.getDefault().getLanguage();
			}
		} catch (Exception e) {

			return "";
		}
	}

	/**
	 * action: copyToClipboard(String:content) //content为需要拷贝的字符串内容 result：status(int:
	 * operation result) //0表示成功
	 */
	@Override
	public boolean execute(String action, JSONArray args,
						   final CallbackContext callbackContext) {

		if ("copyToClipboard".equals(action)) {
			// optString gives an empty string when there is no first argument, so an empty string
			// is copied. Status "0" is reported after the copy call regardless of its outcome.
			String strContent = args.optString(0);
			GWapUtils.copyStringToClipboard(cordova.getActivity(), strContent);
			callbackContext.successJsonString(GWapJsonUtils.stringToJson("status",
					"0"));
			return true;
		} else if ("getAuthorizationStatus".equals(action)) {
			JSONObject jsonObject = args.optJSONObject(0);
			// The requested name goes through stringToLower before matching, so the comparisons
			// below use that form.
			String permissionName = GWapUtils.stringToLower(jsonObject
					.optString("name"));
			String authorizedStatus = "unAuthorized";
			// Notifications are checked through NotificationUtils rather than a runtime
			// permission; the status becomes authorized only when notifications are reported as
			// enabled.
			if("notification".equals(permissionName)){
				if(NotificationUtils.isNotificationEnabled(cordova.getActivity())){
					authorizedStatus = "authorized";
				}
				callbackContext.successJsonString(GWapJsonUtils.stringToJson("status", authorizedStatus));
			} else {
				// Other names are mapped to a permission string, and an empty mapping answers
				// "failed".
				String permission = GWapUtils.getPermissionItem(permissionName);
				if(TextUtils.isEmpty(permission)){
					callbackContext.successJsonString(GWapJsonUtils.stringToJson("status", "failed"));
				} else {
					// The permission counts as unAuthorized when it appears in the list returned
					// by requestPermission, and as authorized otherwise.
					if (GomePermission.requestPermission(cordova.getActivity(), new String[]{permission}).contains(permission)) {
						authorizedStatus = "unAuthorized";
					} else {
						authorizedStatus = "authorized";
					}
					callbackContext.successJsonString(GWapJsonUtils.stringToJson("status", authorizedStatus));
				}
			}
			return true;
		} else if ("requestAuthorization".equals(action)) {
			JSONObject jsonObject = args.optJSONObject(0);
			String permissionName = GWapUtils.stringToLower(jsonObject
					.optString("name"));
			if("notification".equals(permissionName)){
				// For notifications the user is sent to the settings screen, and goSetting is
				// reported at once without waiting for the user's choice.
				NotificationUtils.goToNotificationSettings(cordova.getActivity());
				callbackContext.successJsonString(GWapJsonUtils.stringToJson("status", "goSetting"));
			} else {
				String permission = GWapUtils.getPermissionItem(permissionName);
				if(TextUtils.isEmpty(permission)){
					callbackContext.successJsonString(GWapJsonUtils.stringToJson("status", "authorizedFailed"));
				} else {
					// The reply comes asynchronously. The first listener answers authorizedSuc or
					// authorizedFailed from grantResult[0], since only one permission is
					// requested. The setting listener answers goSetting.
					checkPermissions(new GomePermissionListener() {
						@Override
						public void onGomePermission(String[] permissions, int[] grantResult) {
							boolean isOk = (grantResult[0] == PackageManager.PERMISSION_GRANTED);
							String msg = (isOk ? "authorizedSuc" : "authorizedFailed");
							callbackContext.successJsonString(GWapJsonUtils.stringToJson("status", msg));
						}
					}, new GomePermissionSettingListener() {
						@Override
						public void onGomePermissionSetting() {
							callbackContext.successJsonString(GWapJsonUtils.stringToJson("status", "goSetting"));
						}
					}, true, true, true, permission);
				}
			}
			return true;
		}

		if (action.equals("getInfo")) {
			// uuid comes from the static field set in initialize, and the other values are read
			// again on each call. If a JSONException stops the filling, success is still sent with
			// whatever keys were already added.
			JSONObject r = new JSONObject();
			try {
				r.put("uuid", this.uuid);
				r.put("version", this.getOSVersion());
				r.put("platform", this.getPlatform());
				r.put("model", this.getModel());
				r.put("manufacturer", this.getManufacturer());

				r.put("mac", this.getMacFromHardware());
				r.put("imei", this.getIMEI(cordova.getActivity()));
				r.put("screen", this.getScreen(cordova.getActivity()));
				r.put("brand", getBrand());
				r.put("lang", getlang());

			} catch (JSONException e) {
				e.printStackTrace();
			}
			callbackContext.success(r);
			return true;

		} else if (action.equals("call")) {

			String phoneNumber = args.optString(0);
			try {
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call. If starting the activity throws, the exception is only printed and no
				// callback is sent, though true is still returned.
				Uri uri = Uri.parse("tel:" + phoneNumber);
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				cordova.getActivity().startActivity(intent);
				callbackContext.successJsonString(GWapJsonUtils.stringToJson(
						"result", "0"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			return true;
		}

		// Returning false lets Cordova report the action as not handled.
		return false;
	}

	/**
	 * Get the OS name.
	 * 
	 * @return
	 */
	public String getPlatform() {
		String platform;
		// Devices whose manufacturer is exactly Amazon report amazon-fireos, and all others report
		// Android.
		if (isAmazonDevice()) {
			platform = AMAZON_PLATFORM;
		} else {
			platform = ANDROID_PLATFORM;
		}
		return platform;
	}

	/**
	 * Get the device's Universally Unique Identifier (UUID).
	 * 
	 * @return
	 */
	public String getUuid() {
		// Reads ANDROID_ID from the secure settings through the activity's content resolver, so
		// cordova must already be set.
		String uuid = Settings.Secure.getString(cordova.getActivity()
				.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		return uuid;
	}

	public String getBrand() {

		return Build.BRAND;
	}

	public String getIMEI(Context context) {

		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(context.TELEPHONY_SERVICE);
			// A null device id maps to an empty string, and so does any exception, e.g. a
			// SecurityException when the phone-state permission is not granted.
			String imei = tm.getDeviceId();
			if (null != imei)
				return imei;
			return "";
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";

	}

	public String getModel() {
		String model = Build.MODEL;
		return model;
	}

	public String getProductName() {
		String productname = Build.PRODUCT;
		return productname;
	}

	public String getManufacturer() {
		String manufacturer = Build.MANUFACTURER;
		return manufacturer;
	}

	/**
	 * 获取手机系统版本号
	 * 
	 * @return
	 */
	public String getOSVersion() {
		String osversion = Build.VERSION.RELEASE;
		return osversion;
	}

	public String getSDKVersion() {
		String sdkversion = Build.VERSION.SDK;
		return sdkversion;
	}

	public String getTimeZoneID() {
		TimeZone tz = TimeZone.getDefault();
		return (tz.getID());
	}

	/**
	 * Function to check if the device is manufactured by Amazon
	 * 
	 * @return
	 */
	public boolean isAmazonDevice() {
		// Exact, case-sensitive comparison with AMAZON_DEVICE.
		if (Build.MANUFACTURER.equals(AMAZON_DEVICE)) {
			return true;
		}
		return false;
	}

	/**
	 * @param cordova
	 *            The Cordova interface of the main Activity.
	 */
	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		// super.initialize sets cordova first, which getUuid needs; the result is stored in the
		// static uuid field.
		super.initialize(cordova, webView);
		this.uuid = getUuid();
	}
}
