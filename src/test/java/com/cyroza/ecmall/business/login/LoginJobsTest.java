package com.cyroza.ecmall.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cyroza.ecmall.business.login.bean.BindGomeAccountCode;
import com.cyroza.ecmall.business.login.bean.NewRegisterBean;
import com.cyroza.ecmall.business.login.bean.SubmitBindPhone;
import com.cyroza.ecmall.business.login.bean.UpgradeLoginPwdResponse;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.bean.VerificationCodeBean;
import com.cyroza.ecmall.business.login.bean.VerifyCodeResponse;
import com.cyroza.ecmall.business.login.task.FastLoginTask;
import com.cyroza.ecmall.business.login.task.GetBindPhoneCodeTask;
import com.cyroza.ecmall.business.login.task.GetForceBindPhoneCodeTask;
import com.cyroza.ecmall.business.login.task.GetMobileVerifyCodeTask;
import com.cyroza.ecmall.business.login.task.LoginTask;
import com.cyroza.ecmall.business.login.task.NewRegisterTask;
import com.cyroza.ecmall.business.login.task.PasswordResetTask;
import com.cyroza.ecmall.business.login.task.ProfileTask;
import com.cyroza.ecmall.business.login.task.SubmitBindPhoneCodeTask;
import com.cyroza.ecmall.business.login.task.SubmitForceBindPhoneCodeTask;
import com.cyroza.ecmall.business.login.task.UpgradePwdTask;
import com.cyroza.ecmall.business.login.ui.fragment.LoginFragment;
import com.cyroza.ecmall.core.StandIn;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.task.BaseTask;
import com.cyroza.ecmall.login.R;
import com.misarel.safekeyboard.PasswordEditText;
import com.cyroza.mobile.login.AutoLoginState;
import com.cyroza.mobile.login.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.LoginPaths;

/**
 * The login jobs through LoginManager and the login tasks, as the app joins them, against the
 * sign-in stand-in (its SMS inbox stands for the user's phone).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * A bare activity that serves as the context and host for the tasks.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // GlobalConfig keeps the session in static and singleton fields, which can carry over from
        // another test, so each test starts logged out.
        GlobalConfig.isLogin = false;
        forgetSession();
    }

    /**
     * Drops the session cookies and SCN so the next request goes out with no session.
     */
    private static void forgetSession() {
        GlobalConfig.getInstance().cookieMap.clear();
        GlobalConfig.getInstance().scn = "";
    }

    /**
     * Runs a task and returns its result. Idling the main looper runs whatever the task posted to
     * the main thread (toasts, GlobalConfig updates), so the asserts can see its effects.
     */
    private static <T> T run(BaseTask<T> task) throws Exception {
        task.exec();
        T result = task.get();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static String sms(String mobile) {
        return StandIn.server().login.smsInbox(mobile);
    }

    /**
     * Password login with no UI around it. The UI and risk hooks are left empty, and a detached
     * RelativeLayout stands in for the view the task is given.
     */
    private UserProfile passwordLogin(String name, String password) throws Exception {
        return run(new LoginTask(activity, false, name, password, "", new RelativeLayout(activity), "", "") {
            @Override
            public void changeUI() {
            }

            @Override
            public void onRiskIntercepted(String appId) {
            }
        });
    }

    @Test
    public void passwordLoginOpensASessionAndAWrongPasswordIsRefused() throws Exception {
        passwordLogin(LoginPaths.KNOWN_MOBILE, LoginPaths.KNOWN_PASSWORD);
        assertTrue(GlobalConfig.isLogin);
        assertNotNull(GlobalConfig.getInstance().cookieMap.get("SCN"));
        assertEquals(LoginPaths.KNOWN_MOBILE, GlobalConfig.mobile);

        // Reset the flag so the next assert reflects only the wrong-password attempt.
        GlobalConfig.isLogin = false;
        UserProfile wrong = passwordLogin(LoginPaths.KNOWN_MOBILE, "not-the-password");
        assertFalse(GlobalConfig.isLogin);
        assertFalse(wrong.isNeedCaptcha);
        assertEquals("用户名或密码错误", Screens.toast());
    }

    @Test
    public void repeatedWrongPasswordsAskForThePictureCaptcha() throws Exception {
        String mobile = "13900000006";
        // The two SMS-login runs (type 1 sends the code, type 2 logs in with it) create the
        // account. The session is then dropped so the UI login starts logged out.
        run(new FastLoginTask(activity, mobile, "", "", "1", "", ""));
        run(new FastLoginTask(activity, mobile, sms(mobile), "", "2", "", ""));
        forgetSession();
        LoginActivity hub = Screens.hub();
        hub.changeTabViewPager(0);
        View login = Screens.page(hub, LoginFragment.class);
        View captchaRow = login.findViewById(R.id.login_code_layout);
        ((CheckBox) login.findViewById(R.id.login_agree_check)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_username_edit)).setText(mobile);
        // the first try asks for no picture captcha; the server asks for it after three wrong passwords
        assertEquals(View.GONE, captchaRow.getVisibility());
        Screens.typeSafe((PasswordEditText) login.findViewById(R.id.login_password_edit), "a", "b", "c");
        // Wait for each refusal's toast before the next click so the three attempts do not
        // overlap.
        for (int i = 0; i < 3; i++) {
            int toasts = ShadowToast.shownToastCount();
            login.findViewById(R.id.login_button).performClick();
            Screens.until(() -> ShadowToast.shownToastCount() > toasts);
        }
        assertEquals(View.VISIBLE, captchaRow.getVisibility());
        // The account that kept failing is recorded as the error name.
        assertEquals(mobile, GlobalConfig.getInstance().errorName);
    }

    @Test
    public void smsCodeIsSentAndLogsIn() throws Exception {
        String mobile = "13900000002";
        run(new FastLoginTask(activity, mobile, "", "", "1", "", ""));
        String code = sms(mobile);
        assertNotNull(code);
        // Pick a code that is surely not the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        UserProfile wrongCode = run(new FastLoginTask(activity, mobile, "000000".equals(code) ? "111111" : "000000", "", "2", "", ""));
        assertFalse(GlobalConfig.isLogin);
        assertEquals("E004", wrongCode.failCode);
        run(new FastLoginTask(activity, mobile, code, "", "2", "", ""));
        assertTrue(GlobalConfig.isLogin);
        assertEquals(mobile, GlobalConfig.mobile);
    }

    @Test
    public void autoLoginRestoresTheSessionAndLogoutClearsIt() throws Exception {
        passwordLogin(LoginPaths.KNOWN_MOBILE, LoginPaths.KNOWN_PASSWORD);
        GlobalConfig.isLogin = false;
        // Clearing profileId lets the wait below see that auto login fetched the profile again.
        GlobalConfig.profileId = null;
        final List<AutoLoginState> states = new ArrayList<>();
        LoginManager.getLoginManager().autoLogin(activity, states::add);
        Screens.until(() -> states.size() == 1 && GlobalConfig.profileId != null);
        assertEquals(AutoLoginState.SUC, states.get(0));
        assertTrue(GlobalConfig.isLogin);

        final List<Boolean> loggedOut = new ArrayList<>();
        LoginManager.getLoginManager().logout(activity, loggedOut::add);
        Screens.until(() -> loggedOut.size() == 1);
        assertFalse(GlobalConfig.isLogin);
        assertFalse(GlobalConfig.getInstance().cookieMap.containsKey("SCN"));
        assertTrue(android.text.TextUtils.isEmpty(GlobalConfig.profileId));
        // Logging out also turns off automatic quick login.
        assertFalse(LoginManager.getLoginManager().isAutoQucikLogin());
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        String mobile = "13900000003";
        VerifyCodeResponse sent = run(new GetMobileVerifyCodeTask(activity, mobile, "", "11", ""));
        assertTrue(sent.isSuccess());
        NewRegisterBean bean = new NewRegisterBean();
        bean.mobile = mobile;
        bean.passWord = "newpass123";
        bean.verifyCodeCode = sms(mobile);
        UserProfile profile = run(new NewRegisterTask(activity, bean));
        assertEquals("Y", profile.isSuccess);
        assertEquals(mobile, profile.mobile);
        assertNotNull(GlobalConfig.getInstance().cookieMap.get("SCN"));
        // Drop the registration's session so that the password login below stands on its own.
        forgetSession();
        passwordLogin(mobile, "newpass123");
        assertTrue(GlobalConfig.isLogin);
        // Once the mobile is registered, asking for a registration code for it is refused.
        assertFalse(run(new GetMobileVerifyCodeTask(activity, mobile, "", "11", "")).isSuccess());
    }

    @Test
    public void bindPhoneAndForceBind() throws Exception {
        String mobile = "13900000004";
        BindGomeAccountCode asked = run(new GetBindPhoneCodeTask(activity, false, mobile, "qq"));
        assertEquals("400", asked.failCode);
        SubmitBindPhone bound = run(new SubmitBindPhoneCodeTask(activity, false, mobile, sms(mobile), "bindpass1", "", "qq"));
        // Binding an unknown mobile marks the account as a new user and opens a session.
        assertEquals("Y", bound.isNewUser);
        assertNotNull(GlobalConfig.getInstance().cookieMap.get("SCN"));

        String newMobile = "13900000005";
        assertTrue(run(new GetForceBindPhoneCodeTask(activity, false, newMobile)).isSuccess());
        // The force-bind code is submitted with no mobile, so it goes with the mobile the code was
        // asked for.
        assertTrue(run(new SubmitForceBindPhoneCodeTask(activity, false, sms(newMobile))).isSuccess());
        UserProfile profile = run(new ProfileTask(activity, false) {
        });
        // The profile now shows the force-bound mobile.
        assertEquals(newMobile, profile.mobile);
    }

    @Test
    public void upgradeAndResetThePassword() throws Exception {
        passwordLogin(LoginPaths.KNOWN_MOBILE, LoginPaths.KNOWN_PASSWORD);
        // The upgrade runs on the session from the login above.
        UpgradeLoginPwdResponse upgraded = run(new UpgradePwdTask(activity, "stronger#2024"));
        assertTrue(upgraded.isSuccess());
        // Drop the session so the next login has to use the upgraded password.
        forgetSession();
        GlobalConfig.isLogin = false;
        passwordLogin(LoginPaths.KNOWN_MOBILE, "stronger#2024");
        assertTrue(GlobalConfig.isLogin);

        GlobalConfig.isLogin = false;
        // The reset sends the new password by SMS, and that SMS text is then used as the password.
        VerificationCodeBean reset = run(new PasswordResetTask(activity, false, LoginPaths.KNOWN_CARD, LoginPaths.KNOWN_MOBILE));
        assertTrue(reset.isSuccess());
        passwordLogin(LoginPaths.KNOWN_MOBILE, sms(LoginPaths.KNOWN_MOBILE));
        assertTrue(GlobalConfig.isLogin);
        // the known account keeps its password for the other jobs
        assertTrue(run(new UpgradePwdTask(activity, LoginPaths.KNOWN_PASSWORD)).isSuccess());
    }
}
