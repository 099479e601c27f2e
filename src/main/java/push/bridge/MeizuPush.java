/*
 * Bridges Flutter calls to the Meizu push SDK. Both methods reply with 1 or the registration id on
 * success and with 0 when any exception is thrown, so failures never reach Flutter as errors.
 */
package push.bridge;

import android.content.Context;

import com.meizu.cloud.pushsdk.PushManager;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import app.push.bridge.util.MeizuHelper;
import app.push.bridge.util.PushResults;

public class MeizuPush {


    public static void register(MethodCall call, MethodChannel.Result result, Context context) {
        try {

            String appId = (String) PushResults.getArgument(call, result, "appId");
            String appKey = (String) PushResults.getArgument(call, result, "appKey");
            // A reply of 1 only means this call returned without throwing.
            PushManager.register(context, appId, appKey);
            result.success(1);
        } catch (Exception e) {
            result.success(0);
        }
    }

    public static void getRegId(MethodCall call, MethodChannel.Result result) {
        try {
            String rid = MeizuHelper.getInstance().getRegId();
            result.success(rid);
        } catch (Exception e) {
            // An int 0 stands in for the id here, so the Dart side has to tell a string id from 0.
            result.success(0);
        }
    }

}
