package com.cyroza.ecmall.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cyroza.ecmall.core.app.AppConstants;
import com.cyroza.ecmall.core.app.GlobalApplication_;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.core.event.LoginOutEvent;
import com.cyroza.ecmall.core.task.BaseTask;
import com.cyroza.ecmall.core.task.CheckSessionExpiredTask;
import com.cyroza.ecmall.core.task.response.BaseResponse;
import com.cyroza.ecmall.core.util.DeviceFingerHelper;
import com.cyroza.ecmall.core.util.storage.PreferenceUtils;
import com.cyroza.ecmall.frame.common.event.EventUtils;
import com.cyroza.ecmall.frame.http.core.GHttp;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreTaskTest {
    /**
     * Collects LoginOutEvents, but only while this test is registered on the bus.
     */
    private final List<Object> posts = new ArrayList<>();

    @Subscribe
    public void onLoginOut(LoginOutEvent event) {
        posts.add(event);
    }

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // The config is a shared singleton that outlives a test. Clearing it lets the JSESSIONID
        // check see only this run's cookie.
        GlobalConfig.getInstance().cookieMap.clear();
        GlobalConfig.getInstance().scn = "";
    }

    private static <T> void run(BaseTask<T> task) throws Exception {
        task.exec();
        task.get();
        // Runs onPost, which the task posts to the main thread after get() returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView text = ShadowToast.getLatestToast().getView().findViewById(com.cyroza.ecmall.widget.R.id.common_toast_msg);
        return text.getText().toString();
    }

    static class Outcome<T> {
        boolean posted;
        boolean success;
        T result;
        String reason;
    }

    @Test
    public void applicationStartsTheCore() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalApplication_);
        assertTrue(GlobalApplication_.mDemoApp_ instanceof GlobalApplication_);
        assertTrue(GHttp.getInstance().isHasHttpStack());
        assertTrue(Fresco.hasBeenInitialized());
        assertTrue(GlobalApplication_.isSupportedHttp);
        assertTrue(AppConstants.SERVER_URL.startsWith("http://127.0.0.1:"));
    }

    @Test
    public void signedRequestReachesTheServerAndItsResultReachesOnPost() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Outcome<String> outcome = new Outcome<>();
        run(new CheckSessionExpiredTask(activity, false) {
            @Override
            public void onPost(boolean success, String result, String failReason) {
                outcome.posted = true;
                outcome.success = success;
                outcome.result = result;
            }
        });
        assertTrue(outcome.posted);
        assertTrue(outcome.success);
        assertEquals("Y", outcome.result);
        String session = GlobalConfig.getInstance().cookieMap.get("JSESSIONID");
        assertNotNull("the server's Set-Cookie is kept", session);
        // The cookie is also saved to preferences, under the same value as in memory.
        HashMap<String, String> stored = PreferenceUtils.getObjectInfo(GlobalConfig.COOKIE_INFO_KEY);
        assertEquals(session, stored.get("JSESSIONID"));
    }

    @Test
    public void expiredSessionLogsOutInsteadOfPosting() throws Exception {
        // A stale session is put in both the cookie map and the scn field before the request.
        GlobalConfig.getInstance().cookieMap.put("SCN", "stale-session-1234");
        GlobalConfig.getInstance().scn = "stale-session-1234";
        // Registered only around the run, so every event counted came from this task.
        EventUtils.register(this);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Outcome<BaseResponse> outcome = new Outcome<>();
        run(new BaseTask<BaseResponse>(activity, false) {
            @Override
            public String getServerUrl() {
                return AppConstants.URL_WAP_LOTTERY_USER_VALIDATION;
            }

            @Override
            public Class<BaseResponse> getTClass() {
                return BaseResponse.class;
            }

            @Override
            public void onPost(boolean success, BaseResponse result, String failReason) {
                outcome.posted = true;
            }
        });
        EventUtils.unregister(this);

        // An expired session means no onPost, exactly one LoginOutEvent, and the SCN cookie
        // removed.
        assertFalse(outcome.posted);
        assertEquals(1, posts.size());
        assertFalse(GlobalConfig.getInstance().cookieMap.containsKey("SCN"));
    }

    @Test
    public void deviceFingerprintIsStoredFromTheServer() throws Exception {
        // Cleared so the loop can tell when the server's value arrives. The wait is capped at 100
        // × 50 ms = 5 s.
        GlobalConfig.deviceFingerprin = null;
        GlobalConfig.riskToken = "";
        DeviceFingerHelper.getDeviceFingerprint(true);
        for (int i = 0; i < 100 && GlobalConfig.deviceFingerprin == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(GlobalConfig.deviceFingerprin);
        assertEquals(40, GlobalConfig.deviceFingerprin.length());
        assertEquals(40, GlobalConfig.riskToken.length());
        // The combined form is fingerprint, "|", token: 40 + 1 + 40 = 81 characters.
        assertEquals(GlobalConfig.deviceFingerprin + "|" + GlobalConfig.riskToken, DeviceFingerHelper.getDeviceFingerprint());
    }

    @Test
    public void failuresAreToldToTheUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final Outcome<BaseResponse> outcome = new Outcome<>();
        BaseTask<BaseResponse> unknownPath = new BaseTask<BaseResponse>(context, false, true) {
            @Override
            public String getServerUrl() {
                return AppConstants.SERVER_URL + "/no/such.jsp";
            }

            @Override
            public Class<BaseResponse> getTClass() {
                return BaseResponse.class;
            }

            @Override
            public void onPost(boolean success, BaseResponse result, String failReason) {
                // super.onPost is kept because the toast checked below comes from the base class.
                super.onPost(success, result, failReason);
                outcome.success = success;
                outcome.reason = failReason;
            }
        };
        run(unknownPath);
        assertFalse(outcome.success);
        assertEquals(outcome.reason, toastText());

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network for the rest of this test.
        shadowOf(cm).setActiveNetworkInfo(null);
        final Outcome<BaseResponse> offline = new Outcome<>();
        run(new BaseTask<BaseResponse>(context, true) {
            @Override
            public String getServerUrl() {
                return AppConstants.URL_WAP_LOTTERY_USER_VALIDATION;
            }

            @Override
            public void onPost(boolean success, BaseResponse result, String failReason) {
                offline.posted = true;
                offline.result = result;
            }
        });
        assertTrue(offline.posted);
        // Offline, onPost still runs but with no result, and the user sees the network message.
        assertNull(offline.result);
        assertEquals(context.getString(com.cyroza.ecmall.core.R.string.can_not_conntect_network_please_check_network_settings),
                toastText());
    }
}
