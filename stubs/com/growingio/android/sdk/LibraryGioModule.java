package com.growingio.android.sdk;

import android.content.Context;

import com.growingio.android.sdk.track.modelloader.TrackerRegistry;

/**
 * Stand-in for GrowingIO's library module base (GrowingIO is not served): a module registers its
 * loaders when the tracker starts.
 */
public abstract class LibraryGioModule {
    public abstract void registerComponents(Context context, TrackerRegistry registry);
}
