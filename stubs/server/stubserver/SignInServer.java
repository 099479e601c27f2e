/*
 * Stand-in for the sign-in backend, which can't be had here: one small HTTP server (the JDK's
 * com.sun.net.httpserver) on loopback that answers the paths the app's tasks call, in the shape
 * their beans parse, from the request it got. It checks each request's signature (the sn the app
 * adds), keeps the sessions it issued (the SCN cookie) and tells a request with an unknown
 * session that it has expired.
 *
 * Run: java stubserver.SignInServer [port]   (the app's setting dabanjia.server points at it)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SignInServer {
    /** The keys the app's device upload uses (DeviceInfoTask); settings shared with the app. */
    static final String DEVICE_DES_KEY = System.getProperty("dabanjia.deviceDesKey", "DES_KEY_PLACEHOLDER");
    static final String DEVICE_SIGN_SALT = System.getProperty("dabanjia.deviceSignSalt", "SIGN_SALT_PLACEHOLDER");

    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    /** Sessions this server issued: SCN value to user id. */
    final Set<String> sessions = ConcurrentHashMap.newKeySet();
    /** The login paths (accounts, SMS codes, sessions). */
    public final LoginPaths login = new LoginPaths(this);
    /** The third-party sign-in, one-key, app-auth and member-card paths. */
    final ThirdPartyPaths thirdParty = new ThirdPartyPaths(this);

    public SignInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        thirdParty.register(server);
        CashierPaths.register(server);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8321;
        new SignInServer(port).start();
        System.out.println("sign-in stand-in on http://127.0.0.1:" + port);
    }

    public SignInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** One request as the handlers see it. */
    static class Call {
        String path;
        String query;
        String body;
        Map<String, String> cookies = new HashMap<>();
        Map<String, String> setCookies = new HashMap<>();

        /** Who is asking: the session (SCN) when there is one, else the JSESSIONID. */
        String client() {
            String scn = orEmpty(cookies.get("SCN"));
            return scn.isEmpty() ? orEmpty(cookies.get("JSESSIONID")) : scn;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            respond(exchange);
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        }
        exchange.close();
    }

    private void respond(HttpExchange exchange) throws Exception {
        Call call = new Call();
        call.path = exchange.getRequestURI().getPath();
        call.query = exchange.getRequestURI().getRawQuery();
        call.body = read(exchange.getRequestBody());
        String cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookieHeader != null) {
            for (String pair : cookieHeader.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2) {
                    call.cookies.put(kv[0], kv[1]);
                }
            }
        }
        if (!call.cookies.containsKey("JSESSIONID")) {
            // Like a servlet container: a request without a session cookie gets one.
            call.setCookies.put("JSESSIONID", sha1(System.nanoTime() + call.path).substring(0, 24));
        }
        if (call.path.startsWith("/img/") && "GET".equals(exchange.getRequestMethod())) {
            byte[] png = LoginPaths.image(call.path);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
            return;
        }
        JSONObject answer;
        try {
            answer = answer(exchange, call);
        } catch (Exception e) {
            answer = new JSONObject().put("isSuccess", "N").put("failCode", "E500").put("failReason", "server error: " + e);
        }
        for (Map.Entry<String, String> cookie : call.setCookies.entrySet()) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie.getKey() + "=" + cookie.getValue() + "; Path=/");
        }
        reply(exchange, answer.toString());
    }

    /** Sends the JSON text as the 200 answer of the exchange. */
    static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(HttpExchange exchange, Call call) throws Exception {
        if (!signatureValid(exchange, call)) {
            return fail("E_SIGN", "签名错误");
        }
        String scn = call.cookies.get("SCN");
        boolean sessionKnown = scn != null && sessions.contains(scn);
        if (scn != null && !scn.isEmpty() && !sessionKnown) {
            JSONObject expired = fail("E_SESSION", "登录已过期");
            expired.put("isSessionExpired", "Y");
            return expired;
        }
        switch (call.path) {
            case "/device/fingerprint.jsp":
                return deviceFingerprint(call);
            case "/profile/userValidation.jsp":
                return ok().put("isSessionExpired", sessionKnown ? "N" : "Y");
            default:
                JSONObject loginAnswer = login.answer(call, "http://" + exchange.getRequestHeaders().getFirst("Host"));
                if (loginAnswer == null) {
                    loginAnswer = thirdParty.answer(call);
                }
                return loginAnswer != null ? loginAnswer : fail("E404", "unknown path " + call.path);
        }
    }

    /**
     * The app signs sha1(jspFile&body&tsp&scn&tpk): body is the query of a GET, the JSON of a JSON
     * POST or the "body" field of a form; scn is the session cookie. A request without sn is taken
     * as unsigned and refused.
     */
    private boolean signatureValid(HttpExchange exchange, Call call) throws Exception {
        String sn = exchange.getRequestHeaders().getFirst("sn");
        String tsp = exchange.getRequestHeaders().getFirst("tsp");
        if (sn == null || tsp == null) {
            return false;
        }
        String signed;
        String method = exchange.getRequestMethod();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if ("GET".equals(method) || "DELETE".equals(method)) {
            signed = call.query == null ? null : call.query.replaceAll("&?sn=[^&]*$", "");
            if (signed != null && signed.isEmpty()) {
                signed = null;
            }
        } else if (contentType != null && contentType.contains("application/json")) {
            signed = call.body;
        } else {
            signed = form(call.body).get("body");
        }
        String jspFile = call.path.substring(call.path.lastIndexOf('/') + 1);
        String tpk = exchange.getRequestHeaders().getFirst("tpk");
        String expected = sha1(orEmpty(jspFile) + "&" + orEmpty(signed) + "&" + tsp + "&"
                + orEmpty(call.cookies.get("SCN")) + "&" + orEmpty(tpk));
        return expected.equals(sn);
    }

    /** The device upload: attr is the DES-encrypted device JSON, sha1 its salted digest. */
    private JSONObject deviceFingerprint(Call call) throws Exception {
        JSONObject upload = new JSONObject(call.body);
        String info = desDecrypt(upload.getString("attr"), DEVICE_DES_KEY);
        if (!sha1(DEVICE_SIGN_SALT + info).equals(upload.optString("sha1"))) {
            return fail("E_DEVICE", "设备信息校验失败");
        }
        JSONObject device = new JSONObject(info);
        String fingerprint = sha1(device.optString("deviceId") + "|" + device.optString("mac") + "|"
                + device.optString("phoneType") + "|" + upload.optString("appid"));
        return ok().put("data", fingerprint);
    }

    static JSONObject ok() throws Exception {
        return new JSONObject().put("isSuccess", "Y");
    }

    static JSONObject fail(String code, String reason) throws Exception {
        return new JSONObject().put("isSuccess", "N").put("failCode", code).put("failReason", reason);
    }

    static Map<String, String> form(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        if (body != null) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
        }
        return form;
    }

    static String sha1(String text) throws Exception {
        return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** So many random bytes, as hex. */
    static String randomHex(int bytes) {
        byte[] value = new byte[bytes];
        RANDOM.nextBytes(value);
        return hex(value);
    }

    /** The bytes as lower-case hex. */
    static String hex(byte[] value) {
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** DES/ECB/PKCS5 with the first 8 bytes of the key text (zero-padded), base64 text. */
    static String desDecrypt(String data, String key) throws Exception {
        byte[] keyBytes = new byte[8];
        byte[] given = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(given, 0, keyBytes, 0, Math.min(8, given.length));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "DES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
