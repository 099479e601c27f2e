package com.jarvan.fluwx;

import com.jarvan.fluwx.handlers.FluwxRequestHandler;
import com.jarvan.fluwx.handlers.FluwxResponseHandler;
import com.jarvan.fluwx.handlers.WXAPiHandler;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for the fluwx Flutter plugin (not served): its channel "com.jarvanmo/fluwx", on which
 * Dart registers the WeChat app id and hears WeChat's requests and responses.
 */
public class FluwxPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private FlutterPluginBinding binding;
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        this.binding = binding;
        channel = new MethodChannel(binding.getBinaryMessenger(), "com.jarvanmo/fluwx");
        channel.setMethodCallHandler(this);
        FluwxResponseHandler.INSTANCE.setMethodChannel(channel);
        FluwxRequestHandler.INSTANCE.setMethodChannel(channel);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        FluwxResponseHandler.INSTANCE.setMethodChannel(null);
        FluwxRequestHandler.INSTANCE.setMethodChannel(null);
    }

    /**
     * Only registerApp is answered; the real plugin also serves sharing, sign-in and payment
     * calls.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("registerApp".equals(call.method)) {
            result.success(WXAPiHandler.INSTANCE.setupWxApi(call.<String>argument("appId"), binding.getApplicationContext(), true));
        } else {
            result.notImplemented();
        }
    }
}
