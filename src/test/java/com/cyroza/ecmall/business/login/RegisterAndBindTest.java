package com.cyroza.ecmall.business.login;

import static com.cyroza.ecmall.business.login.Screens.back;
import static com.cyroza.ecmall.business.login.Screens.click;
import static com.cyroza.ecmall.business.login.Screens.hub;
import static com.cyroza.ecmall.business.login.Screens.next;
import static com.cyroza.ecmall.business.login.Screens.open;
import static com.cyroza.ecmall.business.login.Screens.page;
import static com.cyroza.ecmall.business.login.Screens.passwordLogin;
import static com.cyroza.ecmall.business.login.Screens.text;
import static com.cyroza.ecmall.business.login.Screens.toast;
import static com.cyroza.ecmall.business.login.Screens.typeSafe;
import static com.cyroza.ecmall.business.login.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyroza.ecmall.business.login.ui.activity.LoginBindPhoneActivity;
import com.cyroza.ecmall.business.login.ui.activity.LoginForceBindPhoneActivity;
import com.cyroza.ecmall.business.login.ui.activity.NewRegisterActivity;
import com.cyroza.ecmall.business.login.ui.activity.PasswordResetActivity;
import com.cyroza.ecmall.business.login.ui.activity.UpgradeLoginPwdActivity;
import com.cyroza.ecmall.business.login.verification.VerificationBridge;
import com.cyroza.ecmall.business.login.verification.view.VerificationCodeActivity;
import com.cyroza.ecmall.business.login.verification.view.VerificationPhoneActivity;
import com.cyroza.ecmall.business.login.ui.fragment.LoginFragment;
import com.cyroza.ecmall.business.login.ui.fragment.RegisterStepFirstFragment;
import com.cyroza.ecmall.business.login.ui.fragment.RegisterStepSecondFragment;
import com.cyroza.ecmall.core.StandIn;
import com.cyroza.ecmall.core.util.view.CustomDialog;
import com.cyroza.ecmall.login.R;
import com.cyroza.mobile.login.LoginResult;
import com.misarel.safekeyboard.PasswordEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.LoginPaths;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndBindTest {

    private static String sms(String mobile) throws InterruptedException {
        until(() -> StandIn.server().login.smsInbox(mobile) != null);
        return StandIn.server().login.smsInbox(mobile);
    }

    @Test
    public void registerInTwoSteps() throws Exception {
        LoginActivity hub = hub();
        hub.changeTabViewPager(0);
        page(hub, LoginFragment.class).findViewById(R.id.login_register).performClick();
        NewRegisterActivity register = (NewRegisterActivity) next(hub);

        View first = page(register, RegisterStepFirstFragment.class);
        String mobile = "13600136000";
        ((EditText) first.findViewById(R.id.new_register_mobile_edit)).setText(mobile);
        ((CheckBox) first.findViewById(R.id.login_agree_check)).setChecked(true);
        first.findViewById(R.id.new_register_get_code_button).performClick();
        String code = sms(mobile);
        // Sending the code moves the register page on to its second step fragment.
        until(() -> register.getSupportFragmentManager().findFragmentById(R.id.new_register_steps_fragment)
                instanceof RegisterStepSecondFragment);

        View second = page(register, RegisterStepSecondFragment.class);
        // The mobile from step one shows masked, keeping its first three and last four digits.
        assertEquals("136****6000", text(second, R.id.new_register_mobile_text));
        EditText codeEdit = second.findViewById(R.id.new_register_code_edit);
        codeEdit.requestFocus();
        codeEdit.setText(code);
        // abc12345 on the safe keyboard
        typeSafe((PasswordEditText) second.findViewById(R.id.new_register_password_edit),
                "a", "b", "c", "letter_num_shift", "q", "w", "e", "r", "t");
        second.findViewById(R.id.new_register_submit_button).performClick();
        until(register::isFinishing);
        // The register page finishes with code 102, and its intent carries a LoginResult for the
        // new account.
        assertEquals(102, shadowOf(register).getResultCode());
        LoginResult result = (LoginResult) shadowOf(register).getResultIntent().getSerializableExtra("JUMP_LOGIN_RESULT_KEY");
        assertEquals(103, result.loginType);
        assertEquals(mobile, result.mobile);
    }

    @Test
    public void registeringARegisteredNumberOffersToLogInWithIt() throws Exception {
        LoginActivity hub = hub();
        hub.changeTabViewPager(0);
        View login = page(hub, LoginFragment.class);
        ((EditText) login.findViewById(R.id.login_username_edit)).setText("");
        login.findViewById(R.id.login_register).performClick();
        NewRegisterActivity register = (NewRegisterActivity) next(hub);

        View first = page(register, RegisterStepFirstFragment.class);
        ((EditText) first.findViewById(R.id.new_register_mobile_edit)).setText(LoginPaths.KNOWN_MOBILE);
        ((CheckBox) first.findViewById(R.id.login_agree_check)).setChecked(true);
        first.findViewById(R.id.new_register_get_code_button).performClick();
        // 手机号码已注册，是否直接登录?
        until(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        // Answering 是 to the dialog closes the register page and sends its mobile back to the
        // login page.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        until(register::isFinishing);
        assertEquals(108, shadowOf(register).getResultCode());
        // back() hands the register page's result to the hub, which fills in the username.
        back(register, hub);
        assertEquals(LoginPaths.KNOWN_MOBILE, text(login, R.id.login_username_edit));
    }

    /** Enters the SMS code on the code page, then the new password on the upgrade page it opens; returns that page, finished. */
    private static UpgradeLoginPwdActivity upgradeAfterCode(VerificationCodeActivity codePage, String code,
            String... newPasswordKeys) throws Exception {
        // Entering the code is enough: the code page moves on to the upgrade page by itself, with
        // no submit click.
        assertEquals("输入短信验证码", text(codePage.getWindow().getDecorView(), R.id.verification_msg_title));
        ((EditText) codePage.findViewById(R.id.verification_edit_parent)).setText(code);
        until(() -> shadowOf(codePage).peekNextStartedActivity() != null);

        UpgradeLoginPwdActivity upgrade = (UpgradeLoginPwdActivity) next(codePage);
        typeSafe((PasswordEditText) upgrade.findViewById(R.id.store_login_password_edit), newPasswordKeys);
        upgrade.findViewById(R.id.store_member_bind).performClick();
        until(upgrade::isFinishing);
        return upgrade;
    }

    @Test
    public void passwordToUpgradeIsUpgradedAfterTheSmsCodeThenLogsIn() throws Exception {
        LoginActivity hub = hub();
        // old12345 on the safe keyboard
        passwordLogin(hub, LoginPaths.UPGRADE_MOBILE, "o", "l", "d", "letter_num_shift", "q", "w", "e", "r", "t");
        // A password that needs upgrading does not finish the login; the code page opens first.
        until(() -> shadowOf(hub).peekNextStartedActivity() != null);

        VerificationCodeActivity codePage = (VerificationCodeActivity) next(hub);
        // new password new12345
        UpgradeLoginPwdActivity upgrade = upgradeAfterCode(codePage, sms(LoginPaths.UPGRADE_MOBILE),
                "n", "e", "w", "letter_num_shift", "q", "w", "e", "r", "t");
        // Results are handed back page by page, and only then does the hub finish logged in.
        back(upgrade, codePage);
        back(codePage, hub);
        until(hub::isFinishing);
        assertEquals(1, shadowOf(hub).getResultCode());

        // A fresh hub, to show that the upgraded password now logs in.
        LoginActivity again = hub();
        passwordLogin(again, LoginPaths.UPGRADE_MOBILE, "n", "e", "w", "letter_num_shift", "q", "w", "e", "r", "t");
        until(again::isFinishing);
        assertEquals(1, shadowOf(again).getResultCode());
    }

    @Test
    public void forceBindAndBindPhone() throws Exception {
        StandIn.start();
        Intent force = new Intent(RuntimeEnvironment.getApplication(), LoginForceBindPhoneActivity.class)
                .putExtra("identifyLevel", "4").putExtra("from", "wechat");
        LoginForceBindPhoneActivity bind = (LoginForceBindPhoneActivity) open(force);
        assertEquals("绑定手机号", text(bind.getWindow().getDecorView(), R.id.tv_page_title));
        String mobile = "13500135000";
        ((EditText) bind.findViewById(R.id.et_gome_user_phone_phone_num)).setText(mobile);
        bind.findViewById(R.id.btn_gome_user_phone_get_phone_code).performClick();
        ((EditText) bind.findViewById(R.id.et_gome_user_phone_phone_code)).setText(sms(mobile));
        bind.findViewById(R.id.btn_gome_user_phone_complete).performClick();
        until(bind::isFinishing);
        assertEquals(1, shadowOf(bind).getResultCode());

        // a third-party account binds a new mobile: the server asks for a password first
        Intent sns = new Intent(RuntimeEnvironment.getApplication(), LoginBindPhoneActivity.class).putExtra("from", "qq");
        LoginBindPhoneActivity phone = (LoginBindPhoneActivity) open(sns);
        String fresh = "13400134000";
        ((EditText) phone.findViewById(R.id.et_gome_user_phone_phone_num)).setText(fresh);
        phone.findViewById(R.id.btn_gome_user_phone_get_phone_code).performClick();
        String code = sms(fresh);
        // The password row shows once the code is sent, because a fresh mobile needs a password
        // for the new account.
        until(() -> phone.findViewById(R.id.ll_relevance_phone_password).getVisibility() == View.VISIBLE);
        ((EditText) phone.findViewById(R.id.et_gome_user_phone_phone_code)).setText(code);
        ((EditText) phone.findViewById(R.id.et_relevance_phone_password)).setText("abc12345");
        ((CheckBox) phone.findViewById(R.id.new_register_agree_check)).setChecked(true);
        phone.findViewById(R.id.btn_gome_user_phone_complete).performClick();
        until(phone::isFinishing);
        assertEquals(1, shadowOf(phone).getResultCode());
    }

    @Test
    public void memberCardPasswordReset() throws Exception {
        StandIn.start();
        Activity reset = open(new Intent(RuntimeEnvironment.getApplication(), PasswordResetActivity.class));
        // With no card number, the next button only shows a toast.
        reset.findViewById(R.id.next_button).performClick();
        assertEquals("请输入用户名", toast());
        ((EditText) reset.findViewById(R.id.login_username_edit)).setText(LoginPaths.KNOWN_CARD);
        ((EditText) reset.findViewById(R.id.login_password_edit)).setText(LoginPaths.KNOWN_MOBILE);
        reset.findViewById(R.id.next_button).performClick();
        // The next button first asks for confirmation; the SMS goes out only after 确定 is clicked.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        click(confirm.getWindow().getDecorView(), "确定");
        assertNotNull(sms(LoginPaths.KNOWN_MOBILE));
        // A second dialog replaces the confirmation and shows the card number.
        until(() -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals(LoginPaths.KNOWN_CARD, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.mygome_login_member_value));
    }

    @Test
    public void memberVerificationScreensThenUpgradePassword() throws Exception {
        StandIn.start();
        Activity host = Robolectric.setupActivity(Activity.class);
        VerificationBridge.jumpPhone(host, null, "门店登录校验新手机号", 100, 106, new VerificationBridge.JumpParams());
        VerificationPhoneActivity phone = (VerificationPhoneActivity) next(host);
        assertEquals("输入新手机号码", text(phone.getWindow().getDecorView(), R.id.verification_msg_title));
        ((EditText) phone.findViewById(R.id.verification_edit_parent)).setText(LoginPaths.KNOWN_MOBILE);
        phone.findViewById(R.id.verification_phone_commit).performClick();
        String code = sms(LoginPaths.KNOWN_MOBILE);
        // Committing the mobile opens the code page.
        until(() -> shadowOf(phone).peekNextStartedActivity() != null);

        // new password xyz67890
        UpgradeLoginPwdActivity upgrade = upgradeAfterCode((VerificationCodeActivity) next(phone), code,
                "x", "y", "z", "letter_num_shift", "y", "u", "i", "o", "p");
        // The upgrade page finishes with 106, and its LoginResult has login type 201.
        assertEquals(106, shadowOf(upgrade).getResultCode());
        LoginResult result = (LoginResult) shadowOf(upgrade).getResultIntent().getSerializableExtra("JUMP_LOGIN_RESULT_KEY");
        assertEquals(201, result.loginType);
    }
}
