/*
 * Flutter plugin that routes method calls on the "riki_push" channel to the vendor push helpers
 * and answers two device queries itself. Attaching to the engine stores the application context
 * and registers this object as the channel's handler. Detaching removes it. onMethodCall matches
 * the method name against a fixed chain of strings and passes the call, the result and the stored
 * context to the matching helper, which sends its own reply. Unknown names, and any exception
 * thrown while dispatching, get notImplemented. The HMS and Vivo helpers reply later, from another
 * thread or from a listener.
 */
package push.bridge;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.push.bridge.util.PlatformChecks;

/**
 * RikiPushPlugin
 */
public class RikiPushPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {


    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private MethodChannel channel;
    /**
     * Application context from the binding, shared by every handler; it is null until
     * onAttachedToEngine runs.
     */
    private Context context;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        context = flutterPluginBinding.getApplicationContext();
        // The name must match the channel name used on the Dart side, or no calls arrive.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "riki_push");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Names are compared exactly and case matters, so "initViVO" and "unVIVOInit" must be sent
        // with exactly these spellings.
        try {
            if (call.method.equals("getPhonePlatform")) {
                getPhonePlatform(result);
            } else if (call.method.equals("getNotificationChannels")) {
                getNotificationChannels(call, result);
            } else if (call.method.equals("initOppo")) {
                OppoPush.register2(call, result, context);
            } else if (call.method.equals("getOppoRegId")) {
                OppoPush.getRegId(call, result, context);
            } else if (call.method.equals("unOppoInit")) {
                OppoPush.unregister(call, result, context);
            }
            // HW 华为
            else if (call.method.equals("getHWToken")) {
                HmsTokenHelper.getToken(result, context);
            } else if (call.method.equals("deleteHWToken")) {
                HmsTokenHelper.deleteToken(result, context);
            }
            //MZ
            else if (call.method.equals("initMZ")) {
                MeizuPush.register(call, result, context);
            }
            else if (call.method.equals("getMZRegId")) {
                MeizuPush.getRegId(call, result);
            } else if (call.method.equals("unMZInit")) {
                OppoPush.unregister(call, result, context);
            }
            // VI
            else if (call.method.equals("initViVO")) {
                VivoPush.register(call, result, context);
            } else if (call.method.equals("getViVORid")) {
                VivoPush.getRegId2(call, result, context);
            } else if (call.method.equals("unVIVOInit")) {
                VivoPush.unregister(call, result, context);
            }
            // MI
            else if (call.method.equals("initXM")) {
                XiaomiPush.register(call, result, context);
            } else if (call.method.equals("getXMRegId")) {
                XiaomiPush.getRegId(call, result, context);
            } else if (call.method.equals("unXMInit")) {
                XiaomiPush.unregister(call, result, context);
            }else {
                result.notImplemented();
            }
        } catch (Exception e) {
            // Only exceptions thrown before a handler returns land here; a failure inside the HMS
            // thread or the Vivo listener never reaches this catch.
            result.notImplemented();
        }
    }

    /**
     * Takes a list of channel ids as the call arguments and replies with one map per id that
     * exists. Below Android O, and for a null or empty list, the reply is an empty list.
     */
    private void getNotificationChannels(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        List<Map<String, Object>> channels = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An unchecked cast: an argument that is not a list throws and is answered by
            // onMethodCall's notImplemented.
            final List<String> rawIds = (List<String>) call.arguments();
            if (rawIds != null && rawIds.size() > 0) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                for (String id : rawIds) {
                    NotificationChannel channel = notificationManager.getNotificationChannel(id);
                    // Ids with no matching channel are dropped, so the reply can be shorter than
                    // the request, e.g. three ids with one unknown give two maps.
                    if (channel != null) {
                        Map<String, Object> item = new HashMap<>();
                        // The channel holds a sound URI, not a flag, so a non-null URI counts as
                        // playing sound.
                        item.put("playSound", channel.getSound() != null);
                        item.put("enableLights", channel.shouldShowLights());
                        item.put("enableVibration", channel.shouldVibrate());
                        item.put("showBadge", channel.canShowBadge());
                        item.put("id", id);
                        channels.add(item);
                    }
                }
            }
        }
        result.success(channels);
    }

    private void getPhonePlatform(@NonNull MethodChannel.Result result) {
        // every check runs; a later match overrides an earlier one
        int isOther = 0;
        if (PlatformChecks.isPlatformOne()) {
            isOther = 1;
        }
        if (PlatformChecks.isPlatformTwo()) {
            isOther = 2;
        }
        if (PlatformChecks.isPlatformThree()) {
            isOther = 3;
        }
        if (PlatformChecks.isPlatformFour()) {
            isOther = 4;
        }
        if (PlatformChecks.isPlatformFive()) {
            isOther = 5;
        }

        result.success(isOther);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // The channel reference is kept, so a second attach replaces it with a new one.
        channel.setMethodCallHandler(null);
    }
}
