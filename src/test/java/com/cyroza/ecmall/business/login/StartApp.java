package com.cyroza.ecmall.business.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyroza.mobile.login.LoginManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubserver.SignInServer;

/**
 * The app's start command (README): starts the sign-in stand-in on loopback, points the app's
 * server setting at it, opens the launcher activity the way LoginManager.login opens it, prints
 * the texts that show and saves a screenshot.
 *
 * Usage: StartApp [port] [png file]   (defaults 8321, target/login-hub.png)
 */
public class StartApp {
    /**
     * Defaults only. A value already set, e.g. with -D, is kept (see the null check below).
     */
    private static final String[][] SETTINGS = {
            {"dabanjia.debug", "true"},
            {"dabanjia.appKey", "dabanjia-test"},
            {"dabanjia.login.loginKey", "dGVzdC1sb2dpbi1rZXk="},
            {"dabanjia.login.loginDesKey", "testDes1"},
            {"dabanjia.login.privateKey", "test-private"},
            {"dabanjia.login.findPasswordKey", "dGGffM2vdT9iTPbqiK=="},
            {"dabanjia.login.fastLoginAesKey", "testFastAes12345"},
            {"dabanjia.login.fastLoginMd5Key", "test-fast-md5"},
            {"dabanjia.login.newRegisterAesKey", "testRegAes123456"},
            {"dabanjia.login.newRegisterMd5Key", "test-reg-md5"},
    };

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8321;
        // Passed as a property because JUnit builds Launch itself and its test takes no arguments.
        System.setProperty("dabanjia.png", args.length > 1 ? args[1] : "target/login-hub.png");
        System.setProperty("dabanjia.server", "http://127.0.0.1:" + port);
        // The app and the stand-in (one JVM here) share the app key and the login keys through
        // these settings; the tests use the same values (pom, surefire). The debug environment
        // keeps the app's requests on the stand-in's plain http, as in the tests.
        for (String[] setting : SETTINGS) {
            if (System.getProperty(setting[0]) == null) {
                System.setProperty(setting[0], setting[1]);
            }
        }
        // Started before the run so the app's first requests find it listening.
        SignInServer server = new SignInServer(port).start();
        Result result = JUnitCore.runClasses(Launch.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 0 only if launch passed. System.exit also ends any threads still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs the app under Robolectric, its host here. */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {

        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // Resolved before login so the activity login starts can be compared with it.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            LoginManager.getLoginManager().login(app);
            Intent started = null;
            // At most 200 rounds of 50 ms looper time plus 50 ms real sleep, so about 10 s before
            // giving up.
            for (int i = 0; i < 200 && started == null; i++) {
                settle(1);
                started = shadowOf(app).getNextStartedActivity();
            }
            // Only the first activity started is checked; the call above consumed it.
            if (started == null || !started.getComponent().equals(launcher.getComponent())) {
                throw new AssertionError("LoginManager.login did not open the launcher activity: " + started);
            }
            Activity activity = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            // 40 rounds, about 2 s real and 2 s looper time, for the page's own requests to answer
            // and lay out.
            settle(40);
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            printTexts(root);
            // Size comes from the configured screen: 360×640 dp at xhdpi (2×) gives about 720×1280
            // px. Native graphics mode makes the draw hold real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("dabanjia.png"));
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }

        /** Lets the app's background tasks answer and runs what they post to the main thread. */
        private static void settle(int rounds) throws InterruptedException {
            for (int i = 0; i < rounds; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
        }

        private static void printTexts(View view) {
            // Skips views that are hidden or lie wholly outside the window, along with all their
            // children.
            if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                if (text.getText().length() > 0) {
                    System.out.println(text.getText());
                } else if (view instanceof EditText && text.getHint() != null) {
                    System.out.println("[" + text.getHint() + "]");
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
