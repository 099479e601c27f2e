/*
 * Flutter plugin on the riki_ping_back channel that forwards ping-back maps from Dart to a
 * PingBackDispatcher. The dispatcher is set up from the application context when the plugin
 * attaches to the engine, before any call is handled.
 */
package app.pingback;

import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import app.pingback.client.PingBackDispatcher;

import java.util.Map;

public class PingBackPlugin implements FlutterPlugin, MethodCallHandler {

  private final PingBackDispatcher dispatcher = new PingBackDispatcher();
  private MethodChannel methodChannel;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "riki_ping_back");
    methodChannel.setMethodCallHandler(this);

    dispatcher.init(flutterPluginBinding.getApplicationContext());
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    methodChannel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    if (call.method.equals("_methodSendToNative")) {
      try {
        // Arguments that are not a map are skipped but still answered with an empty-string
        // success.
        if (call.arguments instanceof Map) {
          dispatcher.sendPingBack((Map<String, String>) call.arguments);
        }
        result.success("");
      } catch (Exception e) {
        Log.e("RikiPingBackPlugin", "_methodSendToNative occurred a exception ");
        String code = "1010";
        String message = "_methodSendToNative ERROR !";
        String detailMessage = e.getMessage();
        // 回调错误信息
        result.error(code, message, detailMessage);
      }
    } else if (call.method.equals("test")) {
      // The test method answers with the fixed string result.
      result.success("result");
    } else {
      result.notImplemented();
    }
  }
}
