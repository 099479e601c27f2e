package flutter.bridge;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayCheckHandlerTest {

    @Test
    public void checkAnswersThatWeChatCannotPayWhereItIsNotInstalled() {
        FlutterHost.MainActivity host = FlutterHost.start();

        // The test device has no WeChat package, so check answers false.
        assertEquals(false, FlutterHost.call(host, "pay_check", "check", null).value);
        // The handler answers notImplemented for a method other than check.
        assertEquals("notImplemented", FlutterHost.call(host, "pay_check", "status", null).kind);
    }
}
