/*
 * Wraps a caller-supplied Surface in an EGL window surface so GL-rendered frames can be stamped
 * with a time and pushed to it. The constructor makes the surface current, drawFrame stamps and
 * swaps, and release tears down the surface before its EGL core.
 */
package media.encode;

import android.opengl.EGL14;
import android.view.Surface;

import app.video.gl.core.EglCore;
import app.video.gl.surface.EglWindowSurface;

/**
 * 可以接受Surface的编码器
 */

public class SurfaceEncoder {
    private EglCore eglCore;
    private EglWindowSurface windowSurface;

    public SurfaceEncoder(Surface surface) {
        eglCore = new EglCore(EGL14.EGL_NO_CONTEXT, 1);

        windowSurface = new EglWindowSurface(eglCore, surface, true);
        // Making the surface current here binds the context to the constructing thread, so
        // drawFrame must run on that same thread.
        windowSurface.makeCurrent();
    }

    public void drawFrame(long timeUs) {
        // Converts microseconds to the nanoseconds EGL presentation time expects; for example,
        // 33333 µs becomes 33333000 ns.
        windowSurface.setPresentationTime(timeUs * 1000);
        windowSurface.swapBuffers();
    }

    public void release() {
        windowSurface.release();
        eglCore.release();
    }
}
