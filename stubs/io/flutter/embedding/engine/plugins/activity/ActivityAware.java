package io.flutter.embedding.engine.plugins.activity;

/**
 * Stand-in for the Flutter embedding's activity-aware plugin interface (the embedding is not
 * served).
 */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
