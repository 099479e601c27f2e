package org.cyroza.widget.verification;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsVerificationTest {

    @Test
    public void typingFillsSlotsAndReportsCompletion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerificationEditText code = new VerificationEditText(activity); // four figures by default
        final List<String> completed = new ArrayList<>();
        final List<String> changed = new ArrayList<>();
        code.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onInputCompleted(CharSequence verCode) {
                completed.add(verCode.toString());
            }

            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                changed.add(s.toString());
            }
        });
        code.append("12");
        code.append("3");
        // Three of four figures do not complete the code, so onInputCompleted has not fired yet.
        assertEquals(new ArrayList<String>(), completed);
        code.append("4");
        // Completion is reported once, with the whole code, when the fourth figure lands.
        assertEquals("[1234]", completed.toString());
        assertEquals("1234", changed.get(changed.size() - 1));

        // a fifth figure is cut off again
        code.append("5");
        assertEquals("1234", code.getText().toString());
    }
}
