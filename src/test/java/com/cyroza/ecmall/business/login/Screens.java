package com.cyroza.ecmall.business.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyroza.ecmall.business.login.ui.fragment.LoginFragment;
import com.cyroza.ecmall.core.StandIn;
import com.cyroza.ecmall.login.R;
import com.misarel.safekeyboard.PasswordEditText;
import com.cyroza.mobile.login.LoginManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the login screens in tests: opens them as the app does and lets the stand-in answer. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main thread while the app's background tasks talk to the stand-in, until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Hard 30 s cap. On timeout this returns quietly without failing, so callers must check
        // the outcome themselves. The body runs at least once even if the condition already holds.
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /**
     * Gives roughly 600 ms of real-time rounds with no early exit, so late posts to the main
     * thread get run.
     */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 600;
        until(() -> System.currentTimeMillis() > end);
    }

    /** The login hub, opened by LoginManager.login as the app opens it. */
    static LoginActivity hub() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        LoginManager.getLoginManager().login(app);
        // A one-slot array because the lambda can only capture effectively final locals.
        // getNextStartedActivity consumes the intent, so the first non-null value must be kept
        // right here.
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        // If nothing started within 30 s, started[0] is null and open fails on it.
        LoginActivity hub = (LoginActivity) open(started[0]);
        settle();
        return hub;
    }

    /** Builds and shows the activity an intent names. */
    public static Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component; an implicit one has none to resolve.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started last, shown. */
    public static Activity next(Activity from) throws Exception {
        // This consumes the intent, so a second call returns the next one started, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return open(intent);
    }

    /** Hands the result a finished activity set back to the one that started it for a result. */
    public static void back(Activity finished, Activity to) {
        // The finished activity's own intent is passed as the request intent, so the request code
        // the target used is found from it. It must be the very intent the target started.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Skips ("跳过") the bind-phone page a third-party login opened for an account with no mobile. */
    public static void skipBindPhone(Activity from) throws Exception {
        Activity bind = next(from);
        // the title bar's slot around the text takes the click
        ((View) find(bind.getWindow().getDecorView(), "跳过").getParent()).performClick();
        back(bind, from);
    }

    /** The root view of the hub's page of that kind. */
    static View page(FragmentActivity activity, Class<? extends Fragment> kind) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Only fragments already attached count, so the page's tab must have been shown first.
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    static String text(View root, int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing exactly this text (buttons built in code have no id). */
    static void click(View root, String label) {
        View found = find(root, label);
        if (found == null) {
            throw new AssertionError("nothing shows " + label);
        }
        found.performClick();
    }

    /**
     * Depth-first in child order, returning the first exact match (no trimming). Returns null when
     * nothing matches.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String toast() {
        // Run pending main-thread work first so a toast posted there is shown. If no toast was
        // ever shown, this fails on the null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.cyroza.ecmall.widget.R.id.common_toast_msg)).getText().toString();
    }

    /** Types on the safe keyboard: key names such as "a" or "letter_num_shift" (its number page's q..p are 1..0). */
    static void typeSafe(PasswordEditText field, String... keys) {
        field.requestFocus();
        long now = SystemClock.uptimeMillis();
        // Focus first, then a touch-up. The latest dialog after this is taken to be the keyboard.
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        android.app.Dialog keyboard = ShadowDialog.getLatestDialog();
        for (String key : keys) {
            // A key name with no such resource gives id 0, no button is found, and the click
            // fails.
            int id = field.getResources().getIdentifier("bangclepay_keyboard_button_" + key, "id", field.getContext().getPackageName());
            keyboard.findViewById(id).performClick();
        }
        keyboard.dismiss();
    }

    /** On the hub's password page: agrees, types the user name and the password's keys, taps login. */
    public static void passwordLogin(LoginActivity hub, String name, String... keys) {
        // Switching tabs first makes sure LoginFragment is attached before page() looks for it.
        hub.changeTabViewPager(0);
        View login = page(hub, LoginFragment.class);
        ((CheckBox) login.findViewById(R.id.login_agree_check)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_username_edit)).setText(name);
        typeSafe((PasswordEditText) login.findViewById(R.id.login_password_edit), keys);
        login.findViewById(R.id.login_button).performClick();
    }
}
