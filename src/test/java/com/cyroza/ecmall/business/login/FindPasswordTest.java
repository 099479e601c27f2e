package com.cyroza.ecmall.business.login;

import static com.cyroza.ecmall.business.login.Screens.hub;
import static com.cyroza.ecmall.business.login.Screens.open;
import static com.cyroza.ecmall.business.login.Screens.page;
import static com.cyroza.ecmall.business.login.Screens.passwordLogin;
import static com.cyroza.ecmall.business.login.Screens.toast;
import static com.cyroza.ecmall.business.login.Screens.typeSafe;
import static com.cyroza.ecmall.business.login.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;

import com.cyroza.ecmall.business.login.ui.fragment.LoginFragment;
import com.cyroza.ecmall.core.StandIn;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.login.R;
import com.misarel.safekeyboard.PasswordEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.LoginPaths;

/** The find-password page, opened from the password page's "忘记密码" as the user opens it. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {

    /** Reads the picture captcha as the user does: each digit is drawn as seven strokes. */
    private static String captcha(Activity page) throws InterruptedException {
        // The captcha bitmap is set as the view's background once it loads, so wait for it before
        // reading any pixels.
        View picture = page.findViewById(R.id.captcha_login_code);
        until(() -> picture.getBackground() instanceof BitmapDrawable);
        Bitmap image = ((BitmapDrawable) picture.getBackground()).getBitmap();
        // Each pair is an {x, y} pixel offset of one stroke. x is counted from the left edge of
        // the digit's cell; y is counted from the top of the image.
        int[][] strokes = {{12, 5}, {21, 12}, {21, 28}, {12, 37}, {2, 28}, {2, 12}, {12, 21}};
        // Each entry takes two characters, so the position where a shape is found, halved, gives
        // the digit.
        String shapes = "7E30 6D79335B5F707F7B";
        StringBuilder digits = new StringBuilder();
        // Digit cells are 30 pixels wide, starting at x = 8. The loop stops once a whole cell no
        // longer fits. For example, a 128-pixel-wide image is read at x = 8, 38, 68 and 98, which
        // gives four digits.
        for (int x = 8; x + 30 <= image.getWidth(); x += 30) {
            int shape = 0;
            for (int[] stroke : strokes) {
                // A stroke counts as drawn when its red channel is below 128. The first stroke in
                // the array ends up in the highest of the seven bits.
                shape = shape << 1 | (Color.red(image.getPixel(x + stroke[0], stroke[1])) < 128 ? 1 : 0);
            }
            // The shape is formatted as two upper-case hex digits so that it matches the table
            // entries.
            digits.append(shapes.indexOf(String.format("%02X", shape)) / 2);
        }
        return digits.toString();
    }

    /**
     * Fills in the first step (account name and picture captcha) and presses next.
     */
    private static void firstStep(Activity page, String name) throws InterruptedException {
        ((EditText) page.findViewById(R.id.retrieve_username_edit)).setText(name);
        ((EditText) page.findViewById(R.id.captcha_code_edit)).setText(captcha(page));
        page.findViewById(R.id.retrieve_name_next).performClick();
    }

    /**
     * Opens the password tab and taps 忘记密码. The find-password page is started for a result, which
     * is returned here so the test can hand that result back later.
     */
    private static ShadowActivity.IntentForResult forgotPassword(LoginActivity hub) {
        hub.changeTabViewPager(0);
        page(hub, LoginFragment.class).findViewById(R.id.login_find_password_text).performClick();
        return shadowOf(hub).getNextStartedActivityForResult();
    }

    @Test
    public void forgottenPasswordIsSetAnewAndLogsIn() throws Exception {
        LoginActivity hub = hub();
        ShadowActivity.IntentForResult asked = forgotPassword(hub);
        Activity find = open(asked.intent);
        firstStep(find, LoginPaths.KNOWN_MOBILE);
        View codeStep = find.findViewById(R.id.retrieve_step_code);
        // The code step shows only after the server accepts the name and captcha.
        until(() -> codeStep.getVisibility() == View.VISIBLE);

        find.findViewById(R.id.retrieve_get_code_button).performClick();
        until(() -> StandIn.server().login.smsInbox(LoginPaths.KNOWN_MOBILE) != null);
        ((EditText) find.findViewById(R.id.retrieve_code_edit)).setText(StandIn.server().login.smsInbox(LoginPaths.KNOWN_MOBILE));
        find.findViewById(R.id.retrieve_code_next).performClick();
        View passwordStep = find.findViewById(R.id.retrieve_step_password);
        until(() -> passwordStep.getVisibility() == View.VISIBLE);

        // newpw123 on the safe keyboard, twice
        String[] keys = {"n", "e", "w", "p", "w", "letter_num_shift", "q", "w", "e"};
        typeSafe((PasswordEditText) find.findViewById(R.id.retrieve_password_edit), keys);
        typeSafe((PasswordEditText) find.findViewById(R.id.retrieve_confirm_edit), keys);
        find.findViewById(R.id.retrieve_submit_button).performClick();
        until(find::isFinishing);
        // The find-password page must finish with result code 2, which the hub receives below.
        assertEquals(2, shadowOf(find).getResultCode());
        // Robolectric does not deliver results between activities by itself, so the result is
        // handed to the hub as the system would.
        shadowOf(hub).receiveResult(asked.intent, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());

        // Logging in with the new password proves the reset reached the server.
        passwordLogin(hub, LoginPaths.KNOWN_MOBILE, keys);
        until(hub::isFinishing);
        assertEquals(1, shadowOf(hub).getResultCode());
        assertTrue(GlobalConfig.isLogin);
    }

    @Test
    public void unknownUserGetsTheServersReason() throws Exception {
        Activity find = open(forgotPassword(hub()).intent);
        firstStep(find, "13900000999");
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名不存在", toast());
        // On refusal the page stays on the first step.
        assertEquals(View.GONE, find.findViewById(R.id.retrieve_step_code).getVisibility());
    }
}
