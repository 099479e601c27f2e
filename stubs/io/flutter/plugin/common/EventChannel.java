package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.Collections;

/**
 * Stand-in for the Flutter embedding's event channel (the embedding is not served). The other
 * side starts and stops the stream with the calls "listen" and "cancel"; each event is sent back
 * on the channel as [event], an error as [code, message, details], the end of the stream as null.
 */
public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(final StreamHandler handler) {
        new MethodChannel(messenger, name).setMethodCallHandler(handler == null ? null : new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                if ("listen".equals(call.method)) {
                    // Unlike Flutter, a second listen does not cancel the first stream, and this
                    // sink keeps sending after cancel or end of stream.
                    handler.onListen(call.arguments, new EventSink() {
                        @Override
                        public void success(Object event) {
                            messenger.send(name, Collections.singletonList(event), null);
                        }

                        @Override
                        public void error(String errorCode, String errorMessage, Object errorDetails) {
                            messenger.send(name, Arrays.asList(errorCode, errorMessage, errorDetails), null);
                        }

                        @Override
                        public void endOfStream() {
                            messenger.send(name, null, null);
                        }
                    });
                    result.success(null);
                } else if ("cancel".equals(call.method)) {
                    handler.onCancel(call.arguments);
                    result.success(null);
                } else {
                    result.notImplemented();
                }
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
