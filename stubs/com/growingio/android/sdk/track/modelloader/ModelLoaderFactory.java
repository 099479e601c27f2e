package com.growingio.android.sdk.track.modelloader;

/**
 * Stand-in for GrowingIO's model loader factory type (GrowingIO is not served).
 */
public interface ModelLoaderFactory<Model, Data> {
}
