package app.analytics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GrowingIoInitializerTest {

    @Test
    public void initReadsTheManifestAndStartsTheTrackerWithCollectionOff() {
        // The last argument false is what the log below reports as collecting false.
        GrowingIoInitializer.init(RuntimeEnvironment.getApplication(), true, false);

        // get(0) requires these to be the first entries logged under each tag in this test.
        assertEquals("info --- dabanjia\nhttp://localhost\ndabanjia", ShadowLog.getLogsForTag("GIO插件").get(0).msg);
        assertEquals("started project dabanjia data source dabanjia channel dabanjia collecting false",
                ShadowLog.getLogsForTag("GrowingTracker").get(0).msg);
    }
}
