package app.pingback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import flutter.bridge.FlutterHost;

@RunWith(RobolectricTestRunner.class)
public class PingBackPluginTest {

    private static Map<String, Object> event(Object eventType) {
        Map<String, Object> event = new HashMap<>();
        event.put("eventType", eventType);
        event.put("page", "home");
        return event;
    }

    private static List<String> sends() {
        List<String> sends = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ChannelMessenger")) {
            sends.add(item.msg);
        }
        return sends;
    }

    @Test
    public void normalAndLogClientsHandTheirEventsToTheLogProducer() throws Exception {
        FlutterHost.MainActivity host = FlutterHost.start();

        assertEquals("success", FlutterHost.call(host, "riki_ping_back", "_methodSendToNative", event("normalClient")).kind);
        assertEquals("success", FlutterHost.call(host, "riki_ping_back", "_methodSendToNative", event("logClient")).kind);

        // The sends finish off the test thread, so the log is polled every 100 ms for up to 20 s.
        for (long end = System.currentTimeMillis() + 20000; sends().size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
        }
        assertEquals(2, sends().size());
        for (String send : sends()) {
            // Each send must have been logged as a success of the log producer.
            assertTrue(send, send.startsWith("LOG_PRODUCER_OK "));
        }
    }

    @Test
    public void anEventTypeThatIsNotTextIsAnsweredWithTheError() {
        FlutterHost.MainActivity host = FlutterHost.start();

        // An eventType of 7 is not text, and the plugin answers with error 1010.
        FlutterHost.Reply reply = FlutterHost.call(host, "riki_ping_back", "_methodSendToNative", event(7));

        assertEquals("error", reply.kind);
        assertEquals("1010", reply.code);
        assertEquals("_methodSendToNative ERROR !", reply.message);
    }
}
