package com.elvitec.business.cashiersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.cyroza.ecmall.core.StandIn;
import com.elvitec.business.cashiersdk.activity.GCashierActivity;
import com.elvitec.business.cashiersdk.entity.OnlinePayItemResponse;
import com.elvitec.business.cashiersdk.entity.PayItem;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import cn.cyroza.dabanjia.wxapi.WXPayEntryActivity;
import stubserver.CashierPaths;

/**
 * The cashier as the Flutter plugin opens it: a merchant-signed order in data_json, the pay items
 * from the cashier server (the stand-in), then Alipay (its stand-in answers unpaid) or WeChat Pay
 * (the real open SDK talking to a WeChat installed on the test device).
 */
@RunWith(RobolectricTestRunner.class)
public class GCashierActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        System.setProperty("dabanjia.cashierKey", "cashier-test-key");
        app = RuntimeEnvironment.getApplication();
        StandIn.start();
    }

    private static String order(boolean signed) throws Exception {
        JSONObject order = new JSONObject().put("orderNo", "T1001").put("amount", "12.50")
                .put("userIp", "127.0.0.1").put("version", "v1.0");
        String signature = CashierPaths.sign(order);
        return order.put("signature", signed ? signature : signature.replace(signature.charAt(0), 'x')).toString();
    }

    private GCashierActivity open(String dataJson) {
        Intent intent = new Intent(app, GCashierActivity.class).putExtra("data_json", dataJson).putExtra("wx_appId", "wx0app");
        return Robolectric.buildActivity(GCashierActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private GCashierActivity openWithItems() throws Exception {
        GCashierActivity cashier = open(order(true));
        waitFor(() -> cashier.payListView.getAdapter().getCount() == 2);
        return cashier;
    }

    @Test
    public void signedOrderListsThePayItemsFromTheServer() throws Exception {
        GCashierActivity cashier = openWithItems();

        assertEquals("￥12.50", cashier.tv_pay_amount.getText().toString());
        assertEquals("ALIPAY", cashier.payItemList.get(0).bankCode);
        assertEquals("WEIXINPAY", cashier.payItemList.get(1).bankCode);
        assertEquals("支付宝支付￥12.50", cashier.tv_pay_total.getText().toString());
    }

    @Test
    public void onlyHiddenPayModesShowTheRowThatOpensThem() throws Exception {
        GCashierActivity cashier = openWithItems();
        PayItem hidden = new PayItem();
        hidden.bankCode = "UNIONPAY";
        hidden.payModeType = "030";
        OnlinePayItemResponse response = new OnlinePayItemResponse();
        response.payModeList = new ArrayList<>(Collections.singletonList(hidden));
        Method requestSuccess = GCashierActivity.class.getDeclaredMethod("requestSuccess", OnlinePayItemResponse.class);
        requestSuccess.setAccessible(true);
        requestSuccess.invoke(cashier, response);

        assertEquals(1, cashier.payListView.getAdapter().getCount());
        shadowOf(cashier.payListView).performItemClick(0);
        assertEquals("UNIONPAY", ((PayItem) cashier.payListView.getAdapter().getItem(0)).bankCode);
    }

    @Test
    public void badSignatureIsRejected() throws Exception {
        GCashierActivity cashier = open(order(false));

        assertTrue(cashier.isFinishing());
        assertEquals("验签失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayReturnsTheUnpaidResultToTheCaller() throws Exception {
        GCashierActivity cashier = openWithItems();
        cashier.rl_confirm.performClick();
        waitFor(cashier::isFinishing);

        assertEquals(1, shadowOf(cashier).getResultCode());
        assertEquals("8001", shadowOf(cashier).getResultIntent().getStringExtra("resultStatus"));
    }

    @Test
    public void wechatPayResponseReachesTheCashierResult() throws Exception {
        installWeChat();
        GCashierActivity cashier = openWithItems();
        cashier.payListView.performItemClick(null, 1, 1);
        cashier.rl_confirm.performClick();
        waitFor(() -> {
            Intent started = shadowOf(app).peekNextStartedActivity();
            return started != null && "com.tencent.mm".equals(started.getComponent().getPackageName());
        });
        Intent payRequest = shadowOf(app).getNextStartedActivity();
        String prepayId = payRequest.getStringExtra("_wxapi_payreq_prepayid");
        assertTrue(prepayId.startsWith("wx"));
        assertFalse(cashier.isFinishing());

        // WeChat answers the app's WXPayEntryActivity through the SDK's message channel.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = prepayId;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(entry.isFinishing());
        assertTrue(cashier.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
    }

    /**
     * The test device has WeChat: its package signed with WeChat's certificate (as the open SDK
     * checks it), a pay-capable SDK level and a pay entry.
     */
    private void installWeChat() throws Exception {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 638058496);
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(app.getPackageManager()).installPackage(weChat);
        assertNotNull(app.getPackageManager().getPackageInfo("com.tencent.mm", 0));
    }
}
