package io.flutter.plugin.platform;

import android.view.View;

/**
 * Stand-in for the Flutter embedding's platform view (the embedding is not served): an Android
 * view shown inside the Flutter screen.
 */
public interface PlatformView {
    View getView();

    void dispose();
}
