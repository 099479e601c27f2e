package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter embedding's message codec type (the embedding is not served); the
 * stand-in messenger passes values as they are, so nothing is encoded.
 */
public interface MessageCodec<T> {
}
