package media.encode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurfaceEncoderTest {

    /**
     * Robolectric's MediaCodec gives no input Surface (createInputSurface is native and answers
     * null), so the encoder draws to a Surface over a SurfaceTexture; EGL runs on Robolectric's EGL14.
     */
    @Test
    public void encodesFramesToItsSurfaceAndReleasesIt() {
        // The encoder draws to a plain Surface over a SurfaceTexture, so the test runs with no
        // real codec or display.
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceEncoder encoder = new SurfaceEncoder(surface);
        // Two frames, so the encoder must draw more than once to the same Surface without giving
        // it up.
        encoder.drawFrame(0);
        encoder.drawFrame(33333);
        assertTrue(surface.isValid());

        // release() must also release the Surface that was handed in; the next assertion checks
        // that it is no longer valid.
        encoder.release();
        assertFalse(surface.isValid());
    }
}
