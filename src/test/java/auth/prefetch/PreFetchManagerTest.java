package auth.prefetch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import auth.login.core.LoginConstants2;
import auth.login.core.listener.PreFetchCallback;

@RunWith(RobolectricTestRunner.class)
public class PreFetchManagerTest {

    @Test
    public void prefetchesTheNumberOfAUnicomSimThenServesItFromTheCache() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted so the phone number can be read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // The operator code that the test expects to be reported as CUCC.
        shadowOf(telephony).setSimOperator("46001");
        shadowOf(telephony).setLine1Number("+8618612345678");
        final List<String> results = new ArrayList<>();
        // Records the code with the description on success and with the message on failure.
        LoginConstants2.preFetchListener = new PreFetchCallback() {
            @Override
            public void onSuccess(int code, int innerCode, String message, String description, int type,
                    long elapsedTime, long startTime, long deadline) {
                results.add(code + " " + description);
            }

            @Override
            public void onFailure(int code, int innerCode, String message, String description, int type,
                    String operator, long elapsedTime, long startTime, long deadline) {
                results.add(code + " " + message);
            }
        };

        PreFetchManager manager = PreFetchManager.getInstance();
        // A direct executor runs the work on the calling thread, so idling the main looper is
        // enough to deliver the callback.
        manager.init(app, MoreExecutors.newDirectExecutorService());
        manager.getPhoneInfo2(1, null, 0L, 0L, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1022 success]", results.toString());
        // The number is masked with the country code dropped: +8618612345678 gives 186****5678.
        assertEquals("186****5678", LoginConstants2.securityPhone);
        assertEquals("CUCC", LoginConstants2.operatorType);

        manager.getPhoneInfo2(1, null, 0L, 0L, 0L);
        shadowOf(Looper.getMainLooper()).idle();
        // The second call is served from the cache and reports cache instead of success.
        assertEquals("[1022 success, 1022 cache]", results.toString());
    }
}
