package io.flutter.plugin.platform;

/**
 * Stand-in for the Flutter embedding's platform view registry (the embedding is not served).
 */
public interface PlatformViewRegistry {
    /** False when a factory is already registered under viewTypeId. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
