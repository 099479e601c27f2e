package io.flutter;

/**
 * Stand-in for the Flutter embedding's log helper (the embedding is not served): writes to
 * android.util.Log.
 */
public final class Log {
    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
