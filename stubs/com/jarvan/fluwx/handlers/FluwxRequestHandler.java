package com.jarvan.fluwx.handlers;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for fluwx's request handler (fluwx is a Flutter plugin, not served): a message WeChat
 * opens the app with goes to Dart on fluwx's channel, and the activity WeChat opened is closed.
 */
public final class FluwxRequestHandler {
    public static final FluwxRequestHandler INSTANCE = new FluwxRequestHandler();

    private MethodChannel channel;

    private FluwxRequestHandler() {
    }

    public void setMethodChannel(MethodChannel channel) {
        this.channel = channel;
    }

    public void onReq(BaseReq request, Activity activity) {
        if (request instanceof ShowMessageFromWX.Req && channel != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("extMsg", ((ShowMessageFromWX.Req) request).message.messageExt);
            channel.invokeMethod("onWXShowMessageFromWX", result, null);
        }
        activity.finish();
    }
}
