package auth.prefetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.common.util.concurrent.MoreExecutors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import auth.login.core.LoginConstants2;
import sdk.quicklogin.auth.listener.LoginListener;

@RunWith(RobolectricTestRunner.class)
public class TokenLoginTaskTest {

    @Test
    public void getsATokenForTheMobileNumberPrefetchedBefore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimOperator("46000");
        // Without a country prefix the masking still gives 138****5678.
        shadowOf(telephony).setLine1Number("13812345678");
        final List<String> results = new ArrayList<>();
        LoginConstants2.loginListener = new LoginListener() {
            @Override
            public void onResult(int code, int innerCode, String message, String description, String operator,
                    long authTime, long netTime, long startTime) {
                results.add(code + " " + message);
            }

            @Override
            public void onTokenResult(int code, int innerCode, String result, String description,
                    long authTime, long netTime, long startTime) {
                results.add(code + " " + result);
            }
        };
        PreFetchManager.getInstance().init(app, MoreExecutors.newDirectExecutorService());
        // The token is asked for the number prefetched here, which fills securityPhone.
        PreFetchManager.getInstance().getPhoneInfo2(1, null, 0L, 0L, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("138****5678", LoginConstants2.securityPhone);

        TokenLoginTask task = TokenLoginTask.getInstance();
        task.init(app, "app-secret-key");
        task.startGetToken2(1, 0L, 0L, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("1000 "));
        // Skips the code 1000 and the following space, 5 characters in all, to parse the JSON
        // result.
        String token = new JSONObject(results.get(0).substring(5)).getString("token");
        // Accepts A1- followed by at least 40 URL-safe base64 characters.
        assertTrue(token, token.matches("A1-[A-Za-z0-9_-]{40,}"));
    }
}
