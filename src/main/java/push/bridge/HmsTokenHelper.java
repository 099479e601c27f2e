/*
 * Fetches or deletes the HMS push token for a Flutter method call, answering on a background
 * thread. Both calls first store the HmsInstanceId for the context in the shared static field,
 * then start a thread that reads the app id from the AGConnect config under "client/app_id" and
 * calls the HMS API with the "HCM" scope. Success replies through PushResults.success, with the
 * token for getToken or null for deleteToken. An ApiException becomes PushResults.error with its
 * status code as the code string and its message twice.
 */
package push.bridge;

import android.content.Context;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;

import io.flutter.plugin.common.MethodChannel;

import app.push.bridge.util.PushResults;

public class HmsTokenHelper {

    /**
     * Shared static set by getToken and deleteToken before either uses it.
     */
    public static HmsInstanceId instance = null;

    public static void getToken(final MethodChannel.Result result, final Context context) {
        instance = HmsInstanceId.getInstance(context);
        HmsMessaging.getInstance(context);
        // The reply is sent from this thread, so the method returns to its caller before the token
        // is known.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Looked up anew on each call, so a missing config key shows up only inside
                    // the thread.
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String token = instance.getToken(appId, "HCM");
                    PushResults.success(result, token);
                } catch (ApiException e) {
                    // Concatenating with an empty string turns the int status code into the error
                    // code string, e.g. 907135000 becomes "907135000".
                    PushResults.error(result, "" + e.getStatusCode(), e.getMessage(), e.getMessage());
                }

            }
        }.start();
    }

    public static void deleteToken(final MethodChannel.Result result, final Context context) {
        instance = HmsInstanceId.getInstance(context);

        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    // Deleting uses the same app id and scope as getToken, so it clears the token
                    // that getToken returned.
                    instance.deleteToken(appId, "HCM");
                    PushResults.success(result, null);
                } catch (ApiException e) {
                    PushResults.error(result, "" + e.getStatusCode(), e.getMessage(), e.getMessage());
                }
            }
        }.start();

    }
}
