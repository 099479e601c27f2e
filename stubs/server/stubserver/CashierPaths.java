/*
 * Stand-in for the cashier backend, which can't be had here: the two paths the cashier calls,
 * served by the sign-in stand-in's HTTP server. It checks the merchant's signature on the order
 * the app hands over (the key is the setting dabanjia.cashierKey, shared with the app), offers
 * Alipay and WeChat Pay for it, and for a chosen one issues what that SDK needs to start paying.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class CashierPaths {
    static final String SUCCESS = "0000";
    /** The merchant's WeChat Pay account the stand-in answers for. */
    static final String WX_APP_ID = "wx0cashier0standin";
    static final String WX_PARTNER_ID = "1900000109";

    /** Orders the cashier opened: payTal token to the order's fields. */
    final Map<String, JSONObject> orders = new ConcurrentHashMap<>();

    public static void register(HttpServer server) {
        CashierPaths paths = new CashierPaths();
        server.createContext("/cashier/ctrSdk/sdk", exchange -> paths.respond(exchange, true));
        server.createContext("/cashier/payment/paymentInterface", exchange -> paths.respond(exchange, false));
    }

    private void respond(HttpExchange exchange, boolean payItems) throws IOException {
        String answer;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer = (payItems ? payItems(request) : payment(request)).toString();
        } catch (Exception e) {
            answer = "{\"ret_code\":\"E500\",\"ret_msg\":" + JSONObject.quote("server error: " + e) + "}";
        }
        SignInServer.reply(exchange, answer);
        exchange.close();
    }

    /** cashier/ctrSdk/sdk: the signed order in, the pay items for it out. */
    private JSONObject payItems(JSONObject order) throws Exception {
        if (!sign(order).equals(order.optString("signature"))) {
            return fail("E_SIGN", "验签失败");
        }
        String payTal = SignInServer.randomHex(16);
        orders.put(payTal, order);
        JSONArray items = new JSONArray()
                .put(item("ALIPAY", "支付宝", payTal))
                .put(item("WEIXINPAY", "微信支付", payTal));
        return ok().put("title", "收银台").put("payMoney", order.optString("amount")).put("payModeList", items);
    }

    /** cashier/payment/paymentInterface: the chosen bank for an opened order, the SDK's order info out. */
    private JSONObject payment(JSONObject request) throws Exception {
        JSONObject order = orders.get(request.optString("payTal"));
        if (order == null) {
            return fail("E_ORDER", "订单不存在");
        }
        String bankCode = request.optString("bankCode");
        String key;
        if ("ALIPAY".equals(bankCode)) {
            key = "out_trade_no=" + URLEncoder.encode(order.optString("orderNo"), "UTF-8")
                    + "&total_amount=" + URLEncoder.encode(order.optString("amount"), "UTF-8");
        } else if ("WEIXINPAY".equals(bankCode)) {
            JSONObject payReq = new JSONObject().put("appId", WX_APP_ID).put("partnerId", WX_PARTNER_ID)
                    .put("prepayId", "wx" + SignInServer.randomHex(14)).put("nonceStr", SignInServer.randomHex(16))
                    .put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000)).put("packageValue", "Sign=WXPay");
            key = payReq.put("sign", sign(payReq)).toString();
        } else {
            return fail("E_BANK", "不支持的支付方式 " + bankCode);
        }
        return ok().put("bankCode", bankCode).put("sdkInfo", new JSONObject().put("key", key));
    }

    private static JSONObject item(String bankCode, String bankName, String payTal) throws Exception {
        return new JSONObject().put("bankCode", bankCode).put("bankName", bankName).put("payModeType", "010").put("payTal", payTal);
    }

    /**
     * The merchant's signature: SHA-256 (hex) of the other non-empty fields sorted by name as
     * "name=value&...", then "key=" and the cashier key.
     */
    public static String sign(JSONObject fields) throws Exception {
        Map<String, String> sorted = new TreeMap<>();
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String name = keys.next();
            String value = fields.optString(name);
            if (!"signature".equals(name) && !value.isEmpty()) {
                sorted.put(name, value);
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : sorted.entrySet()) {
            text.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        text.append("key=").append(System.getProperty("dabanjia.cashierKey", ""));
        return SignInServer.hex(MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8)));
    }

    static JSONObject ok() throws Exception {
        return new JSONObject().put("ret_code", SUCCESS).put("ret_msg", "成功");
    }

    static JSONObject fail(String code, String message) throws Exception {
        return new JSONObject().put("ret_code", code).put("ret_msg", message);
    }
}
