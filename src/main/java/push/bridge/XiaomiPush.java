/*
 * Bridges Flutter calls to MiPushClient for registering, unregistering and reading the
 * registration id. Each replies with 1 or the id on success and with 0 when an exception is
 * thrown. register also refuses to call the SDK when the app id or app key is null or empty.
 */
package push.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import app.push.bridge.util.PushResults;

public class XiaomiPush {

    
    public static void getRegId(MethodCall call, MethodChannel.Result result, Context context) {
        try {
            String id = MiPushClient.getRegId(context);
            // The id is passed through exactly as MiPushClient returns it, without any check.
            result.success(id);
        } catch (Exception e) {
            result.success(0);
        }
    }

    
    public static void register(MethodCall call, MethodChannel.Result result, Context context) {
        try {

            String appId = (String) PushResults.getArgument(call, result, "appId");
            String appKey = (String) PushResults.getArgument(call, result, "appKey");
            // TextUtils.isEmpty covers both null and "", so a missing argument replies 0 without
            // touching the SDK.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                result.success(0);
                return;
            }
            MiPushClient.registerPush(context, appId, appKey);
            // 1 is sent as soon as registerPush returns; it does not wait for registration to
            // finish.
            result.success(1);
        } catch (Exception e) {
            result.success(0);
        }
    }

    
    public static void unregister(MethodCall call, MethodChannel.Result result, Context context) {
        try {
            // Replies 1 once unregisterPush returns, without waiting for the outcome.
            MiPushClient.unregisterPush(context);
            result.success(1);
        } catch (Exception e) {
            result.success(0);
        }
    }


}
