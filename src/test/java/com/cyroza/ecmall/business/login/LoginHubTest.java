package com.cyroza.ecmall.business.login;

import static com.cyroza.ecmall.business.login.Screens.hub;
import static com.cyroza.ecmall.business.login.Screens.page;
import static com.cyroza.ecmall.business.login.Screens.text;
import static com.cyroza.ecmall.business.login.Screens.toast;
import static com.cyroza.ecmall.business.login.Screens.typeSafe;
import static com.cyroza.ecmall.business.login.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cyroza.ecmall.business.login.layout.ThirdLoginView;
import com.cyroza.ecmall.business.login.ui.activity.GomeLoginWapActivity;
import com.cyroza.ecmall.business.login.ui.activity.StoreMemberLoginActivity;
import com.cyroza.ecmall.business.login.ui.fragment.DevicePhoneFragment;
import com.cyroza.ecmall.business.login.ui.fragment.FastLoginFragment;
import com.cyroza.ecmall.business.login.ui.fragment.LoginFragment;
import com.cyroza.ecmall.core.StandIn;
import com.cyroza.ecmall.core.widget.flowLayout.TagFlowLayout;
import com.cyroza.ecmall.core.app.AppConstants;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.ecmall.login.R;
import com.misarel.safekeyboard.PasswordEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.LoginPaths;

@RunWith(RobolectricTestRunner.class)
public class LoginHubTest {

    @Before
    public void setUp() {
        // the preferences outlive one test's application (PreferenceUtils keeps the first one)
        PreferenceUtils.getSharePreferfence(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    private static void assertLoggedIn(LoginActivity hub) {
        assertTrue(hub.isFinishing());
        assertEquals(1, shadowOf(hub).getResultCode());
        assertEquals("loginSuccess", shadowOf(hub).getResultIntent().getAction());
        assertTrue(GlobalConfig.isLogin);
    }

    @Test
    public void hubShowsItsPagesAndTheThirdPartyRow() throws Exception {
        LoginActivity hub = hub();
        ViewPager pager = hub.findViewById(R.id.my_gome_viewpager);
        // quick login (the default): account, SMS, device phone, one-key
        assertEquals(4, pager.getAdapter().getCount());
        // no last login: the SMS page
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.loginthridView).getVisibility());
        LinearLayout row = hub.findViewById(R.id.third_layout);
        // The third-party row is filled after the hub shows, so wait until it has entries.
        until(() -> row.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((ThirdLoginView) row.getChildAt(i)).nameView.getText().toString());
        }
        assertTrue(names.toString(), names.contains("微信"));
    }

    @Test
    public void passwordLoginFromTheLoginPage() throws Exception {
        LoginActivity hub = hub();
        hub.changeTabViewPager(0);
        View login = page(hub, LoginFragment.class);
        ((CheckBox) login.findViewById(R.id.login_agree_check)).setChecked(true);

        // Each empty field is refused with its own toast before any request goes out; the username
        // is checked first, then the password.
        login.findViewById(R.id.login_button).performClick();
        assertEquals("请输入用户名", toast());

        ((EditText) login.findViewById(R.id.login_username_edit)).setText(LoginPaths.KNOWN_MOBILE);
        login.findViewById(R.id.login_button).performClick();
        assertEquals("请输入密码", toast());

        // abc12345 on the safe keyboard
        typeSafe((PasswordEditText) login.findViewById(R.id.login_password_edit),
                "a", "b", "c", "letter_num_shift", "q", "w", "e", "r", "t");
        login.findViewById(R.id.login_button).performClick();
        until(hub::isFinishing);
        assertLoggedIn(hub);
        // A successful login leaves the session cookie SCN on the server URL.
        assertTrue(CookieManager.getInstance().getCookie(AppConstants.SERVER_URL).contains("SCN="));

        // the app's login listener let LoginManager keep the method: the next login opens on the password page
        ViewPager pager = hub().findViewById(R.id.my_gome_viewpager);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity hub = hub();
        View sms = page(hub, FastLoginFragment.class);
        String mobile = "13900139000";
        ((EditText) sms.findViewById(R.id.fast_login_mobile_number)).setText(mobile);
        sms.findViewById(R.id.fast_login_get_code).performClick();
        until(() -> StandIn.server().login.smsInbox(mobile) != null);
        // The code arrives before the button starts counting down, so also wait for its label to
        // change before checking the toast.
        until(() -> !text(sms, R.id.fast_login_get_code).equals("获取验证码"));
        assertEquals("短信验证码已发送!", toast());

        ((EditText) sms.findViewById(R.id.fast_login_verify_code)).setText(StandIn.server().login.smsInbox(mobile));
        ((CheckBox) sms.findViewById(R.id.login_agree_check)).setChecked(true);
        sms.findViewById(R.id.fast_login_submit).performClick();
        until(hub::isFinishing);
        assertLoggedIn(hub);
    }

    @Test
    public void memberCardLoginFromTheThirdPartyRow() throws Exception {
        LoginActivity hub = hub();
        LinearLayout row = hub.findViewById(R.id.third_layout);
        until(() -> row.getChildCount() > 0);
        for (int i = 0; i < row.getChildCount(); i++) {
            if ("门店会员".equals(((ThirdLoginView) row.getChildAt(i)).nameView.getText().toString())) {
                // Only the 门店会员 entry is clicked; the other entries are passed over.
                row.getChildAt(i).performClick();
            }
        }
        // The store-member page is started for a result, and its result is routed back to the hub
        // below.
        ShadowActivity.IntentForResult started = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(102, started.requestCode);
        StoreMemberLoginActivity member = (StoreMemberLoginActivity) Screens.open(started.intent);
        EditText card = member.findViewById(R.id.store_login_username_edit);
        card.setText("88000009");
        // abc12345 on the safe keyboard
        typeSafe((PasswordEditText) member.findViewById(R.id.store_login_password_edit),
                "a", "b", "c", "letter_num_shift", "q", "w", "e", "r", "t");
        // Count the toasts before clicking so the wait below does not match an earlier toast.
        int shown = ShadowToast.shownToastCount();
        member.findViewById(R.id.store_login_button).performClick();
        until(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("会员卡号不存在，请核对后重新输入", toast());

        card.setText(LoginPaths.KNOWN_CARD);
        member.findViewById(R.id.store_login_button).performClick();
        until(member::isFinishing);
        // Handing the member page's result to the hub is what finishes the hub as logged in.
        shadowOf(hub).receiveResult(started.intent, shadowOf(member).getResultCode(), shadowOf(member).getResultIntent());
        assertLoggedIn(hub);
    }

    @Test
    public void reLoginWithTheLastMethodOnTheDevicePage() throws Exception {
        // The last login type and mobile must be stored before the hub is created. With type 205
        // the hub opens on page 2 and hides the third-party row.
        PreferenceUtils.setIntValue("loginType", 205);
        PreferenceUtils.setStringValue("loginMobile", "13812345678");
        LoginActivity hub = hub();
        ViewPager pager = hub.findViewById(R.id.my_gome_viewpager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, hub.findViewById(R.id.loginthridView).getVisibility());
        View device = page(hub, DevicePhoneFragment.class);
        // The mobile keeps its first three and last four digits: 13812345678 shows as 138****5678.
        assertEquals("138****5678", text(device, R.id.devicephone_tv));
        assertEquals("支付宝授权登录", text(device, R.id.login_button));

        device.findViewById(R.id.login_button).performClick();
        // Without the agreement ticked, the button only shows a toast.
        assertTrue(toast().startsWith("请勾选并同意"));
        ((CheckBox) device.findViewById(R.id.login_agree_check)).setChecked(true);
        device.findViewById(R.id.login_button).performClick();
        // the new Alipay account has no mobile: the bind page opens first
        until(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Screens.skipBindPhone(hub);
        until(hub::isFinishing);
        assertLoggedIn(hub);
        // After the login, the stored login type is still 205.
        assertEquals(205, PreferenceUtils.getIntValue("loginType", 0));
    }

    @Test
    public void agreementLinkOpensTheWebPage() throws Exception {
        LoginActivity hub = hub();
        hub.changeTabViewPager(0);
        TagFlowLayout agreements = page(hub, LoginFragment.class).findViewById(R.id.login_pro_parent);
        // Agreement links are added to the layout after the page shows, so wait for them.
        until(() -> agreements.getChildCount() > 0);
        agreements.getChildAt(0).performClick();

        GomeLoginWapActivity web = (GomeLoginWapActivity) Screens.next(hub);
        String url = web.getIntent().getStringExtra("activityHtmlUrl");
        assertTrue(url, url.endsWith("/agreement/register.html"));
        // The web page's fragment must get the same URL under KEY_URL.
        GomeLoginWapActivity.LoginWapFragment page = (GomeLoginWapActivity.LoginWapFragment)
                web.getSupportFragmentManager().getFragments().get(0);
        assertEquals(url, page.getArguments().getString("KEY_URL"));
    }
}
