package com.growingio.android.debugger;

import com.growingio.android.sdk.track.modelloader.ModelLoaderFactory;
import com.growingio.android.sdk.track.webservices.Debugger;
import com.growingio.android.sdk.track.webservices.WebService;

/**
 * Stand-in for GrowingIO's debugger loader (GrowingIO is not served).
 */
public class DebuggerDataLoader {

    public static class Factory implements ModelLoaderFactory<Debugger, WebService> {
    }
}
