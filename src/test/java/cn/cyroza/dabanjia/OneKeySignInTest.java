package cn.cyroza.dabanjia;

import static cn.cyroza.dabanjia.ThirdPartySignInTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.telephony.TelephonyManager;

import com.cyroza.ecmall.business.login.bean.UserProfile;
import com.cyroza.ecmall.business.login.oneKeyLogin.interfaces.OneKeyLoginMobileTokenCallback;
import com.cyroza.ecmall.business.login.task.MobileOneKeyLoginTask;
import com.cyroza.ecmall.core.StandIn;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.mobile.login.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One-key sign-in (own class: it needs an app started with no one signed in): the Shanyan SDK the
 * start hands to LoginManager gives a token for the SIM's number, MobileOneKeyLoginTask signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeySignInTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void oneKeyTokenSignsInWithTheSimNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimOperator("46000");
        shadowOf(telephony).setLine1Number("+8613912345678");
        final LoginManager manager = LoginManager.getLoginManager();
        // the start's check asks the server for the one-key app id and initialises the SDK with it
        settle(() -> manager.getOneKeyLoginManager().isInitSuccessed());

        final String[] token = new String[1];
        manager.getOneKeyLoginToken(new OneKeyLoginMobileTokenCallback() {
            @Override
            public void getMobileTokenSuccess(String value) {
                token[0] = value;
            }

            @Override
            public void getMobileTokenFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        settle(() -> token[0] != null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final UserProfile[] signedIn = new UserProfile[1];
        new MobileOneKeyLoginTask(activity, manager.oneKeyLoginAppId, token[0], activity.getPackageName()) {
            @Override
            protected void onLoginSuccess(UserProfile profile) {
                signedIn[0] = profile;
            }
        }.exec();
        settle(() -> signedIn[0] != null);

        assertEquals("13912345678", signedIn[0].mobile);
        assertTrue(GlobalConfig.isLogin);
    }

}
