/*
 * When this library module is loaded, it registers a factory with the tracker registry that turns
 * Debugger models into WebService loaders. It then starts event-build observation through the
 * shared DebuggerEventWrapper instance.
 */
package com.growingio.android.debugger;

import android.content.Context;

import com.growingio.android.sdk.LibraryGioModule;
import com.growingio.android.sdk.track.modelloader.TrackerRegistry;
import com.growingio.android.sdk.track.webservices.Debugger;
import com.growingio.android.sdk.track.webservices.WebService;
import com.growingio.sdk.annotation.GIOLibraryModule;

@GIOLibraryModule
public class DebuggerLibraryGioModule extends LibraryGioModule {
    @Override
    public void registerComponents(Context context, TrackerRegistry registry) {
        registry.register(Debugger.class, WebService.class, new DebuggerDataLoader.Factory());
        DebuggerEventWrapper.get().observeEventBuild();
    }
}
