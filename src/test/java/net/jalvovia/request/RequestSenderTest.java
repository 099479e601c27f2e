package net.jalvovia.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ebc.gome.ghttp.R;
import com.ebc.gome.ghttp.network2.callback.GBaseCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {
    private final MockWebServer server = new MockWebServer();
    private Context context;

    /** Writes down each event, and whether it came on the main thread. */
    static class Events extends GBaseCallBack<String> {
        final List<String> events = new ArrayList<>();
        boolean allOnMain = true;

        private void add(String event) {
            // &= keeps a single callback that ran off the main thread from being hidden by later
            // ones that ran on it.
            allOnMain &= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
        }

        @Override
        public void start() {
            add("start");
        }

        @Override
        public void response(String resultCode, String body) {
            add("response " + resultCode + " " + body);
        }

        @Override
        public void failure(String msg, Exception e) {
            add("failure " + msg + " | " + e.getMessage());
        }

        @Override
        public void requestFinish() {
            add("requestFinish");
        }
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Returns only after requestFinish, so every assertion sees the full list of events.
     */
    private Events send(RequestParams params) throws Exception {
        Events callback = new Events();
        RequestSender.send(context, server.url("/cashier/x").toString(), params, callback);
        // Callbacks queued for the main looper run only when it is idled here. So the loop idles
        // it every 20 ms until requestFinish arrives, and fails after 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; !callback.events.contains("requestFinish"); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return callback;
    }

    @Test
    public void postsTheParamsAsJsonAndCallsBackInOrderOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret_code\":\"0000\",\"title\":\"t\"}"));
        RequestParams params = new RequestParams();
        params.params.put("bankCode", "ALIPAY");
        // A header with a null value must still be sent, as an empty string; the last assertion
        // checks that.
        params.headers.put("channel", null);
        Events callback = send(params);

        assertEquals("[start, response 0000 {\"ret_code\":\"0000\",\"title\":\"t\"}, requestFinish]", callback.events.toString());
        assertTrue(callback.allOnMain);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("{\"bankCode\":\"ALIPAY\"}", request.getBody().readUtf8());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("", request.getHeader("channel"));
    }

    @Test
    public void aNonSuccessStatusIsAFailureCarryingTheCode() throws Exception {
        // A 404 with an empty body must be a failure, not a response. Both the message and the
        // exception carry the net-error string, and the exception adds the status code.
        server.enqueue(new MockResponse().setResponseCode(404));
        Events callback = send(new RequestParams());

        String error = context.getString(R.string.elvitec_b_sdk_notice_error_net_error);
        assertEquals("[start, failure " + error + " | " + error + " statusCode:404, requestFinish]", callback.events.toString());
    }
}
