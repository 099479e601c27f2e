package com.misarel.safekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PasswordEditTextTest {
    private Activity activity;
    private PasswordEditText field;
    private KeyboardDialog keyboard;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new PasswordEditText(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(field);
        long now = SystemClock.uptimeMillis();
        // Lifting a touch on the field opens the keyboard dialog, which getLatestDialog then
        // returns.
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        keyboard = (KeyboardDialog) ShadowDialog.getLatestDialog();
        // the limit a layout gives with maxlen (the field was built without it, so 0)
        keyboard.setMaxLength(6);
    }

    private View key(String name) {
        // Key ids are found by resource name; getIdentifier gives 0 for a name that does not
        // exist.
        return keyboard.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private void press(String... names) {
        for (String name : names) {
            key("bangclepay_keyboard_" + name).performClick();
        }
    }

    @Test
    public void typedPasswordIsMaskedAndReadBack() {
        assertTrue(keyboard.isShowing());
        // a, shift, B, 123 page: q=1, a=~ (first sign), space
        press("button_a", "button_shift", "button_b", "button_letter_num_shift", "button_q", "button_a", "button_space");

        // getString holds the typed text, while the visible text has one '*' per character.
        assertEquals("aB1~ ", field.getString());
        assertEquals("*****", field.getText().toString());
    }

    @Test
    public void deleteLimitAndClear() {
        press("button_a", "button_b", "letter_button_delete");
        assertEquals("a", field.getString());
        assertEquals("*", field.getText().toString());

        // With "a" already typed and a limit of 6, b to f are taken and g is dropped.
        press("button_b", "button_c", "button_d", "button_e", "button_f", "button_g");
        assertEquals("abcdef", field.getString());

        // A long press on delete clears the whole password, not one character.
        key("bangclepay_keyboard_letter_button_delete").performLongClick();
        assertEquals("", field.getString());
        assertEquals("", field.getText().toString());
    }

    @Test
    public void okClosesKeyboardAndKeepsPassword() {
        press("button_x", "button_y");
        press("letter_button_ok");
        assertFalse(keyboard.isShowing());
        assertEquals("xy", field.getString());
    }
}
