package push.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import flutter.bridge.FlutterHost;

@RunWith(RobolectricTestRunner.class)
public class RikiPushPluginTest {

    /**
     * The first name gets the id value and the second the key value, so each init can be given its
     * own pair of argument names.
     */
    private static Map<String, Object> keys(String first, String second) {
        Map<String, Object> args = new HashMap<>();
        args.put(first, "dabanjia");
        args.put(second, "secret");
        return args;
    }

    private static FlutterHost.Reply call(FlutterHost.MainActivity host, String method, Object args) {
        return FlutterHost.call(host, "riki_push", method, args);
    }

    /** Asks for an id until the vendor's registration, which runs in the background, has given one. */
    private static Object idOnceRegistered(FlutterHost.MainActivity host, String method) {
        Object id = null;
        // Gives up after 3 seconds and returns null, which the callers' assertNotNull then
        // reports.
        for (long end = System.currentTimeMillis() + 3000; id == null && System.currentTimeMillis() < end; ) {
            FlutterHost.idle();
            id = call(host, method, null).value;
        }
        return id;
    }

    @Test
    public void xiaomiRegistersGivesItsIdAndUnregisters() {
        FlutterHost.MainActivity host = FlutterHost.start();

        // Without appId and appKey initXM answers 0; with both it answers 1.
        assertEquals(0, call(host, "initXM", new HashMap<>()).value);
        assertEquals(1, call(host, "initXM", keys("appId", "appKey")).value);
        assertNotNull(idOnceRegistered(host, "getXMRegId"));
        assertEquals(1, call(host, "unXMInit", null).value);
        // After unXMInit the registration id must be gone, not cached.
        assertNull(call(host, "getXMRegId", null).value);
    }

    @Test
    public void huaweiTokenIsFetchedOffTheMainThreadAndDeleted() {
        FlutterHost.MainActivity host = FlutterHost.start();

        FlutterHost.Reply token = call(host, "getHWToken", null);
        assertEquals("success", token.kind);
        assertNotNull(token.value);
        // A second getHWToken must give the same token, not a new one.
        assertEquals(token.value, call(host, "getHWToken", null).value);
        assertEquals("success", call(host, "deleteHWToken", null).kind);
    }

    @Test
    public void meizuIdArrivesThroughItsReceiver() {
        FlutterHost.MainActivity host = FlutterHost.start();

        assertEquals(1, call(host, "initMZ", keys("appId", "appKey")).value);
        assertNotNull(idOnceRegistered(host, "getMZRegId"));
    }

    @Test
    public void oppoRegistersOnlyOnOppoPhones() {
        FlutterHost.MainActivity host = FlutterHost.start();
        // With Robolectric's default manufacturer, initOppo answers 0 even with valid keys.
        assertEquals(0, call(host, "initOppo", keys("appKey", "appSecret")).value);

        // Robolectric resets ShadowBuild after each test, so this manufacturer does not carry over
        // into other tests.
        ShadowBuild.setManufacturer("OPPO");
        assertEquals(1, call(host, "initOppo", keys("appKey", "appSecret")).value);
        assertNotNull(idOnceRegistered(host, "getOppoRegId"));
        assertEquals(1, call(host, "unOppoInit", null).value);
        assertNull(call(host, "getOppoRegId", null).value);
    }

    @Test
    public void vivoTurnsPushOnAndOffOnVivoPhones() {
        FlutterHost.MainActivity host = FlutterHost.start();
        assertEquals(0, call(host, "initViVO", null).value);

        ShadowBuild.setManufacturer("vivo");
        assertEquals(1, call(host, "initViVO", null).value);
        // Unlike the other vendors, vivo's id is there at once, without polling.
        assertNotNull(call(host, "getViVORid", null).value);
        assertEquals(1, call(host, "unVIVOInit", null).value);
        assertNull(call(host, "getViVORid", null).value);
    }

    @Test
    public void phonePlatformAndNotificationChannels() {
        FlutterHost.MainActivity host = FlutterHost.start();
        // The default manufacturer maps to 0 and Xiaomi maps to 5.
        assertEquals(0, call(host, "getPhonePlatform", null).value);
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals(5, call(host, "getPhonePlatform", null).value);

        NotificationChannel orders = new NotificationChannel("orders", "Orders", NotificationManager.IMPORTANCE_HIGH);
        orders.enableVibration(true);
        // A null sound must make the channel report playSound false.
        orders.setSound(null, null);
        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .createNotificationChannel(orders);

        // Ids with no channel, such as "unknown", are left out rather than returned as null.
        List<?> channels = (List<?>) call(host, "getNotificationChannels", Arrays.asList("orders", "unknown")).value;
        assertEquals(1, channels.size());
        Map<?, ?> channel = (Map<?, ?>) channels.get(0);
        assertEquals("orders", channel.get("id"));
        assertEquals(false, channel.get("playSound"));
        assertEquals(true, channel.get("enableVibration"));
    }
}
