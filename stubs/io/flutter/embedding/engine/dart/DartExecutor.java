package io.flutter.embedding.engine.dart;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Stand-in for the Flutter engine's Dart executor (the embedding is not served). No Dart runs:
 * the executor is the platform side's messenger, and {@link #getDartMessenger()} is the other
 * end, through which the host plays the Dart program. As in the engine, messages and replies
 * cross only on the main thread.
 */
public class DartExecutor implements BinaryMessenger {
    private final Side platform = new Side();
    private final Side dart = new Side();

    public DartExecutor() {
        platform.other = dart;
        dart.other = platform;
    }

    public BinaryMessenger getDartMessenger() {
        return dart;
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        platform.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        platform.setMessageHandler(channel, handler);
    }

    private static void ensureRunningOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Methods marked with @UiThread must be executed on the main thread. Current thread: "
                    + Thread.currentThread().getName());
        }
    }

    private static final class Side implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
        private Side other;

        @Override
        public void send(String channel, Object message, final BinaryReply callback) {
            ensureRunningOnMainThread();
            BinaryMessageHandler handler = other.handlers.get(channel);
            BinaryReply reply = new BinaryReply() {
                @Override
                public void reply(Object reply) {
                    ensureRunningOnMainThread();
                    if (callback != null) {
                        callback.reply(reply);
                    }
                }
            };
            if (handler == null) {
                reply.reply(null);
            } else {
                handler.onMessage(message, reply);
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }
}
