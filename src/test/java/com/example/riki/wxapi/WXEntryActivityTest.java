package com.example.riki.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import flutter.bridge.FlutterHost;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatResponsesOtherThanLoginAndPayGoToFluwx() {
        FlutterHost.MainActivity host = FlutterHost.start();
        // The receiver must be in place before onResp, or the plugin's call to Dart would not be
        // captured.
        List<Object> toDart = FlutterHost.receive(host, "com.jarvanmo/fluwx");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();

        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        // ERR_USER_CANCEL is -2, the value the "errCode=-2" check looks for.
        share.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(share);
        // Delivers the message the plugin posted before the list is read.
        FlutterHost.idle();

        assertEquals(1, toDart.size());
        assertTrue(String.valueOf(toDart.get(0)), String.valueOf(toDart.get(0)).startsWith("onShareResponse "));
        assertTrue(String.valueOf(toDart.get(0)), String.valueOf(toDart.get(0)).contains("errCode=-2"));
        assertTrue(entry.isFinishing());
    }
}
