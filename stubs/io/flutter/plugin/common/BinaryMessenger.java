package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter embedding's messenger between Dart and the platform (the embedding is
 * not served). Messages pass as plain values, without the byte codecs of the engine.
 */
public interface BinaryMessenger {

    /** Sends a message to the handler of the channel on the other side. */
    void send(String channel, Object message, BinaryReply callback);

    /** Sets (or with null, clears) this side's handler of the channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
