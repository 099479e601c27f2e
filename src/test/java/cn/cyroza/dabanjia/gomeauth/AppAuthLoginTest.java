package cn.cyroza.dabanjia.gomeauth;

import static cn.cyroza.dabanjia.ThirdPartySignInTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.cyroza.ecmall.business.login.authorization.LoginAuthorizationActivity;
import com.cyroza.ecmall.business.login.authorization.bean.GetShortToken;
import com.cyroza.ecmall.business.login.authorization.task.AuthGetShortTokenTask;
import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.task.LoginTask;
import com.cyroza.ecmall.business.login.task.ProfileTask;
import com.cyroza.ecmall.core.StandIn;
import com.cyroza.ecmall.core.app.AppConfig;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.task.BaseTask;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.ecmall.login.R;
import com.cyroza.ecmall.login.auth.util.AuthLoginConstant;
import com.cyroza.ecmall.login.auth.util.AuthLoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;

import stubserver.LoginPaths;

/**
 * App-authorised login: the app asks the authorising app (which is also this app's
 * LoginAuthorizationActivity), that app checks the request with the server and answers with a
 * short token, and the answer signs the asking app in through GomeAuthResultActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAuthLoginTest {
    /** Stands in for the app's signing certificate. */
    private static final String CERTIFICATE = "30820122300d06092a864886f70d01010105000382010f00";

    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        shadowOf(packageManager).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(CERTIFICATE)};
        PackageInfo authorisingApp = new PackageInfo();
        authorisingApp.packageName = AuthLoginConstant.GOME_PLUS_PACKAGE_NAME;
        authorisingApp.versionCode = 300;
        shadowOf(packageManager).installPackage(authorisingApp);
        // the app as registered with the server for app authorisation: app id, package, certificate
        StringBuilder sha1 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA1").digest(new Signature(CERTIFICATE).toByteArray())) {
            sha1.append(String.format("%02x", b));
        }
        System.setProperty("dabanjia.authApps", AppConfig.MCP_APP_KEY + "|" + app.getPackageName() + "|" + sha1 + "|搭伴家");

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        run(new LoginTask(activity, false, LoginPaths.KNOWN_MOBILE, LoginPaths.KNOWN_PASSWORD, "",
                new RelativeLayout(activity), "", "") {
            @Override
            public void changeUI() {
            }

            @Override
            public void onRiskIntercepted(String appId) {
            }
        });
        assertTrue(GlobalConfig.isLogin);
    }

    @Test
    public void authorisingAppChecksTheRequestAndAnswersWithAShortToken() throws Exception {
        AuthLoginUtils.startGomeAuthLogin(activity);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthLoginConstant.GOME_PLUS_PACKAGE_NAME, request.getPackage());

        final LoginAuthorizationActivity authorising = Robolectric.buildActivity(LoginAuthorizationActivity.class,
                new Intent(Intent.ACTION_VIEW, request.getData())).setup().get();
        settle(() -> authorising.findViewById(R.id.btnAuth).isEnabled());
        authorising.findViewById(R.id.btnAuth).performClick();
        settle(authorising::isFinishing);

        Intent answer = shadowOf(authorising).getNextStartedActivity();
        assertEquals(app.getPackageName(), answer.getPackage());
        Uri callback = answer.getData();
        assertEquals("dabanjia", callback.getScheme());
        assertEquals(AuthLoginConstant.AUTH_RESULT_SUCCESS, callback.getQueryParameter("ar"));
        assertFalse(callback.getQueryParameter("c").isEmpty());

        // a link naming another package still answers only the package registered for the app id
        Uri other = Uri.parse(request.getData().toString().replace(
                "packageName=" + app.getPackageName(), "packageName=com.example.other"));
        assertEquals("com.example.other", other.getQueryParameter("packageName"));
        final LoginAuthorizationActivity forged = Robolectric.buildActivity(LoginAuthorizationActivity.class,
                new Intent(Intent.ACTION_VIEW, other)).setup().get();
        settle(() -> forged.findViewById(R.id.btnAuth).isEnabled());
        forged.findViewById(R.id.btnAuth).performClick();
        settle(forged::isFinishing);
        assertEquals(app.getPackageName(), shadowOf(forged).getNextStartedActivity().getPackage());
    }

    @Test
    public void requestFromAnAppSignedWithAnotherCertificateIsRefused() throws Exception {
        System.setProperty("dabanjia.authApps", AppConfig.MCP_APP_KEY + "|" + app.getPackageName()
                + "|0000000000000000000000000000000000000000|搭伴家");
        AuthLoginUtils.startGomeAuthLogin(activity);
        Intent request = shadowOf(activity).getNextStartedActivity();

        final LoginAuthorizationActivity authorising = Robolectric.buildActivity(LoginAuthorizationActivity.class,
                new Intent(Intent.ACTION_VIEW, request.getData())).setup().get();
        settle(authorising::isFinishing);

        Uri callback = shadowOf(authorising).getNextStartedActivity().getData();
        assertEquals(AuthLoginConstant.AUTH_RESULT_FAILED, callback.getQueryParameter("ar"));
        assertNull(callback.getQueryParameter("c"));
        assertFalse(authorising.findViewById(R.id.btnAuth).isEnabled());
    }

    @Test
    public void shortTokenInTheCallbackSignsTheAppIn() throws Exception {
        GetShortToken granted = run(new AuthGetShortTokenTask(activity, false, AppConfig.MCP_APP_KEY,
                GlobalConfig.profileId, AuthLoginConstant.LOGIN_AUTH_SDK_VERSION));
        String profileId = GlobalConfig.profileId;
        // the callback answers this app's own request, whose trace it carries back
        AuthLoginUtils.startGomeAuthLogin(activity);
        String ta = shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("ta");
        // the asking app is not signed in
        GlobalConfig.isLogin = false;
        GlobalConfig.getInstance().cookieMap.clear();

        Uri callback = Uri.parse("dabanjia://m.shop.example/sdkloginresult").buildUpon()
                .appendQueryParameter("ai", AppConfig.MCP_APP_KEY).appendQueryParameter("ta", ta)
                .appendQueryParameter("c", granted.tcode).appendQueryParameter("ar", "200").build();
        Intent answer = new Intent(Intent.ACTION_VIEW, callback).setPackage(app.getPackageName());
        assertEquals(GomeAuthResultActivity.class.getName(),
                app.getPackageManager().resolveActivity(answer, 0).activityInfo.name);
        final GomeAuthResultActivity result = Robolectric.buildActivity(GomeAuthResultActivity.class, answer).setup().get();
        settle(result::isFinishing);

        assertTrue(GlobalConfig.isLogin);
        assertEquals(209, PreferenceUtils.getIntValue("loginType", 0));
        // the session the answer brought works for the app's next requests
        UserProfile profile = run(new ProfileTask(activity, false) {
        });
        assertEquals(profileId, profile.profileId);
    }

    @Test
    public void answerMeantForAnotherAppIsRefused() throws Exception {
        GlobalConfig.isLogin = false;
        Uri callback = Uri.parse("dabanjia://m.shop.example/sdkloginresult?ai=another-app&ta=trace02&c=0a1b2c&ar=200");
        GomeAuthResultActivity result = Robolectric.buildActivity(GomeAuthResultActivity.class,
                new Intent(Intent.ACTION_VIEW, callback)).setup().get();

        assertTrue(result.isFinishing());
        assertEquals("AppId不匹配！", ShadowToast.getTextOfLatestToast());
        assertFalse(GlobalConfig.isLogin);
    }

    private static <T> T run(BaseTask<T> task) throws Exception {
        task.exec();
        T result = task.get();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }
}
