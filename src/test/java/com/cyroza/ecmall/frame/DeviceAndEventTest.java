package com.cyroza.ecmall.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyroza.ecmall.core.util.device.MobileDeviceUtil;
import com.cyroza.ecmall.frame.apppermissions.RxPermissionManager;
import com.cyroza.ecmall.frame.common.event.EventUtils;
import com.cyroza.ecmall.frame.http.utils.GHttpUtils;
import com.cyroza.ecmall.frame.image.GImageUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndEventTest {
    private final Context context = RuntimeEnvironment.getApplication();

    public static class Listener {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            got.add(event);
        }
    }

    @Test
    public void deviceInfoFollowsScreenAndNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        MobileDeviceUtil device = MobileDeviceUtil.getInstance(context);
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, device.getScreenWidth());
        // Rounds half up. For example, at density 1.33, 8 dp is 10.64 px, plus 0.5 is 11.14, which
        // truncates to 11.
        assertEquals((int) (8 * device.getScreenDensity() + 0.5f), MobileDeviceUtil.getPixelsByDp(context, 8));
        assertEquals("Plus", device.getChannalName());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("WIFI", device.getNetType());
        assertTrue(GImageUtils.isWifi(context));
        assertEquals(ConnectivityManager.TYPE_WIFI, GHttpUtils.getNetworkType(context));

        // With no active network, the net type is an empty string, the network counts as
        // unavailable and the type is TYPE_NONE.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("", device.getNetType());
        assertFalse(GHttpUtils.isNetworkAvailable(context));
        assertEquals(GHttpUtils.TYPE_NONE, GHttpUtils.getNetworkType(context));
    }

    @Test
    public void eventsReachRegisteredSubscribersOnly() {
        Listener listener = new Listener();
        // register with false does not subscribe, so "ignored" never arrives. "after" is posted
        // after unregister, so only "login" is received.
        EventUtils.register(listener, false);
        EventUtils.post("ignored");
        EventUtils.register(listener);
        EventUtils.post("login");
        EventUtils.unregister(listener);
        EventUtils.post("after");
        assertEquals(1, listener.got.size());
        assertEquals("login", listener.got.get(0));
    }

    @Test
    public void permissionRequestedWhenMissingAndCallbackWhenGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] perms = {Manifest.permission.CAMERA};
        boolean[] called = {false};
        // A missing permission returns false and also starts a request under RXREQUESTCODE.
        assertFalse(RxPermissionManager.getInstance().checkPermission(activity, perms[0], perms));
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(RxPermissionManager.RXREQUESTCODE, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Once granted, the callback runs before requestPermission returns, so called[0] can be
        // checked right away.
        RxPermissionManager.getInstance().requestPermission(activity, false, isOk -> called[0] = isOk, perms);
        assertTrue(called[0]);
    }
}
