/*
 * Opens this app's notification settings and reports whether its notifications are enabled.
 * goToNotificationSettings picks a target by device and SDK level. Devices matched by
 * checkSpecialPhone against SPECIAL_PHONE go straight to the app details page. The others try the
 * notification settings screen and fall back to app details if starting it throws. Every start
 * goes through go, which adds the new-task flag when the context is not an Activity.
 */
package com.cyroza.mcp.wap.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import org.apache.cordova.LOG;

public class NotificationUtils {

  public static final String TAG = "NotificationUtils";

  /**
   * 需要直接跳转到应用详情页的特殊机型
   */
  public static PhoneBean SPECIAL_PHONE[] = {
      new PhoneBean("xiaomi", "mi 6")
  };


  /**
   * 判断当前手机是否为特殊机型
   */
  private static boolean checkSpecialPhone() {
    // Build.MANUFACTURER is lowercased before the comparison, so the entries' type strings must be
    // lowercase to match.
    String manufacturer = android.os.Build.MANUFACTURER;
    if (TextUtils.isEmpty(manufacturer)) {
      return false;
    }
    manufacturer = manufacturer.toLowerCase();
    // Only the first entry whose type matches is consulted, since that branch returns either way.
    // An empty model matches every model; otherwise the lowercased Build.MODEL must contain the
    // entry's model.
    for (PhoneBean specialPhone : SPECIAL_PHONE) {
      if (specialPhone.type.equals(manufacturer)) {
        if (TextUtils.isEmpty(specialPhone.model)) {
          return true;//未指定型号时该厂商全部机型都匹配
        } else {
          return !TextUtils.isEmpty(android.os.Build.MODEL)
              && android.os.Build.MODEL.toLowerCase().contains(specialPhone.model);//只包含这个系列手机
        }
      }
    }
    return false;
  }

  private static void go(Context context, Intent intent) {
    // Starting an activity from a non-Activity context, such as an Application, needs
    // FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags already on the intent.
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  private static void goSettings(Context context, Intent intent) {
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // The package: URI tells the details screen which app to show.
    intent.setData(Uri.parse("package:" + context.getPackageName()));
    go(context, intent);
  }

  /**
   * 跳转到应用的消息通知设置界面
   */
  public static void goToNotificationSettings(Context context) {
    Intent intent = new Intent();
    // Matched devices skip the notification screen entirely and go to the app details page.
    if (checkSpecialPhone()) {
      goSettings(context, intent);
      return;
    }
    // On O and later the standard extras are used. A failure to start falls back to app
    // details, reusing the same intent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      try {
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
        go(context, intent);
      } catch (Exception e) {
        e.printStackTrace();
        goSettings(context, intent);
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      try {
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // Before O this path uses the plain "app_package" and "app_uid" extra keys instead of the
        // Settings constants.
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        go(context, intent);
      } catch (Exception e) {
        e.printStackTrace();
        goSettings(context, intent);
      }
    } else {
      goSettings(context, intent);
    }
  }

  /**
   * 查看是否有通知权限 不能保证所有机型可以获取到结果
   */
  public static boolean isNotificationEnabled(Context context) {
    boolean enabled = false;
    try {
      // Any exception counts as disabled, so false can mean either switched off or unknown.
      enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
    }catch (Exception e){
      e.printStackTrace();
    }
    LOG.d(TAG,"通知权限状态："+enabled);
    return enabled;
  }

  /**
   * Pairs a manufacturer type with a model fragment. type is matched with equals against the
   * lowercased manufacturer. model is matched as a substring of the lowercased model name, or left
   * empty to cover all models.
   */
  public static class PhoneBean{
    public String type;
    public String model;

    public PhoneBean(String type, String model){
      this.type = type;
      this.model = model;
    }
  }
}
