package com.cyroza.ecmall.gpermission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GomePermissionManagerTest {
    private static final String CAMERA = Manifest.permission.CAMERA;

    private Application app;
    private Activity caller;
    private String[] answeredPermissions;
    private int[] answeredResults;
    private boolean wentToSettings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The camera starts out denied in every test; tests that need it granted grant it
        // themselves.
        shadowOf(app).denyPermissions(CAMERA);
    }

    /** Asks for the camera through the manager; returns the permission screen it started, if any. */
    private GomePermissionActivity apply() {
        new GomePermissionManager.Builder(new PermissionItem[]{new PermissionItem(CAMERA)})
                .setGomePermissionListener(new GomePermissionListener() {
                    @Override
                    public void onGomePermission(String[] permissions, int[] grantResults) {
                        answeredPermissions = permissions;
                        answeredResults = grantResults;
                    }
                })
                .setGomePermissionSettingListener(new GomePermissionSettingListener() {
                    @Override
                    public void onGomePermissionSetting() {
                        wentToSettings = true;
                    }
                })
                .builder()
                .applyPermission(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        // A null here means the manager answered directly without starting a screen, as it does
        // when the permission is already granted.
        if (started == null) {
            return null;
        }
        assertEquals(GomePermissionActivity.class.getName(), started.getComponent().getClassName());
        // Drives the started screen through its lifecycle so that it issues its own permission
        // request.
        return Robolectric.buildActivity(GomePermissionActivity.class, started).setup().get();
    }

    /**
     * Answers the system prompt the screen opened (camera, request code 254) the way the system
     * does: as the result of the permission request it started.
     */
    private static void answer(GomePermissionActivity screen, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(254, request.requestCode);
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
        // Robolectric records the request as an activity started for result. Answering it with the
        // platform's result extras reaches the screen the way the system answer would.
        ShadowActivity.IntentForResult prompt = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(prompt);
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        shadowOf(screen).receiveResult(prompt.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void grantedInSystemPromptIsReported() {
        GomePermissionActivity screen = apply();
        // Nothing is reported while the system prompt is pending.
        assertNull(answeredResults);

        // Granting before answering makes a later permission check agree with the reported grant.
        shadowOf(app).grantPermissions(CAMERA);
        answer(screen, PackageManager.PERMISSION_GRANTED);

        assertArrayEquals(new String[]{CAMERA}, answeredPermissions);
        assertArrayEquals(new int[]{PackageManager.PERMISSION_GRANTED}, answeredResults);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void alreadyGrantedAnswersWithoutScreen() {
        shadowOf(app).grantPermissions(CAMERA);
        assertNull(apply());
        assertArrayEquals(new int[]{PackageManager.PERMISSION_GRANTED}, answeredResults);
    }

    @Test
    public void deniedShowsRetryDialogAndCancelReportsDenial() {
        GomePermissionActivity screen = apply();
        // A rationale value of true means the user can still be asked again, so the retry dialog
        // appears instead of the settings offer.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        answer(screen, PackageManager.PERMISSION_DENIED);

        GomePermissionDialog dialog = (GomePermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView msg = dialog.findViewById(R.id.msgTextView);
        assertEquals(View.VISIBLE, msg.getVisibility());
        assertTrue(msg.getText().toString().contains("相机"));
        assertEquals("允许", ((Button) dialog.findViewById(R.id.okButton)).getText().toString());

        // OK asks the system again from the same screen
        dialog.findViewById(R.id.okButton).performClick();
        // Still nothing reported: OK starts another request instead of answering.
        assertNull(answeredResults);

        answer(screen, PackageManager.PERMISSION_DENIED);
        ((GomePermissionDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.cancelButton).performClick();
        assertArrayEquals(new int[]{PackageManager.PERMISSION_DENIED}, answeredResults);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deniedForeverOffersSettings() {
        GomePermissionActivity screen = apply();
        // A denial with a rationale value of false is treated as final, so the dialog points to
        // the app's settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        answer(screen, PackageManager.PERMISSION_DENIED);

        GomePermissionDialog dialog = (GomePermissionDialog) ShadowDialog.getLatestDialog();
        TextView rationale = dialog.findViewById(R.id.msgRationaleTextView);
        assertEquals(View.VISIBLE, rationale.getVisibility());
        assertTrue(rationale.getText().toString().contains("设置"));
        Button ok = dialog.findViewById(R.id.okButton);
        assertEquals("去允许", ok.getText().toString());

        ok.performClick();
        assertTrue(wentToSettings);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
        // Going to settings reports no result to the permission listener; only the settings
        // listener runs, and the screen closes.
        assertNull(answeredResults);
        assertTrue(screen.isFinishing());
    }
}
