/*
 * Bridges Flutter calls to the vivo PushClient. register and getRegId2 first check isSupport and
 * reply 0 when push is unsupported. register then initializes the client and turns push on,
 * replying from the listener once the state changes: 1 for state 0, otherwise 0. unregister turns
 * push off without a listener and replies 1 right away. Exceptions thrown by these calls all
 * become a success reply of 0.
 */
package push.bridge;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import app.push.bridge.util.PushResults;

public class VivoPush {
    
    public static void getRegId2(MethodCall call, MethodChannel.Result result, Context context) {
        try {
            // Each PushClient.getInstance call uses the same context, so the support check and the
            // id lookup talk to one client.
            if (!PushClient.getInstance(context).isSupport()) {
                result.success(0);
                return;
            } else {
                String regId = PushClient.getInstance(context).getRegId();
                PushResults.success(result,regId);
            }


        } catch (Exception e) {
            PushResults.success(result,0);

        }
    }

    
    public static void register(MethodCall call, MethodChannel.Result result, Context context) {


         try {
                if (!PushClient.getInstance(context).isSupport()) {
                    result.success(0);
                    return;
                }
                // initialize runs before turnOnPush on every register call, so a repeat init goes
                // through the same path.
                PushClient.getInstance(context).initialize();

                // turn on push
                final MethodChannel.Result myresult = result;

                PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                    @Override
                    public void onStateChanged(int state) {
                        // Only state 0 is treated as success; any other state code replies 0.
                        if (state == 0) {

                            PushResults.success(myresult, 1);
                        } else {
                            PushResults.success(myresult, 0);
                        }
                    }
                });
            } catch (Exception e) {
                PushResults.success(result, 0);
            }
    }

    
    public static void unregister(MethodCall call, MethodChannel.Result result, Context context) {
        try {
            // With a null listener the outcome of turning push off is not awaited, so 1 only means
            // the call did not throw.
            PushClient.getInstance(context).turnOffPush(null);
            PushResults.success(result, 1);
        } catch (Exception e) {
            // This is the only handler in the file that logs the exception before replying 0.
            e.printStackTrace();
            PushResults.success(result, 0);
        }
    }


}
