package com.growingio.android.sdk.track.modelloader;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for GrowingIO's tracker registry (GrowingIO is not served): which factory loads data of
 * one type for a model of another.
 */
public class TrackerRegistry {
    private final Map<String, ModelLoaderFactory<?, ?>> factories = new HashMap<>();

    public <Model, Data> void register(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<Model, Data> factory) {
        factories.put(modelClass.getName() + "->" + dataClass.getName(), factory);
    }
}
