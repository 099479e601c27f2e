package app.res.drawable;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class Drawable2Test {

    @Test
    public void eachDrawableTheBuildHoldsOpensUnderItsConstant() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        int held = 0;
        for (Field f : Drawable2.class.getFields()) {
            // Constants whose drawable is not in this build are skipped; getIdentifier returns 0
            // for an unknown name.
            if (res.getIdentifier(f.getName(), "drawable", pkg) == 0) continue;
            assertEquals(f.getName(), res.getResourceEntryName(f.getInt(null)));
            held++;
        }
        // The number of drawables this build holds; it has to change when drawables are added or
        // removed.
        assertEquals(144, held);
    }
}
