/*
 * Part of the sign-in backend stand-in (SignInServer): the login paths. It keeps the accounts it
 * knows (one known account and password, and those registered here), the SMS codes it issued (the
 * "SMS" goes to an inbox the caller can read, standing in for the phone), the sessions it opened,
 * and answers each login, SMS, register, bind, upgrade, reset, profile, logout and page-data path
 * in the shape the app's beans parse. Encrypted bodies ({ge, gr, gd}) are opened with the private
 * half of the RSA key whose public half ships as the app's asset rsa_public_key*.der.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class LoginPaths {
    /** The account the server knows from the start: its login name is its mobile. */
    public static final String KNOWN_MOBILE = "13800138000";
    public static final String KNOWN_PASSWORD = "abc12345";
    public static final String KNOWN_CARD = "88000001";
    /** A store member account whose password the server wants upgraded before it signs in. */
    public static final String UPGRADE_MOBILE = "13700137000";
    public static final String UPGRADE_PASSWORD = "old12345";
    public static final String UPGRADE_CARD = "88000002";
    /** The third-party sign-in channels the login page lists: code and name. */
    static final String[][] CHANNELS = {{"wechart", "微信"}, {"qq", "QQ"}, {"sina", "微博"}, {"alipay", "支付宝"},
            {"gomestores", "门店会员"}};
    /** Wrong passwords in a row after which a login must carry the picture captcha. */
    static final int CAPTCHA_AFTER_FAILURES = 3;

    /** PKCS#8 private half of the app's RSA key (generated for this stand-in). */
    private static final String PRIVATE_KEY = ""
            + "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAK6K0UfhBRMt3gyHAPazrqLwXbjrbn4Wz1fscNd20/W+42X21qeF"
            + "BhxHMx8bDpwJRHPTWY/mTJ57t2xfW/MQ9+MjCLDTm8X+35FbfRjkftZmO4SSSinx5y/BJHZIQhOJ7yPllKEE779SvfbLojwmolgy"
            + "zmogSJ9dMNQE1XjTWBHHAgMBAAECgYEApZoH3k7c5cmK+A/PFkJ82xN7mMunVfKGX0Fx/rw7dtnaHxAHsYFAvuu+0TB2uA0C6XIJ"
            + "c8Jpx6RR73y6XPAof8OKzyMXgHJ+EOtYz0mR+FRM088HAeOvLFID/FSfkbZXpgeNyKhDxOeMPu6cjJzkepxOUfVKsPMhV7YGJoLp"
            + "9+ECQQDbCHLBFbD5+tdarcA0OW5p/gnFqkcBN896geOuccz/vwphQ3gyGtVxDfMlz4OTWrmGirGClOzhDtg3EH6On1L9AkEAzAAZ"
            + "hXY1YzroX0Pdi47dENIfTUvguOtBPqWLNDzGkrZ+/3fG3JAOBBGULawjkGSwPcqN7oaZBHKzGUkVkYtdEwJAVWDDqnQUGj0m+NfF"
            + "lhXU7kfx8zTenKDupShAYd1GNWJ4X1V3YsCG9pyjbNeoyCWTL9icPPRkKY4pxb0ON/Xu2QJBAJZciHMfotAmDjqReg0wWu7YAWxm"
            + "vhduhyOWvxjcpvxieQ7xiOjvYPVMw6w6UehO3rxcvOqP2N83b5z2imhBkXMCQE5cjLHPkO384yZt73/Ch9mLhvjo/PseBnespR0g"
            + "oZr86t3qd/aY6nsxdilvr8BFnnrxJjgu5S/G/MYfVF7ueCU=";

    static class Account {
        String profileId;
        String mobile;
        String password;
        String nickName;
        String card;
        /** The password must be upgraded: its password login asks for an SMS code first (5420). */
        boolean upgradePassword;
    }

    private final SignInServer server;
    private final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Last SMS text sent to each mobile (the code, or a new password). */
    final Map<String, String> smsInbox = new ConcurrentHashMap<>();
    final Map<String, Account> sessionUsers = new ConcurrentHashMap<>();
    final Map<String, Integer> failures = new ConcurrentHashMap<>();
    /** Mobile waiting for its code, per client (session or JSESSIONID). */
    final Map<String, String> pendingMobiles = new ConcurrentHashMap<>();
    final Map<String, String> captchas = new ConcurrentHashMap<>();
    final Map<String, Integer> codesPerClient = new ConcurrentHashMap<>();

    LoginPaths(SignInServer server) {
        this.server = server;
        Account known = newAccount(KNOWN_MOBILE, KNOWN_PASSWORD);
        known.card = KNOWN_CARD;
        Account upgrade = newAccount(UPGRADE_MOBILE, UPGRADE_PASSWORD);
        upgrade.card = UPGRADE_CARD;
        upgrade.upgradePassword = true;
    }

    /** The last SMS sent to this mobile (the stand-in's phone). */
    public String smsInbox(String mobile) {
        return smsInbox.get(mobile);
    }

    /** The account signed in on this call's session (SCN), or null. */
    Account userOf(SignInServer.Call call) {
        String scn = call.cookies.get("SCN");
        return scn == null ? null : sessionUsers.get(scn);
    }

    /** The answer of a login path, or null when the path is not one of these. */
    JSONObject answer(SignInServer.Call call, String host) throws Exception {
        JSONObject in = request(call.body);
        String scn = call.cookies.get("SCN");
        Account user = userOf(call);
        String client = call.client();
        String mobile = in.optString("mobile");
        switch (call.path) {
            case "/profile/userLogin.jsp":
                return passwordLogin(call, in, client);
            case "/profile/hqmMobileBind.jsp":
                // member-card login: the card's holder logs in with the account's password
                Account holder = accounts.values().stream().filter(a -> in.optString("loginName").equals(a.card))
                        .findFirst().orElse(null);
                if (holder == null) {
                    return SignInServer.fail("E010", "会员卡号不存在，请核对后重新输入");
                }
                return passwordLogin(call, in.put("loginName", holder.mobile), client);
            case "/profile/generateMobileVerifictioncode.jsp":
            case "/mprofile/register/sendCode.jsp":
                if ("11".equals(in.optString("operateType")) && accounts.containsKey(mobile)) {
                    return SignInServer.fail("E0002", "该手机号已注册");
                }
                if ("2".equals(in.optString("operateType")) && !accounts.containsKey(mobile)) {
                    return SignInServer.fail("E002", "该手机号未注册");
                }
                return sendCode(mobile, client).put("mobileUseDX", "N");
            case "/profile/profileNewRequire/fastLogin.jsp":
                if ("1".equals(in.optString("type"))) {
                    return sendCode(mobile, client);
                }
                if (!codeMatches(mobile, in.optString("verifyCode"), true)) {
                    return SignInServer.fail("E004", "短信验证码错误");
                }
                return logIn(call, accountOf(mobile));
            case "/profile/validateMobileVerifictioncode.jsp":
            case "/profile/vaccount/validateVerifyCode.jsp":
            case "/profile/pwdreset/validateVerifyCode.jsp":
            case "/groupon/checkout/vritual/changeMobileNum.jsp":
            case "/profile/common/validateMobileVerifyCode.jsp":
                return codeMatches(mobile, in.optString("verifyCode"), false) ? SignInServer.ok()
                        : SignInServer.fail("E004", "短信验证码错误");
            case "/profile/profileNewRequire/register.jsp":
                if (accounts.containsKey(mobile)) {
                    return SignInServer.fail("E002", "该手机号已注册");
                }
                if (!codeMatches(mobile, in.optString("verifyCode"), true)) {
                    return SignInServer.fail("E004", "短信验证码错误");
                }
                return logIn(call, newAccount(mobile, in.optString("passWord"))).put("isNewProfile", "Y");
            case "/profile/userAutoLogin.jsp":
            case "/profile/userProfileA.jsp":
                return user == null ? SignInServer.fail("E_LOGIN", "用户未登录") : profile(user);
            case "/profile/userLogout.jsp":
                if (scn != null) {
                    sessionUsers.remove(scn);
                    server.sessions.remove(scn);
                }
                return SignInServer.ok();
            case "/profile/profileNewRequire/snsBindMobileSendCode.jsp":
            case "/mprofile/quicklogin/sendBindCode.jsp":
                pendingMobiles.put(client, mobile);
                if (accounts.containsKey(mobile)) {
                    return SignInServer.ok().put("bindUser", "Y").put("bindTitle", "该手机号已注册")
                            .put("bindContent", "继续绑定将关联到该手机号的账号");
                }
                sendCode(mobile, client);
                return call.path.contains("snsBind") ? SignInServer.fail("400", "请设置登录密码") : SignInServer.ok();
            case "/mprofile/quicklogin/continueBindCode.jsp":
                pendingMobiles.put(client, mobile);
                return sendCode(mobile, client);
            case "/profile/profileNewRequire/snsBindMobilevalidateCode.jsp":
                if (!codeMatches(mobile, in.optString("code"), true)) {
                    return SignInServer.fail("E004", "短信验证码错误");
                }
                Account bound = accounts.get(mobile);
                boolean isNew = bound == null;
                if (isNew) {
                    if (in.optString("pwd").isEmpty()) {
                        return SignInServer.fail("400", "请设置登录密码");
                    }
                    bound = newAccount(mobile, in.optString("pwd"));
                }
                return logIn(call, bound).put("isNewUser", isNew ? "Y" : "N");
            case "/profile/profileNewRequire/forceBindMobile/sendMobileVerifictioncode.jsp":
                if (user == null) {
                    return SignInServer.fail("E_LOGIN", "用户未登录");
                }
                if (accounts.containsKey(mobile) && accounts.get(mobile) != user) {
                    return SignInServer.fail("E002", "该手机号已绑定其他账号");
                }
                pendingMobiles.put(client, mobile);
                return sendCode(mobile, client);
            case "/profile/profileNewRequire/forceBindMobile/validateMobileVerifictioncode.jsp":
            case "/mprofile/quicklogin/validateBindCode.jsp":
                String pending = pendingMobiles.get(client);
                if (pending == null || !codeMatches(pending, in.optString("code"), true)) {
                    return SignInServer.fail("E004", "短信验证码错误");
                }
                pendingMobiles.remove(client);
                if (user != null && !accounts.containsKey(pending)) {
                    if (user.mobile != null) {
                        accounts.remove(user.mobile);
                    }
                    user.mobile = pending;
                    accounts.put(pending, user);
                } else if (user != null && user.mobile == null) {
                    // bound on to the number's account: the third-party identity now signs in to it
                    Account owner = accounts.get(pending);
                    server.thirdParty.identities.replaceAll((identity, account) -> account == user ? owner : account);
                    sessionUsers.put(scn, owner);
                }
                return SignInServer.ok();
            case "/profile/profileNewRequire/hqm/updatePassWord.jsp":
                if (user == null) {
                    return SignInServer.fail("E_LOGIN", "用户未登录");
                }
                if (in.has("passWord")) {
                    user.password = in.optString("passWord");
                    user.upgradePassword = false;
                }
                return SignInServer.ok().put("content", "密码已升级，请使用新密码登录").put("highLightContent", "新密码");
            case "/profile/profileNewRequire/hqmPwdRest.jsp":
                Account member = accounts.get(in.optString("phone"));
                if (member == null || !in.optString("cardId").equals(member.card)) {
                    return SignInServer.fail("E005", "会员卡号与手机号不匹配");
                }
                member.password = randomDigits(8);
                smsInbox.put(member.mobile, member.password);
                return SignInServer.ok().put("successMessage", "新密码已发送到您的手机");
            case "/profile/checkIsNeedCaptcha.jsp":
                return SignInServer.ok().put("isNeedCaptcha",
                        codesPerClient.getOrDefault(client, 0) >= CAPTCHA_AFTER_FAILURES ? "Y" : "N");
            case "/profile/pictureCheckCode.jsp":
                String captcha = randomDigits(4);
                captchas.put(client, captcha);
                return SignInServer.ok().put("photoUrl", "/img/captcha/" + captcha + ".png");
            case "/profile/buryingPoint.jsp":
            case "/profile/profileNewRequire/userAuthorize.jsp":
                return SignInServer.ok();
            case "/profile/profileNewRequire/aBillPassInfo.jsp":
                return SignInServer.ok().put("status", "Y").put("contentList", new JSONArray()
                        .put(new JSONObject().put("content", "《用户注册协议》").put("url", host + "/agreement/register.html"))
                        .put(new JSONObject().put("content", "《隐私权政策》").put("url", host + "/agreement/privacy.html")));
            case "/profile/quicklogin/quickLoginList.jsp":
                JSONArray entries = new JSONArray();
                for (String[] channel : CHANNELS) {
                    entries.put(new JSONObject().put("loginCode", channel[0]).put("loginName", channel[1])
                            .put("imgPath", host + "/img/third/" + channel[0] + ".png"));
                }
                return SignInServer.ok().put("quickloginResponse", entries)
                        .put("announcement", "第三方账号登录后可在账户设置中解绑").put("highlightcontent", "账户设置");
            case "/profile/fastregister/mobileFastRegisterGetPwd.jsp":
                return sendCode(mobile, client);
            case "/profile/fastregister/mobileFastRegister.jsp":
                if (accounts.containsKey(mobile)) {
                    return SignInServer.fail("E002", "该手机号已注册");
                }
                if (!codeMatches(mobile, in.optString("verifyCode"), true)) {
                    return SignInServer.fail("E004", "短信验证码错误");
                }
                return logIn(call, newAccount(mobile, null));
            case "/profile/userRegister.jsp":
                String name = in.optString("loginName");
                if (accounts.containsKey(name)) {
                    return SignInServer.fail("E002", "该用户名已注册");
                }
                if (in.optString("password").isEmpty() || !in.optString("password").equals(in.optString("confirmPassword"))) {
                    return SignInServer.fail("E008", "两次输入的密码不一致");
                }
                return logIn(call, newAccount(name, in.optString("password")));
            case "/profile/pwdreset/checkUserName.jsp":
                String shown = captchas.remove(client);
                if (shown == null || !shown.equals(in.optString("captcha"))) {
                    return SignInServer.fail("E006", "请输入正确的验证码");
                }
                return accounts.containsKey(in.optString("loginName")) ? SignInServer.ok()
                        : SignInServer.fail("E002", "用户名不存在");
            case "/profile/pwdreset/findBackPassword.jsp":
                Account forgot = accounts.get(in.optString("loginName"));
                if (forgot == null) {
                    return SignInServer.fail("E002", "用户名不存在");
                }
                if (in.optString("password").isEmpty() || !in.optString("password").equals(in.optString("confirmPassword"))) {
                    return SignInServer.fail("E008", "两次输入的密码不一致");
                }
                // the token is the SMS code the find-password step checked; it is used up here
                if (!codeMatches(forgot.mobile, in.optString("token"), true)) {
                    return SignInServer.fail("E004", "短信验证码错误");
                }
                forgot.password = in.optString("password");
                return SignInServer.ok();
            case "/profile/profileNewRequire/getImToken.jsp":
            case "/profile/memberNewRequire/modifyGPUserInfo.jsp":
                return user == null ? SignInServer.fail("E_LOGIN", "用户未登录") : SignInServer.ok();
            case "/promotion/promsdata/channelGomeLoginLogo.jsp":
                return SignInServer.ok().put("templetList", new JSONArray().put(new JSONObject().put("templetCode", "GomeLogo")
                        .put("dataList", new JSONArray().put(new JSONObject()
                                .put("imgUrlList", new JSONArray().put(host + "/img/logo.png"))))));
            case "/profile/quicklogin/quickUrlLogin.jsp":
                for (String[] channel : CHANNELS) {
                    if (channel[0].equals(in.optString("quickLoginCode"))) {
                        return SignInServer.ok().put("codeUrl", host + "/quicklogin/" + channel[0] + ".html");
                    }
                }
                return SignInServer.fail("E009", "不支持的登录方式");
            case "/mprofile/quicklogin/getLogoLogin.jsp":
                return SignInServer.ok().put("logoUrl", host + "/img/logo.png");
            default:
                return null;
        }
    }

    private JSONObject passwordLogin(SignInServer.Call call, JSONObject in, String client) throws Exception {
        String loginName = in.optString("loginName");
        Account account = accounts.get(loginName);
        if (account == null) {
            return SignInServer.fail("E002", "手机号未注册，是否注册?");
        }
        int failed = failures.getOrDefault(loginName, 0);
        if (failed >= CAPTCHA_AFTER_FAILURES) {
            String captcha = captchas.remove(client);
            if (captcha == null || !captcha.equals(in.optString("captcha"))) {
                return SignInServer.fail("E006", "请输入正确的验证码").put("isNeedCaptcha", "Y");
            }
        }
        if (account.password == null || !account.password.equals(in.optString("passWord"))) {
            failures.put(loginName, failed + 1);
            JSONObject wrong = SignInServer.fail("E003", "用户名或密码错误");
            return failed + 1 >= CAPTCHA_AFTER_FAILURES ? wrong.put("isNeedCaptcha", "Y") : wrong;
        }
        failures.remove(loginName);
        if (account.upgradePassword) {
            // the member verifies the code sent to the account's mobile, then sets a new password
            sendCode(account.mobile, client);
            server.thirdParty.memberPending.put(client, account.mobile);
            return SignInServer.fail("5420", "为了您的账号安全，请升级登录密码").put("ttl", 60).put("digit", 6)
                    .put("hqmBindTips", "验证码已发送至" + ThirdPartyPaths.masked(account.mobile))
                    .put("hqmLoginIntroduce", "验证手机号后设置新的登录密码，之后请使用新密码登录");
        }
        return logIn(call, account);
    }

    /** Opens a session for the account: the SCN and user id cookies, and the profile. */
    JSONObject logIn(SignInServer.Call call, Account account) throws Exception {
        String scn = SignInServer.sha1(account.profileId + System.nanoTime() + random.nextLong());
        server.sessions.add(scn);
        sessionUsers.put(scn, account);
        call.setCookies.put("SCN", scn);
        call.setCookies.put("DYN_USER_ID", account.profileId);
        return profile(account);
    }

    private JSONObject profile(Account account) throws Exception {
        return SignInServer.ok().put("loginName", account.mobile).put("profileID", account.profileId)
                .put("mobile", account.mobile).put("nikeName", account.nickName).put("isActivated", "Y");
    }

    JSONObject sendCode(String mobile, String client) throws Exception {
        if (!mobile.matches("1\\d{10}")) {
            return SignInServer.fail("E007", "请输入正确的手机号");
        }
        smsInbox.put(mobile, randomDigits(6));
        codesPerClient.merge(client, 1, Integer::sum);
        return SignInServer.ok();
    }

    boolean codeMatches(String mobile, String code, boolean consume) {
        String issued = smsInbox.get(mobile);
        boolean matches = issued != null && issued.equals(code);
        if (matches && consume) {
            smsInbox.remove(mobile);
        }
        return matches;
    }

    /** The account of this mobile, opened (without password) on first sight. */
    Account accountOf(String mobile) {
        Account account = accounts.get(mobile);
        return account != null ? account : newAccount(mobile, null);
    }

    Account newAccount(String mobile, String password) {
        Account account = new Account();
        account.profileId = String.valueOf(100000 + accounts.size());
        account.mobile = mobile;
        account.password = password;
        account.nickName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        accounts.put(mobile, account);
        return account;
    }

    private String randomDigits(int length) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < length; i++) {
            digits.append(random.nextInt(10));
        }
        return digits.toString();
    }

    /**
     * The request's JSON: an encrypted body {ge, gr, gd} is opened (gr: the DES key under RSA,
     * gd: sha1(key + ge), ge: the JSON under DES); a plain JSON body is taken as it is.
     */
    static JSONObject request(String body) throws Exception {
        if (body == null || body.trim().isEmpty() || !body.trim().startsWith("{")) {
            return new JSONObject();
        }
        JSONObject json = new JSONObject(body);
        if (!json.has("ge") || !json.has("gr")) {
            return json;
        }
        String key = rsaDecrypt(json.getString("gr"));
        if (!SignInServer.sha1(key + json.getString("ge")).equals(json.optString("gd"))) {
            throw new IllegalArgumentException("body digest does not match");
        }
        return new JSONObject(SignInServer.desDecrypt(json.getString("ge"), key));
    }

    static String rsaDecrypt(String base64) throws Exception {
        RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] data = Base64.getDecoder().decode(base64);
        int block = (key.getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * The images the answers point at (/img/...): a captcha shows its digits as seven-segment
     * strokes; an icon or logo is a solid square whose colour follows its name.
     */
    static byte[] image(String path) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
        boolean captcha = path.startsWith("/img/captcha/");
        BufferedImage image = new BufferedImage(captcha ? 30 * name.length() + 10 : 96, captcha ? 44 : 96,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(captcha ? Color.WHITE : new Color(0xFF000000 | (name.hashCode() & 0xB0B0B0)));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        if (captcha) {
            // segments a-g of each digit, bit 6 = a ... bit 0 = g
            int[] shapes = {0x7E, 0x30, 0x6D, 0x79, 0x33, 0x5B, 0x5F, 0x70, 0x7F, 0x7B};
            int[][] segments = {{4, 4, 16, 3}, {20, 4, 3, 16}, {20, 20, 3, 16}, {4, 36, 16, 3},
                    {1, 20, 3, 16}, {1, 4, 3, 16}, {4, 20, 16, 3}};
            g.setColor(Color.DARK_GRAY);
            for (int i = 0; i < name.length(); i++) {
                int shape = shapes[name.charAt(i) - '0'];
                for (int s = 0; s < 7; s++) {
                    if ((shape & (0x40 >> s)) != 0) {
                        int[] r = segments[s];
                        g.fillRect(8 + 30 * i + r[0], r[1], r[2], r[3]);
                    }
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
