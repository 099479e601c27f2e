package com.jarvan.fluwx.handlers;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for fluwx's response handler (fluwx is a Flutter plugin, not served): hands each
 * WeChat response to Dart on fluwx's channel.
 */
public final class FluwxResponseHandler {
    public static final FluwxResponseHandler INSTANCE = new FluwxResponseHandler();

    private MethodChannel channel;

    private FluwxResponseHandler() {
    }

    public void setMethodChannel(MethodChannel channel) {
        this.channel = channel;
    }

    public void handleResponse(BaseResp response) {
        Map<String, Object> result = new HashMap<>();
        result.put("type", response.getType());
        result.put("errCode", response.errCode);
        result.put("errStr", response.errStr);
        result.put("openId", response.openId);
        String method = "onWXResponse";
        if (response instanceof SendAuth.Resp) {
            result.put("code", ((SendAuth.Resp) response).code);
            result.put("state", ((SendAuth.Resp) response).state);
            method = "onAuthResponse";
        } else if (response instanceof SendMessageToWX.Resp) {
            method = "onShareResponse";
        } else if (response instanceof PayResp) {
            result.put("extData", ((PayResp) response).extData);
            method = "onPayResponse";
        }
        if (channel != null) {
            channel.invokeMethod(method, result, null);
        }
    }
}
