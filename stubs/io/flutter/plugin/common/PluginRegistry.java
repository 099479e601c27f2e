package io.flutter.plugin.common;

import android.content.Intent;

/**
 * Stand-in for the Flutter embedding's plugin registry callbacks (the embedding is not served):
 * the activity result listener a plugin adds through its activity binding.
 */
public interface PluginRegistry {

    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
