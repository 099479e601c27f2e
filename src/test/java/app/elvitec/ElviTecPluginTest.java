package app.elvitec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elvitec.business.cashiersdk.activity.GCashierActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import cashier.pay.PayConfig;
import flutter.bridge.FlutterHost;

@RunWith(RobolectricTestRunner.class)
public class ElviTecPluginTest {

    @Test
    public void gotoPayOpensTheCashierAndAnswersWithItsResultCode() throws Exception {
        FlutterHost.MainActivity host = FlutterHost.start();
        Map<String, Object> order = new HashMap<>();
        order.put("wx_appId", "wx0000000000000000");
        order.put("orderNo", "A1");

        FlutterHost.Reply reply = FlutterHost.call(host, "a_gm_pay", "gotoPay", order);
        assertEquals("none", reply.kind);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(GCashierActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("wx0000000000000000", started.intent.getStringExtra("wx_appId"));
        assertEquals("{\"orderNo\":\"A1\"}", started.intent.getStringExtra("data_json"));

        // the order carries no signature: the cashier refuses it and closes
        GCashierActivity cashier = Robolectric.buildActivity(GCashierActivity.class, started.intent).setup().get();
        assertTrue(cashier.isFinishing());
        shadowOf(host).receiveResult(started.intent, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        FlutterHost.idle();

        assertEquals("success", reply.kind);
        JSONObject result = new JSONObject((String) reply.value);
        assertEquals(String.valueOf(Activity.RESULT_CANCELED), result.getString("resCode"));
        assertTrue(result.isNull("resDesc"));
    }

    @Test
    public void registerWxSdkInfoAndRelease() {
        FlutterHost.MainActivity host = FlutterHost.start();

        assertEquals(false, FlutterHost.call(host, "a_gm_pay", "registerWx", Collections.singletonMap("appId", "wx0000000000000000")).value);
        assertEquals(Collections.singletonMap("sdk_version", "1.0.13"), FlutterHost.call(host, "a_gm_pay", "getSDKInfo", null).value);

        assertEquals("success", FlutterHost.call(host, "a_gm_pay", "enableRelease", Collections.singletonMap("release", false)).kind);
        assertEquals(1, PayConfig.environment);
        FlutterHost.call(host, "a_gm_pay", "enableRelease", Collections.singletonMap("release", true));
        assertEquals(0, PayConfig.environment);
    }
}
