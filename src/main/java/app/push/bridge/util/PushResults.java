package app.push.bridge.util;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Replies to the push channel on the main thread, whichever thread the vendor SDK answered on.
 */
public class PushResults {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void success(final MethodChannel.Result result, final Object value) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                result.success(value);
            }
        });
    }

    public static void error(final MethodChannel.Result result, final String code, final String message,
            final Object details) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                result.error(code, message, details);
            }
        });
    }

    /**
     * The argument under key, or null; does not reply, the caller answers afterwards.
     */
    public static Object getArgument(MethodCall call, MethodChannel.Result result, String key) {
        return call.argument(key);
    }
}
