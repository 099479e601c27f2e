package com.cyroza.ecmall.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.cyroza.ecmall.frame.app.GFrameApp;
import com.cyroza.ecmall.frame.http.core.GHttp;
import com.cyroza.ecmall.frame.http.core.OkHttpStack;
import com.cyroza.ecmall.frame.http.internal.GHttpManager;
import com.cyroza.ecmall.frame.http.internal.config.HttpManagerConfig;
import com.cyroza.ecmall.frame.http.task.GTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Robolectric shadows the main looper and the connectivity service, so the tests can check which
 * thread a result arrives on and how the no-network path behaves.
 */
@RunWith(RobolectricTestRunner.class)
public class GTaskHttpTest {
    /**
     * The fields are public and named after the keys in the JSON bodies that the server returns in
     * these tests.
     */
    public static class Answer {
        public String isSuccess;
        public String failReason;
    }

    /**
     * Records what the task delivers instead of acting on it, so each test can check the result,
     * the thread and the no-network path.
     */
    static class AnswerTask extends GTask<Answer> {
        final String url;
        final String body;
        Answer result;
        boolean posted;
        boolean postedOnMain;
        boolean noNet;

        AnswerTask(Context context, String url, String body) {
            super(context);
            this.url = url;
            this.body = body;
        }

        @Override
        public String getServerUrl() {
            return url;
        }

        /**
         * A null body makes the request a GET (see withoutBodyTheRequestIsAGet); a non-null body
         * is posted as JSON.
         */
        @Override
        public String builder() {
            return body;
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            // Sent with every request; postsJsonBodyAndDeliversParsedResultOnMainThread checks
            // that the server received it.
            return Collections.singletonMap("gparams", "p1");
        }

        @Override
        public Class<Answer> getTClass() {
            return Answer.class;
        }

        @Override
        public void noNetError() {
            noNet = true;
        }

        @Override
        protected void onExecPost(Answer answer) {
            posted = true;
            // Captured inside the callback, because what is checked is the thread that delivery
            // ran on.
            postedOnMain = Looper.myLooper() == Looper.getMainLooper();
            result = answer;
        }

        /**
         * Exposes mMessage from the base class; the server-error test expects it to be non-empty.
         */
        String message() {
            return mMessage;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The server has to be started before server.url() is called in the tests.
        server.start();
        context = RuntimeEnvironment.getApplication();
        GFrameApp.isAppSupportedHttps = false;
        // Rebuilds the client from a default config, so a config set in one test (e.g.
        // connectTimeout(7)) does not carry into the next. The order matters: first the manager's
        // client, then the stack around it, then GHttp on that stack.
        OkHttpStack.resetOkhttp(GHttpManager.getInstance().resetMClient(context, HttpManagerConfig.newBuilder().build()));
        GHttp.getInstance().initGHttp(OkHttpStack.getInstance(null));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        GFrameApp.isAppSupportedHttps = true;
    }

    /**
     * exec() starts the task and get() waits for the background work to end. Idling the main
     * looper then runs the posted onExecPost; without that, posted and result would still be
     * unset.
     */
    private AnswerTask run(AnswerTask task) throws Exception {
        task.exec();
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    @Test
    public void postsJsonBodyAndDeliversParsedResultOnMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"isSuccess\":\"Y\",\"failReason\":\"none\"}"));
        AnswerTask task = run(new AnswerTask(context, server.url("/api/login.jsp").toString(), "{\"a\":1}"));

        assertTrue(task.postedOnMain);
        assertEquals("Y", task.result.isSuccess);
        assertEquals("none", task.result.failReason);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("{\"a\":1}", request.getBody().readUtf8());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("p1", request.getHeader("gparams"));
    }

    @Test
    public void withoutBodyTheRequestIsAGet() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"isSuccess\":\"N\"}"));
        AnswerTask task = run(new AnswerTask(context, server.url("/q?x=1").toString(), null));

        assertEquals("N", task.result.isSuccess);
        assertEquals("GET", server.takeRequest().getMethod());
    }

    @Test
    public void unparsableServerErrorGivesNullResultAndAMessage() throws Exception {
        // An HTML body with a 500 status cannot become an Answer, so the task still posts, but
        // with null and a message.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("<html>Internal error</html>"));
        AnswerTask task = run(new AnswerTask(context, server.url("/api").toString(), "{}"));

        assertTrue(task.posted);
        assertNull(task.result);
        assertTrue(task.message() != null && !task.message().isEmpty());
    }

    @Test
    public void unreachableServerGivesNullResult() throws Exception {
        String url = server.url("/api").toString();
        // Taking the URL before shutting down leaves an address that nothing listens on, so the
        // connection fails.
        server.shutdown();
        AnswerTask task = run(new AnswerTask(context, url, "{}"));

        assertTrue(task.posted);
        assertNull(task.result);
    }

    @Test
    public void withoutNetworkNothingIsSentAndNoNetErrorRuns() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the task must call noNetError and never reach the server, hence a
        // request count of 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        AnswerTask task = run(new AnswerTask(context, server.url("/api").toString(), "{}"));

        assertTrue(task.noNet);
        assertNull(task.result);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void clientIsBuiltFromTheConfig() {
        OkHttpStack.resetOkhttp(GHttpManager.getInstance().resetMClient(context,
                HttpManagerConfig.newBuilder().connectTimeout(7).build()));
        // The connect timeout is given in seconds: 7 becomes 7000 ms.
        assertEquals(7000, GHttpManager.getInstance().getClient().connectTimeoutMillis());
        // Repeated calls return the same client instance, not a new one each time.
        assertSame(GHttpManager.getInstance().getClient(), GHttpManager.getInstance().getClient());
    }
}
