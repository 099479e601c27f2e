/*
 * Flutter plugin that opens a payment cashier activity and returns its outcome to Dart, with small
 * helpers for WeChat registration, SDK info and environment switching. Calls arrive on the
 * a_gm_pay method channel. gotoPay launches the cashier with request code 100 and stores the Dart
 * result, and onActivityResult answers that stored result when the same code comes back. The
 * current activity is set on attach and reattach, so registerWx and gotoPay need the plugin to be
 * attached to an activity first.
 */
package app.elvitec;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.elvitec.business.cashiersdk.activity.GCashierActivity;
import com.elvitec.business.cashiersdk.util.EnvUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ElviTecPlugin implements ActivityAware, FlutterPlugin,
    MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener {

  /**
   * Static, so it is shared by every plugin instance and holds whichever activity was attached
   * last.
   */
  private static Activity activity;

  private MethodChannel methodChannel;

  private EventChannel eventChannel;
  private EventChannel.EventSink eventSink;

  /**
   * Holds the Dart result of the latest gotoPay. A second gotoPay before the cashier returns
   * replaces it, and only the newer call gets an answer.
   */
  MethodChannel.Result pendingResult;


  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

    Log.d("ElviTecPlugin",
        "从收银台返回：" + "requestCode:" + requestCode + "resultCode:" + resultCode + "data:" + data);

    // 100 matches the request code used in startPayment; results with other request codes are left
    // for other listeners.
    if (requestCode == 100) {
      final Map<String, String> result = new HashMap<>();
      // The result code is sent as its decimal text, e.g. -1 becomes "-1".
      result.put("resCode", String.valueOf(resultCode));
      result.put("resDesc", null);

      // Only answered when a gotoPay is pending; the result is cleared once answered.
      if (pendingResult != null) {
        pendingResult.success(new JSONObject(result).toString());
        pendingResult = null;
      }

    }


    // Returning false lets other registered listeners see the same activity result.
    return false;
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    activity = binding.getActivity();
    binding.addActivityResultListener(this);
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {

  }

  @Override
  public void onReattachedToActivityForConfigChanges(
      @NonNull ActivityPluginBinding binding) {
    activity = binding.getActivity();
    binding.addActivityResultListener(this);
  }

  @Override
  public void onDetachedFromActivity() {

  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "a_gm_pay");
    methodChannel.setMethodCallHandler(this);

    // A second channel whose sink is kept only while Dart is subscribed to it.
    eventChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(),
        "elvitec_flutter_plugin_event_channel");
    eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
      @Override
      public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
      }

      @Override
      public void onCancel(Object arguments) {
        eventSink = null;
      }
    });
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    methodChannel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    switch (call.method) {
      case "getPlatformVersion": {
        result.success("Android " + android.os.Build.VERSION.RELEASE);
        break;
      }

      case "gotoPay": {
        //跳转收银台，跳转后记得保存result在全局变量中
        startPayment((Map<String, Object>) call.arguments);
        // Stored after the launch so that onActivityResult can answer it later; no reply is sent
        // from here.
        pendingResult = result;
        break;
      }

      case "registerWx": {
        // The same appId argument both creates the API object and is registered with it; the
        // boolean from registerApp goes back to Dart.
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(),
            (String) call.argument("appId"));
        boolean success = api.registerApp((String) call.argument("appId"));
        result.success(success);
        break;
      }

      case "getSDKInfo": {
        Map<String, String> sdkInfo = new HashMap<>();
        sdkInfo.put("sdk_version", "1.0.13");
        result.success(sdkInfo);
        break;
      }

      case "enableRelease": {
        /**
         * 支付SDK的环境  true表示正式环境，false表示测试环境
         */
        Object arg = call.argument("release");

        boolean isRelease = false;

        // e.g. release true leads to switchUrl(0), while false or a missing argument leads to
        // switchUrl(1).
        if (arg instanceof Boolean) {
          isRelease = (boolean) arg;
        }

        // Arguments other than Boolean fall back to the test environment.
        EnvUtil.switchUrl(isRelease ? 0 : 1);
        result.success(null);
        break;
      }

      default:
        // Any other method name is reported to Dart as not implemented.
        result.notImplemented();
    }
  }

  /**
   * Passes the gotoPay arguments to the cashier as two extras: the WeChat app id on its own, and
   * the rest of the map as a JSON string under data_json. Removing wx_appId changes the caller's
   * map, so the JSON never contains it; if the key is absent the app id extra is null.
   */
  private void startPayment(Map<String, Object> arguments) {

    //创建Intent
    Intent intent = new Intent(activity, GCashierActivity.class);

    Bundle b = new Bundle();

    Log.d("ElviTecPlugin", "传递给支付页的JSON字符串：" + arguments);
    String wxAppId = (String) arguments.get("wx_appId");
    arguments.remove("wx_appId");

    b.putString("data_json",
        new JSONObject(arguments).toString());//需要正确的数据信息
    b.putString("wx_appId", wxAppId);//微信appid
    intent.putExtras(b);
    //激活Activity,注意使用Activity启动才会有回调方法
    activity.startActivityForResult(intent, 100);

  }
}
