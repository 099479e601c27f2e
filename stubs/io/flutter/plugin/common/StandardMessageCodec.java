package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter embedding's standard codec (the embedding is not served): the values
 * it allows (null, booleans, numbers, strings, lists, maps) pass through the stand-in messenger
 * as they are.
 */
public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
