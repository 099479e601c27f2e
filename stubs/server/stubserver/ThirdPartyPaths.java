/*
 * Part of the sign-in backend stand-in (SignInServer): the third-party sign-in, one-key, app
 * authorisation and member-card paths. Accounts and sessions are LoginPaths'; this part keeps the
 * third-party identities it has seen (WeChat code, QQ openid, Weibo uid, Alipay user id, each tied
 * to one account), the Alipay authorisation requests and app-auth short tokens it issued, and the
 * apps allowed to ask for the app authorisation (setting dabanjia.authApps:
 * "appId|packageName|signatureSha1|appName;..."; none by default, so every check is refused).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ThirdPartyPaths {
    /** The one-key (Shanyan) app id this server hands the app; its tokens must name it. */
    static final String ONE_KEY_APP_ID = System.getProperty("dabanjia.oneKeyAppId", "sy-dabanjia");
    /** The Alipay app id and partner id the authorisation requests are signed for. */
    static final String ALIPAY_APP_ID = System.getProperty("dabanjia.alipayAppId", "alipay-dabanjia");
    static final String ALIPAY_PID = System.getProperty("dabanjia.alipayPid", "2088000000000000");
    /** How long a one-key token, an Alipay request or an app-auth short token stays good. */
    static final long GRANT_MILLIS = 5 * 60 * 1000;
    /** The failure code the app-auth answers carry (AuthLoginConstant.AUTH_RESULT_FAILED). */
    private static final String AUTH_FAILED = "2003";

    private final SignInServer server;
    private final String signSecret;
    /** Third-party identity ("qq:openid", ...) to account. */
    final Map<String, LoginPaths.Account> identities = new ConcurrentHashMap<>();
    final Set<String> usedWechatCodes = ConcurrentHashMap.newKeySet();
    /** Alipay target ids issued, to their expiry. */
    final Map<String, Long> alipayTargets = new ConcurrentHashMap<>();
    /** App-auth short tokens issued: token to its grant. */
    final Map<String, Grant> shortTokens = new ConcurrentHashMap<>();
    /** Member mobile waiting for its code, per client. */
    final Map<String, String> memberPending = new ConcurrentHashMap<>();

    static class Grant {
        String appId;
        LoginPaths.Account account;
        long expiry;
    }

    ThirdPartyPaths(SignInServer server) {
        this.server = server;
        this.signSecret = SignInServer.randomHex(16);
    }

    /** The app-auth login is a plain JSON POST, not signed: it gets its own context. */
    void register(HttpServer http) {
        http.createContext("/app/oauth/gome/", this::authorizationLogin);
    }

    /** The answer of one of these paths, or null when the path is not one of them. */
    JSONObject answer(SignInServer.Call call) throws Exception {
        JSONObject in = LoginPaths.request(call.body);
        LoginPaths.Account user = server.login.userOf(call);
        String client = call.client();
        switch (call.path) {
            case "/profile/quicklogin/wechatQuickLoginRedirect.jsp":
                String code = in.optString("code");
                if (code.isEmpty() || !usedWechatCodes.add(code)) {
                    return SignInServer.fail("E_WX", "微信授权码无效");
                }
                // WeChat's own codes are single-use and are exchanged with WeChat for a stable
                // openid. Here the identity is taken from the code itself, so every WeChat sign-in
                // opens a new account.
                return thirdPartyLogIn(call, "wechat:" + SignInServer.sha1(code).substring(0, 28), "微信用户");
            case "/profile/qqLogin.jsp":
                if (in.optString("openid").isEmpty() || in.optString("access_token").isEmpty()) {
                    return SignInServer.fail("E_QQ", "QQ授权信息不完整");
                }
                return thirdPartyLogIn(call, "qq:" + in.getString("openid"), in.optString("nickName", "QQ用户"));
            case "/mprofile/quicklogin/sinaLogin.jsp":
                if (in.optString("openid").isEmpty() || in.optString("access_token").isEmpty()) {
                    return SignInServer.fail("E_WB", "微博授权信息不完整");
                }
                return thirdPartyLogIn(call, "weibo:" + in.getString("openid"), "微博用户");
            case "/profile/alipaySign.jsp":
                return SignInServer.ok().put("signRequest", alipaySignRequest());
            case "/profile/alipayLogin.jsp":
                return alipayLogin(call, in.optString("authCode"));
            case "/profile/profileNewRequire/syLoginInit.jsp":
                return SignInServer.ok().put("oneClickLoginFlag", "Y").put("appid", ONE_KEY_APP_ID);
            case "/profile/profileNewRequire/syLogin.jsp":
                return oneKeyLogIn(call, in.optString("oneKeyLoginToken"));
            case "/mprofile/auth/checkApp.jsp":
                return checkApp(in);
            case "/mprofile/auth/getShortToken.jsp":
                return shortToken(user, in);
            case "/profile/profileNewRequire/hqm/sendMobileVerifictioncode.jsp":
                String mobile = in.optString("mobile").isEmpty() ? memberPending.get(client) : in.optString("mobile");
                LoginPaths.Account member = mobile == null ? null : server.login.accounts.get(mobile);
                if (member == null || member.card == null) {
                    return SignInServer.fail("E_CARD", "该手机号未绑定会员卡");
                }
                memberPending.put(client, mobile);
                return codeSent(server.login.sendCode(mobile, client));
            case "/profile/profileNewRequire/hqm/validateMobileVerifictioncode.jsp":
                String pending = memberPending.get(client);
                if (pending == null || !server.login.codeMatches(pending, in.optString("code"), true)) {
                    return SignInServer.fail("E004", "短信验证码错误");
                }
                memberPending.remove(client);
                return server.login.logIn(call, server.login.accounts.get(pending))
                        .put("hqmNewPhoneTips", "请验证新手机号，验证后将用新手机号登录");
            case "/profile/profileCard/changeCardUserNameSendCode.jsp":
                if (user == null || user.card == null) {
                    return SignInServer.fail("E_CARD", "您还没有会员卡");
                }
                return codeSent(server.login.sendCode(user.mobile, client))
                        .put("successMessage", "验证码已发送至" + masked(user.mobile));
            case "/profile/profileCard/changeCardUserNameValidateCode.jsp":
                if (user == null || user.card == null) {
                    return SignInServer.fail("E_CARD", "您还没有会员卡");
                }
                // the name page sends the same code again with the new name, so it stays valid
                if (!server.login.codeMatches(user.mobile, in.optString("verifyCode"), false)) {
                    return SignInServer.fail("E004", "短信验证码错误");
                }
                return SignInServer.ok().put("cardUserNameTip", "请输入会员卡" + user.card + "持卡人的真实姓名");
            case "/profile/profileCard/cardBindInfo.jsp":
                if (user == null) {
                    return SignInServer.fail("E_LOGIN", "用户未登录");
                }
                return SignInServer.ok().put("isBindCard", user.card == null ? "0" : "1").put("cardNum", user.card)
                        .put("activeMobileTip", user.card == null ? "请填写开通会员卡时预留的手机号" : "您已绑定会员卡" + user.card);
            case "/profile/profileCard/bindCardSendCode.jsp":
                if (user == null) {
                    return SignInServer.fail("E_LOGIN", "用户未登录");
                }
                String cardMobile = in.optString("mobile");
                JSONObject sent = codeSent(server.login.sendCode(cardMobile, client));
                return sent.has("ttl") ? sent.put("successMessage", "验证码已发送至" + masked(cardMobile)) : sent;
            case "/profile/profileCard/bindCardValidateCode.jsp":
                // a right code binds the member card held under that mobile to the signed-in account
                if (user == null) {
                    return SignInServer.fail("E_LOGIN", "用户未登录");
                }
                if (!server.login.codeMatches(in.optString("mobile"), in.optString("verifyCode"), true)) {
                    return SignInServer.fail("E004", "短信验证码错误");
                }
                LoginPaths.Account holder = server.login.accounts.get(in.optString("mobile"));
                if (holder != null && holder.card != null) {
                    user.card = holder.card;
                }
                return SignInServer.ok();
            case "/profile/profileCard/bindCardAbleBindCards.jsp":
                if (user == null) {
                    return SignInServer.fail("E_LOGIN", "用户未登录");
                }
                JSONArray cards = new JSONArray();
                if (user.card != null) {
                    cards.put(new JSONObject().put("cardNum", user.card).put("cardUserName", user.nickName)
                            .put("cardType", "0").put("isRecommend", "0"));
                }
                return SignInServer.ok().put("cardList", cards).put("bindNewCardTip", "该手机号下没有会员卡，可开通新卡");
            default:
                return null;
        }
    }

    private JSONObject codeSent(JSONObject sent) throws Exception {
        return sent.optString("isSuccess").equals("Y") ? sent.put("ttl", 60).put("digit", 6) : sent;
    }

    /** Signs in the account tied to a third-party identity, opening one on first sight. */
    private JSONObject thirdPartyLogIn(SignInServer.Call call, String identity, String nickName) throws Exception {
        LoginPaths.Account account = identities.computeIfAbsent(identity, key -> {
            LoginPaths.Account opened = new LoginPaths.Account();
            opened.profileId = String.valueOf(500000 + identities.size());
            opened.nickName = nickName;
            return opened;
        });
        // an account with no mobile is asked to bind one (LoginThridView: isBindUser "Y")
        return server.login.logIn(call, account).put("isBindUser", account.mobile == null ? "Y" : "N").put("isActivateUser", "N");
    }

    private String alipaySignRequest() throws Exception {
        String target = SignInServer.randomHex(12);
        alipayTargets.put(target, System.currentTimeMillis() + GRANT_MILLIS);
        String request = "apiname=com.alipay.account.auth&app_id=" + ALIPAY_APP_ID + "&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=" + ALIPAY_PID
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + target;
        // sign_type says RSA2, but this sign is a SHA-1 of the request plus a per-run secret.
        // Alipay itself expects an RSA2 signature made with the app's private key, so it would not
        // accept this request.
        return request + "&sign=" + SignInServer.sha1(request + signSecret);
    }

    /** The auth code names the app, the Alipay user and the request it answers. */
    private JSONObject alipayLogin(SignInServer.Call call, String authCode) throws Exception {
        // Alipay's own auth codes are opaque, and the backend must exchange them with Alipay to
        // learn the user id. Here the code is read directly as base64url JSON naming appId, userId
        // and targetId.
        JSONObject grant = decode(authCode);
        Long expiry = grant == null ? null : alipayTargets.remove(grant.optString("targetId"));
        if (expiry == null || expiry < System.currentTimeMillis() || !ALIPAY_APP_ID.equals(grant.optString("appId"))
                || grant.optString("userId").isEmpty()) {
            return SignInServer.fail("E_ALIPAY", "支付宝授权码无效");
        }
        return thirdPartyLogIn(call, "alipay:" + grant.getString("userId"), "支付宝用户");
    }

    /** The one-key token names the app id and the SIM's number; the number is the account. */
    private JSONObject oneKeyLogIn(SignInServer.Call call, String token) throws Exception {
        // The one-key provider's own tokens are opaque and must be exchanged with its server for
        // the number. Here the token is read directly as base64url JSON and checked only for
        // appId, time and an 11-digit mobile.
        JSONObject claim = decode(token);
        if (claim == null || !ONE_KEY_APP_ID.equals(claim.optString("appId"))
                || claim.optLong("time") + GRANT_MILLIS < System.currentTimeMillis()
                || !claim.optString("mobile").matches("1\\d{10}")) {
            return SignInServer.fail("E_ONEKEY", "一键登录失败，请使用其他方式登录");
        }
        return server.login.logIn(call, server.login.accountOf(claim.getString("mobile")));
    }

    /**
     * rk is the request's DES key under the RSA key, dm the app's "signatureSha1@packageName" under
     * that DES key; both must match an app registered for the app id.
     */
    private JSONObject checkApp(JSONObject in) throws Exception {
        String[] app = registeredApp(in.optString("appId"));
        if (app == null) {
            return SignInServer.fail(AUTH_FAILED, "应用未注册");
        }
        String safeCode;
        try {
            String key = LoginPaths.rsaDecrypt(in.optString("rk"));
            String dm = new String(Base64.getDecoder().decode(in.optString("dm")), StandardCharsets.UTF_8);
            safeCode = SignInServer.desDecrypt(dm, key);
        } catch (Exception e) {
            return SignInServer.fail(AUTH_FAILED, "应用校验失败");
        }
        if (!safeCode.equals(app[2] + "@" + app[1])) {
            return SignInServer.fail(AUTH_FAILED, "应用签名不匹配");
        }
        return SignInServer.ok().put("failCode", "200").put("appName", app[3]).put("packageName", app[1]);
    }

    private JSONObject shortToken(LoginPaths.Account user, JSONObject in) throws Exception {
        if (user == null || !user.profileId.equals(in.optString("profileID"))) {
            return SignInServer.fail(AUTH_FAILED, "请先登录");
        }
        if (registeredApp(in.optString("appId")) == null) {
            return SignInServer.fail(AUTH_FAILED, "应用未注册");
        }
        Grant grant = new Grant();
        grant.appId = in.getString("appId");
        grant.account = user;
        grant.expiry = System.currentTimeMillis() + GRANT_MILLIS;
        String token = SignInServer.randomHex(16);
        shortTokens.put(token, grant);
        return SignInServer.ok().put("failCode", "200").put("tcode", token).put("expiretime", String.valueOf(grant.expiry));
    }

    /** POST /app/oauth/gome/{code}/authorizationLogin: the short token buys a session of its account. */
    private void authorizationLogin(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            Grant grant = parts.length == 6 && "authorizationLogin".equals(parts[5]) ? shortTokens.remove(parts[4]) : null;
            if (grant == null || grant.expiry < System.currentTimeMillis()) {
                answer = SignInServer.fail(AUTH_FAILED, "授权码无效");
            } else {
                SignInServer.Call call = new SignInServer.Call();
                JSONObject profile = server.login.logIn(call, grant.account);
                answer = SignInServer.ok().put("data", new JSONObject()
                        .put("loginName", SignInServer.orEmpty(profile.optString("loginName")))
                        .put("memberIcon", "")
                        .put("mobile", SignInServer.orEmpty(grant.account.mobile))
                        .put("nickName", SignInServer.orEmpty(grant.account.nickName))
                        .put("profileID", grant.account.profileId)
                        .put("token", call.setCookies.get("SCN")));
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        SignInServer.reply(exchange, answer.toString());
        exchange.close();
    }

    private static String[] registeredApp(String appId) {
        for (String entry : System.getProperty("dabanjia.authApps", "").split(";")) {
            String[] app = entry.split("\\|");
            if (app.length == 4 && app[0].equals(appId)) {
                return app;
            }
        }
        return null;
    }

    private static JSONObject decode(String token) {
        try {
            return new JSONObject(new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    static String masked(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }
}
