package oblatix.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import flutter.bridge.FlutterHost;

@RunWith(RobolectricTestRunner.class)
public class OblatixPluginTest {

    private static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            args.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return args;
    }

    private static FlutterHost.MainActivity hostWithView() {
        FlutterHost.MainActivity host = FlutterHost.start();
        assertEquals(true, FlutterHost.call(host, "oblatix_flutter_plugin", "init", args("appKey", "key")).value);
        assertEquals(7, FlutterHost.call(host, "flutter/platform_views", "create",
                args("id", 7, "viewType", "oblatix_flutter_plugin_android_view")).value);
        return host;
    }

    private static SurfaceView surface(FlutterHost.MainActivity host) {
        ViewGroup content = host.findViewById(android.R.id.content);
        return (SurfaceView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
    }

    @Test
    public void liveVideoPlaysOnThePlatformViewsSurface() {
        FlutterHost.MainActivity host = hostWithView();
        List<Object> events = FlutterHost.receive(host, "oblatix_flutter_plugin_event_channel");
        FlutterHost.call(host, "oblatix_flutter_plugin_event_channel", "listen", null);

        assertEquals("success", FlutterHost.call(host, "oblatix_flutter_plugin", "startToPlay",
                args("accessToken", "token", "deviceSerial", "D01", "cameraNo", "1", "appKey", "key")).kind);
        SurfaceView surfaceView = surface(host);
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surfaceView.getHolder());
        }
        assertEquals("success", FlutterHost.call(host, "oblatix_flutter_plugin", "closeSound", null).kind);
        assertEquals("success", FlutterHost.call(host, "oblatix_flutter_plugin", "stopToPlay", null).kind);
        FlutterHost.call(host, "oblatix_flutter_plugin", "startToPlay",
                args("accessToken", "token", "deviceSerial", "D01", "cameraNo", "1", "appKey", "key"));

        FlutterHost.idle();
        assertEquals(Arrays.asList(102, 102), events);
    }

    @Test
    public void directionMovesTheCameraAndFullScreenTurnsTheScreen() {
        FlutterHost.MainActivity host = hostWithView();
        FlutterHost.call(host, "oblatix_flutter_plugin", "startToPlay",
                args("accessToken", "token", "deviceSerial", "D01", "cameraNo", "2"));

        assertEquals(true, FlutterHost.call(host, "oblatix_flutter_plugin", "setDirection", args("direction", "2", "stop", false)).value);
        assertEquals(true, FlutterHost.call(host, "oblatix_flutter_plugin", "setDirection", args("direction", "2", "stop", true)).value);
        assertEquals(false, FlutterHost.call(host, "oblatix_flutter_plugin", "setDirection", args("direction", "3", "stop", true)).value);

        // with no one listening, the player's status and the surface's end go nowhere
        SurfaceView surfaceView = surface(host);
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surfaceView.getHolder());
            callback.surfaceDestroyed(surfaceView.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("success", FlutterHost.call(host, "oblatix_flutter_plugin", "enterFullScreen", null).kind);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, surfaceView.getLayoutParams().width);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.getRequestedOrientation());
        assertTrue((host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        FlutterHost.call(host, "oblatix_flutter_plugin", "exitFullScreen", null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());
        assertEquals(0, host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
