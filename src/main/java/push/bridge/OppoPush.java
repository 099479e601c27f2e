/*
 * Bridges Flutter calls to the heytap push SDK for registering, unregistering and reading the
 * registration id. Each method first asks isSupportPush for the context and replies 0 when it is
 * false. Any exception also becomes a success reply of 0, so the Dart side tells failure apart
 * only by the value: 1 for a finished register or unregister call, and the id string for getRegId.
 */
package push.bridge;

import android.content.Context;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import app.push.bridge.util.PushResults;

public class OppoPush {


    
    public static void getRegId(MethodCall call, MethodChannel.Result result, Context context) {
        try {
            // On devices where push is unsupported, getInstance is never reached.
            if (com.heytap.mcssdk.PushManager.isSupportPush(context)) {
                String id = com.heytap.mcssdk.PushManager.getInstance().getRegisterID();
                PushResults.success(result, id);
            } else {
                PushResults.success(result, 0);
            }
        } catch (Exception e) {
            PushResults.success(result, 0);

        }
    }

    
    public static void register2(MethodCall call, MethodChannel.Result result, Context context) {
        try {
            if (com.heytap.mcssdk.PushManager.isSupportPush(context)) {
                // Both arguments are read through PushResults.getArgument and cast to String, so
                // an argument of another type throws and ends in the 0 reply below.
                String appKey = (String) PushResults.getArgument(call, result, "appKey");
                String appSecret = (String) PushResults.getArgument(call, result, "appSecret");
                
                // The null callback means no registration result is awaited, so 1 is sent as soon
                // as this call returns.
                com.heytap.mcssdk.PushManager.getInstance().register(context, appKey, appSecret, null);
                
                PushResults.success(result, 1);
            } else {
                result.success(0);
            }
        } catch (Exception e) {
            PushResults.success(result, 0);
        }
    }

    
    public static void unregister(MethodCall call, MethodChannel.Result result, Context context) {
        try {
            if (com.heytap.mcssdk.PushManager.isSupportPush(context)) {
                // Here too 1 means only that unRegister returned without throwing, not that the
                // device is confirmed unregistered.
                com.heytap.mcssdk.PushManager.getInstance().unRegister();
                
                PushResults.success(result, 1);
            } else {
                PushResults.success(result, 0);
            }
        } catch (Exception e) {
            PushResults.success(result, 0);
        }
    }


}
