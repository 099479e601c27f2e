package cn.cyroza.dabanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cyroza.ecmall.business.login.LoginActivity;
import com.cyroza.ecmall.business.login.Screens;
import com.cyroza.ecmall.business.login.ui.activity.LoginForceBindPhoneActivity;
import com.cyroza.ecmall.core.StandIn;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.login.GomeWXBaseActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import cn.cyroza.dabanjia.wxapi.WXEntryActivity;
import stubserver.LoginPaths;

/**
 * Third-party sign-in: each channel's SDK answers (WeChat's real SDK, the stand-ins of QQ, Weibo
 * and Alipay), the app hands the answer to the sign-in server and ends signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {

    /**
     * Set once before any test runs, so every activity built below sees the same channel settings.
     */
    @BeforeClass
    public static void settings() {
        System.setProperty("dabanjia.qq.appId", "101000001");
        System.setProperty("dabanjia.wechat.appId", "wx0000000000000001");
        System.setProperty("dabanjia.weibo.appKey", "3000000001");
        System.setProperty("dabanjia.weibo.redirectUrl", "https://api.weibo.com/oauth2/default.html");
    }

    @Before
    public void setUp() throws Exception {
        // GlobalConfig and isWXLogin are static and can carry over from an earlier test, so each
        // test starts from them signed out.
        StandIn.start();
        GlobalConfig.isLogin = false;
        GlobalConfig.profileId = null;
        GomeWXBaseActivity.isWXLogin = false;
    }

    @Test
    public void weChatAnswerDeliveredToTheEntryActivitySignsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The nano time makes the code different on every run.
        resp.code = "071" + Long.toHexString(System.nanoTime());
        resp.state = "wechat_sdk_demo_test";
        final WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(app, resp)).setup().get();
        // Sign-in finishes on background work, so the test waits until the entry activity closes.
        settle(entry::isFinishing);

        assertTrue(GlobalConfig.isLogin);
        assertTrue(GomeWXBaseActivity.isWXLogin);
        assertNotNull(GlobalConfig.profileId);
    }

    @Test
    public void weChatCancelClosesTheEntryWithoutSigningIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.state = "wechat_sdk_demo_test";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(app, resp)).setup().get();

        // A cancel closes the entry at once, with no settle needed.
        assertTrue(entry.isFinishing());
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertFalse(GlobalConfig.isLogin);
    }

    @Test
    public void qqAccountBindsAPhoneOnceThenSignsInStraight() throws Exception {
        LoginActivity page = tap("qq", "QQ");
        String mobile = "13300133000";
        LoginForceBindPhoneActivity bind = askCode(page, mobile);
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.tv_page_title)).getText().toString());
        enterCode(page, bind, mobile);
        assertSignedIn(page);

        // Signs out only locally; the second tap goes straight through because the account is now
        // bound.
        GlobalConfig.isLogin = false;
        assertSignedIn(tap("qq", "QQ"));
    }

    @Test
    public void weiboAccountBoundToARegisteredNumberSignsInToThatAccount() throws Exception {
        LoginActivity page = tap("sina", "微博");
        LoginForceBindPhoneActivity bind = askCode(page, LoginPaths.KNOWN_MOBILE);
        // A number that is already registered brings up a dialog asking whether to continue
        // binding, and the test continues.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue_bind) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue_bind).performClick();
        enterCode(page, bind, LoginPaths.KNOWN_MOBILE);
        assertSignedIn(page);
        assertEquals(LoginPaths.KNOWN_MOBILE, GlobalConfig.mobile);

        GlobalConfig.isLogin = false;
        assertSignedIn(tap("sina", "微博"));
    }

    @Test
    public void alipaySignInReachesTheServer() throws Exception {
        // a new account has no mobile: the bind page opens, and skipping it still signs in
        LoginActivity page = tap("alipay", "支付宝");
        Screens.skipBindPhone(page);
        assertSignedIn(page);
    }

    /** Taps the channel on the login page: it closes signed in, or asks to bind a phone first. */
    private static LoginActivity tap(String loginCode, String loginName) throws Exception {
        final LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // One settle round lets the page finish starting before the tap.
        settle(() -> true);
        page.lastTologinThrid(loginCode, loginName);
        // The tap either signs in and closes the page, or starts the bind page.
        settle(() -> page.isFinishing() || shadowOf(page).peekNextStartedActivity() != null);
        return page;
    }

    /** The bind-phone page the login page opened, asked for a code to the mobile. */
    private static LoginForceBindPhoneActivity askCode(LoginActivity page, String mobile) throws Exception {
        LoginForceBindPhoneActivity bind = (LoginForceBindPhoneActivity) Screens.next(page);
        ((EditText) bind.findViewById(R.id.et_gome_user_phone_phone_num)).setText(mobile);
        bind.findViewById(R.id.btn_gome_user_phone_get_phone_code).performClick();
        return bind;
    }

    /** Enters the code the mobile got; the page binds it and hands its result back. */
    private static void enterCode(LoginActivity page, LoginForceBindPhoneActivity bind, String mobile) throws Exception {
        // Waits until the server has put a code in the SMS inbox for that mobile.
        settle(() -> StandIn.server().login.smsInbox(mobile) != null);
        ((EditText) bind.findViewById(R.id.et_gome_user_phone_phone_code)).setText(StandIn.server().login.smsInbox(mobile));
        bind.findViewById(R.id.btn_gome_user_phone_complete).performClick();
        settle(bind::isFinishing);
        Screens.back(bind, page);
    }

    /** The page closes with the login result once signed in. */
    private static void assertSignedIn(LoginActivity page) throws Exception {
        settle(page::isFinishing);
        // 1 is Activity.RESULT_FIRST_USER, not RESULT_OK, which is -1.
        assertEquals(1, shadowOf(page).getResultCode());
        assertTrue(GlobalConfig.isLogin);
        assertNotNull(GlobalConfig.profileId);
    }

    /** WeChat's answer as the WeChat app sends it to this app's entry activity. */
    private static Intent weChatAnswer(Application app, SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Marks the bundle the way the WeChat SDK expects a message from WeChat to be marked.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        // Uses the same app id as the one set in settings().
        answer.content = "weixin://sendresp?appid=wx0000000000000001";
        answer.bundle = bundle;
        assertTrue(MMessageActV2.send(app, answer));
        // Robolectric records the started activity instead of launching it, so the test builds the
        // entry activity from this intent.
        Intent delivered = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), delivered.getComponent().getClassName());
        return delivered;
    }

    /** Runs the main looper and lets the app's background work answer until the condition holds. */
    public static void settle(Callable<Boolean> done) throws Exception {
        // Up to 400 rounds of 50 ms looper time plus 25 ms of real sleep: 20 s of looper time and
        // about 10 s of wall time before timing out.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            // The real sleep gives background threads time to answer between rounds.
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
