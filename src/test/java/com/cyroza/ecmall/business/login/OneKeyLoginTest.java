package com.cyroza.ecmall.business.login;

import static com.cyroza.ecmall.business.login.Screens.hub;
import static com.cyroza.ecmall.business.login.Screens.page;
import static com.cyroza.ecmall.business.login.Screens.text;
import static com.cyroza.ecmall.business.login.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyroza.ecmall.business.login.ui.activity.OneKeyLoginActivity;
import com.cyroza.ecmall.business.login.ui.fragment.OneKeyLoginFragment;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

/** One-key (carrier) login; a class of its own since LoginManager keeps the one-key checks it made. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @Test
    public void oneKeyLoginPageAndDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without this permission and a ready SIM, the one-key checks cannot read the line.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager sim = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        // The page's operator line, asserted below, is derived from this operator code.
        sim.setSimOperator("46000");
        sim.setLine1Number("13700137000");

        LoginActivity hub = hub();
        ViewPager pager = hub.findViewById(R.id.my_gome_viewpager);
        // The hub moves to the one-key page (index 3) only after its checks pass, so wait for
        // that.
        until(() -> pager.getCurrentItem() == 3);
        View page = page(hub, OneKeyLoginFragment.class);
        // The line number 13700137000 shows masked as 137****7000.
        assertEquals("137****7000", text(page, R.id.mobile_number_secret_text));
        assertEquals("中国移动提供认证服务", text(page, R.id.mobile_number_operator_type_text));

        // Opened on its own, the one-key activity shows its login as a dialog.
        OneKeyLoginActivity host = (OneKeyLoginActivity) Screens.open(new Intent(app, OneKeyLoginActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("137****7000", ((TextView) dialog.findViewById(R.id.mobile_number_secret_text)).getText().toString());
        ((CheckBox) dialog.findViewById(R.id.login_agree_check)).setChecked(true);
        dialog.findViewById(R.id.onekey_login_submit).performClick();
        until(host::isFinishing);
        assertEquals(1, shadowOf(host).getResultCode());
        assertTrue(GlobalConfig.isLogin);
    }
}
