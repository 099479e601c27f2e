package com.growingio.android.debugger;

/**
 * Stand-in for GrowingIO's debugger event observer (GrowingIO is not served): once observing, the
 * debugger would be shown each event the tracker builds.
 */
public class DebuggerEventWrapper {
    private static final DebuggerEventWrapper INSTANCE = new DebuggerEventWrapper();
    private volatile boolean observing;

    public static DebuggerEventWrapper get() {
        return INSTANCE;
    }

    public void observeEventBuild() {
        observing = true;
    }
}
