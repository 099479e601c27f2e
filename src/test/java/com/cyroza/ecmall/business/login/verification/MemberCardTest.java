package com.cyroza.ecmall.business.login.verification;

import static cn.cyroza.dabanjia.ThirdPartySignInTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.ecmall.business.login.task.FastLoginTask;
import com.cyroza.ecmall.business.login.task.LoginTask;
import com.cyroza.ecmall.business.login.verification.view.VerificationCodeActivity;
import com.cyroza.ecmall.business.login.verification.view.VerificationPhoneActivity;
import com.cyroza.ecmall.core.StandIn;
import com.cyroza.ecmall.core.task.BaseTask;
import com.cyroza.ecmall.login.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.LoginPaths;

/**
 * The member-card name change as VerificationBridge opens it: the presenter asks the server to send
 * a code to the member's phone, the code typed in is checked, and the name page opens with it.
 * The bind card (type 101, opened by the member-card pages outside this module) likewise.
 * (The member-login code pages are driven in RegisterAndBindTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void nameChangeCodeIsCheckedThenTheNamePageOpensWithIt() throws Exception {
        signIn();
        VerificationBridge.JumpParams params = new VerificationBridge.JumpParams();
        params.codeCount = 6;
        params.messageDes = "请输入发送至138****8000的验证码";
        VerificationCodeActivity page = open(VerificationBridge.TYPE_MODIFY_NAME_CARD_VER_CODE, params);

        String code = sendAndRead(page);
        type(page, code);

        Intent namePage = shadowOf(page).getNextStartedActivity();
        assertEquals("memberCardModifyName", namePage.getData().getHost());
        assertEquals(code, namePage.getStringExtra(MemberCardBridge.CODE));
        assertNotNull(namePage.getStringExtra(MemberCardBridge.NAME_TIPS));
    }

    @Test
    public void wrongNameChangeCodeKeepsThePageAndTellsWhy() throws Exception {
        signIn();
        VerificationBridge.JumpParams params = new VerificationBridge.JumpParams();
        params.codeCount = 6;
        VerificationCodeActivity page = open(VerificationBridge.TYPE_MODIFY_NAME_CARD_VER_CODE, params);
        String code = sendAndRead(page);

        int toasts = ShadowToast.shownToastCount();
        ((EditText) page.findViewById(R.id.verification_edit_parent)).setText("000000".equals(code) ? "111111" : "000000");
        settle(() -> ShadowToast.shownToastCount() > toasts);

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.cyroza.ecmall.widget.R.id.common_toast_msg);
        assertEquals("短信验证码错误", toast.getText().toString());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).peekNextStartedActivity());
    }

    @Test
    public void bindCardSendsTheCodeToTheCardsPhoneAndBindsTheCard() throws Exception {
        // an account of its own, opened by SMS login, with no card yet
        String mobile = "13900000101";
        run(new FastLoginTask(activity, mobile, "", "", "1", "", ""));
        run(new FastLoginTask(activity, mobile, StandIn.server().login.smsInbox(mobile), "", "2", "", ""));
        VerificationBridge.jumpPhone(activity, null, "绑定会员卡", VerificationBridge.TYPE_BIND_CARD_SEND_MSG, 100, null);
        VerificationPhoneActivity phone = Robolectric.buildActivity(VerificationPhoneActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView tip = phone.findViewById(R.id.verification_msg_des);
        settle(() -> tip.length() > 0);
        assertEquals("请填写开通会员卡时预留的手机号", tip.getText().toString());

        ((EditText) phone.findViewById(R.id.verification_edit_parent)).setText(LoginPaths.KNOWN_MOBILE);
        phone.findViewById(R.id.verification_phone_commit).performClick();
        settle(() -> shadowOf(phone).peekNextStartedActivity() != null);
        VerificationCodeActivity page = Robolectric.buildActivity(VerificationCodeActivity.class,
                shadowOf(phone).getNextStartedActivity()).setup().get();
        type(page, StandIn.server().login.smsInbox(LoginPaths.KNOWN_MOBILE));

        // the card held under that phone is now the account's: the bind page lists it
        assertEquals("memberCardBind", shadowOf(page).getNextStartedActivity().getData().getHost());
    }

    private void signIn() throws Exception {
        run(new LoginTask(activity, false, LoginPaths.KNOWN_MOBILE, LoginPaths.KNOWN_PASSWORD, "",
                new RelativeLayout(activity), "", "") {
            @Override
            public void changeUI() {
            }

            @Override
            public void onRiskIntercepted(String appId) {
            }
        });
    }

    private static void run(BaseTask<?> task) throws Exception {
        task.exec();
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private VerificationCodeActivity open(int typeId, VerificationBridge.JumpParams params) {
        VerificationBridge.jumpCode(activity, null, "短信校验", typeId, 106, params);
        Intent started = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(VerificationCodeActivity.class, started).setup().get();
    }

    /** Asks for a code from the page and reads the SMS the member's phone got. */
    private static String sendAndRead(VerificationCodeActivity page) throws Exception {
        String before = StandIn.server().login.smsInbox(LoginPaths.KNOWN_MOBILE);
        page.findViewById(R.id.verification_edit_reLoad).performClick();
        settle(() -> {
            String sms = StandIn.server().login.smsInbox(LoginPaths.KNOWN_MOBILE);
            return sms != null && !sms.equals(before);
        });
        // the page has the answer too: its toast comes after the server sent the SMS
        settle(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return StandIn.server().login.smsInbox(LoginPaths.KNOWN_MOBILE);
    }

    /** Types the code; the page checks it once every box is filled, then finishes or moves on. */
    private static void type(VerificationCodeActivity page, String code) throws Exception {
        ((EditText) page.findViewById(R.id.verification_edit_parent)).setText(code);
        settle(() -> shadowOf(page).peekNextStartedActivity() != null);
    }
}
