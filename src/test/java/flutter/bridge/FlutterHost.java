package flutter.bridge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jarvan.fluwx.FluwxPlugin;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.elvitec.ElviTecPlugin;
import app.pingback.PingBackPlugin;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import oblatix.flutter.OblatixPlugin;
import push.bridge.RikiPushPlugin;

/**
 * The Flutter host example: its activity registers the app's plugins and the pay-check channel on
 * the stand-in engine, as a Flutter app's generated registrant does; the host then plays the Dart
 * side, sending the method calls given in flutter.calls and printing each reply. Run:
 * mvn -B -ntp test -Dtest=FlutterHost -Dflutter.calls='riki_ping_back test; pay_check check'
 * (calls are "channel method [JSON arguments]", separated by ';').
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterHost {

    /**
     * Registers the plugins on the engine the same way a generated registrant would, so calls made
     * by the tests reach real plugin code.
     */
    public static class MainActivity extends FlutterActivity {
        @Override
        public void configureFlutterEngine(FlutterEngine flutterEngine) {
            flutterEngine.getPlugins().add(new FluwxPlugin());
            flutterEngine.getPlugins().add(new PingBackPlugin());
            flutterEngine.getPlugins().add(new ElviTecPlugin());
            flutterEngine.getPlugins().add(new OblatixPlugin());
            flutterEngine.getPlugins().add(new RikiPushPlugin());
            new MethodChannel(flutterEngine.getDartExecutor(), "pay_check")
                    .setMethodCallHandler(new PayCheckHandler(new PayStatusChecker(this)));
        }
    }

    /** What came back for one call; kind is success, error, notImplemented or none (no reply). */
    public static class Reply {
        /**
         * Stays "none" when no reply comes within the wait in call().
         */
        public String kind = "none";
        public Object value;
        public String code;
        public String message;

        @Override
        public String toString() {
            return "error".equals(kind) ? kind + " " + code + " " + message + (value == null ? "" : " " + value)
                    : "success".equals(kind) ? kind + " " + value : kind;
        }
    }

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Sends a call as Dart would and waits (a second at most) for its reply. */
    public static Reply call(MainActivity host, String channel, String method, Object arguments) {
        final Reply reply = new Reply();
        // The call goes through the engine's Dart messenger, the one the activity's handlers are
        // registered on.
        new MethodChannel(host.getFlutterEngine().getDartExecutor().getDartMessenger(), channel)
                .invokeMethod(method, arguments, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply.kind = "success";
                        reply.value = result;
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.kind = "error";
                        reply.code = errorCode;
                        reply.message = errorMessage;
                        reply.value = errorDetails;
                    }

                    @Override
                    public void notImplemented() {
                        reply.kind = "notImplemented";
                    }
                });
        // Waits at most one second, idling each round; a reply that comes later still fills this
        // object after it has been returned.
        for (long end = System.currentTimeMillis() + 1000; "none".equals(reply.kind) && System.currentTimeMillis() < end; ) {
            idle();
        }
        return reply;
    }

    /** Collects what the plugin side sends on a channel: events of an event channel, calls to Dart. */
    public static List<Object> receive(MainActivity host, String channel) {
        final List<Object> received = new ArrayList<>();
        // Takes over the channel on the Dart side, replacing any handler already set for it.
        host.getFlutterEngine().getDartExecutor().getDartMessenger().setMessageHandler(channel, new BinaryMessenger.BinaryMessageHandler() {
            @Override
            public void onMessage(Object message, BinaryMessenger.BinaryReply reply) {
                // A method call is kept as "method arguments" and a list as its first element;
                // anything else is kept as it is.
                received.add(message instanceof MethodCall ? ((MethodCall) message).method + " " + ((MethodCall) message).arguments
                        : message instanceof List ? ((List<?>) message).get(0) : message);
                // Every message gets an empty reply, so the plugin side does not wait for one.
                reply.reply(null);
            }
        });
        return received;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // The short sleep gives background threads time to post; an interrupt is restored, not
            // swallowed.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void run() throws Exception {
        MainActivity host = start();
        // An empty property gives a single empty line, which the length check skips.
        String calls = System.getProperty("flutter.calls", "");
        for (String line : calls.split(";")) {
            // At most three parts, so JSON arguments may contain spaces.
            String[] parts = line.trim().split("\\s+", 3);
            if (parts.length < 2) {
                continue;
            }
            // The listener is set before the call goes out, so events sent in answer to it get
            // printed.
            if ("listen".equals(parts[1])) {
                final String channel = parts[0];
                host.getFlutterEngine().getDartExecutor().getDartMessenger().setMessageHandler(channel, (message, reply) -> {
                    System.out.println(channel + " event: " + message);
                    reply.reply(null);
                });
            }
            // JSON is turned into maps and lists, since the standard method codec does not encode
            // org.json types.
            Object arguments = parts.length > 2 ? plain(new JSONTokener(parts[2]).nextValue()) : null;
            System.out.println(parts[0] + " " + parts[1] + " -> " + call(host, parts[0], parts[1], arguments));
        }
    }

    private static Object plain(Object json) throws Exception {
        if (json instanceof JSONObject) {
            // LinkedHashMap keeps the key order of the JSON text.
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).get(key)));
            }
            return map;
        } else if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(plain(((JSONArray) json).get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes a plain null.
        return json == JSONObject.NULL ? null : json;
    }
}
