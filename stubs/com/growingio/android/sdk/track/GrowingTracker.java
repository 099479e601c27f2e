package com.growingio.android.sdk.track;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.growingio.android.sdk.LibraryGioModule;
import com.growingio.android.sdk.track.modelloader.TrackerRegistry;

/**
 * Stand-in for GrowingIO's tracker (GrowingIO is not served): started once per process with a
 * configuration that names the project, URL scheme, data source and collection server; it loads
 * the app's library modules (the list GrowingIO's annotation processor would write) into its
 * registry. Events would be collected only while data collection is enabled.
 */
public class GrowingTracker {
    private static final String[] LIBRARY_MODULES = {"com.growingio.android.debugger.DebuggerLibraryGioModule"};
    private static GrowingTracker tracker;

    private final CdpTrackConfiguration configuration;
    private final TrackerRegistry registry = new TrackerRegistry();

    private GrowingTracker(CdpTrackConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void startWithConfiguration(Application application, CdpTrackConfiguration configuration) {
        if (tracker != null) {
            Log.e("GrowingTracker", "already started");
            return;
        }
        if (application == null || configuration == null || TextUtils.isEmpty(configuration.projectId)
                || TextUtils.isEmpty(configuration.urlScheme) || TextUtils.isEmpty(configuration.dataSourceId)
                || TextUtils.isEmpty(configuration.dataCollectionServerHost)) {
            throw new IllegalStateException("GrowingTracker needs an application, project id, URL scheme, data source and server host");
        }
        tracker = new GrowingTracker(configuration);
        for (String name : LIBRARY_MODULES) {
            try {
                ((LibraryGioModule) Class.forName(name).newInstance()).registerComponents(application, tracker.registry);
            } catch (ReflectiveOperationException e) {
                Log.w("GrowingTracker", "library module " + name + " not loaded", e);
            }
        }
        Log.i("GrowingTracker", "started project " + configuration.projectId + " data source " + configuration.dataSourceId
                + " channel " + configuration.channel + " collecting " + configuration.dataCollectionEnabled);
    }
}
