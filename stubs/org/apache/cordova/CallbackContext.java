/*
 * Stand-in for Apache Cordova's CallbackContext in the modified Cordova com.cyroza.mcp.wap is
 * written against (no registry serves it; its successJsonString/errorJsonString take JSON text).
 * It hands a plugin's answer to the page that made the call.
 */
package org.apache.cordova;

import org.json.JSONObject;

public class CallbackContext {

    private final String callbackId;
    private final CordovaWebView webView;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    /**
     * Forwards every result; Cordova drops a second one once the callback is finished.
     */
    public void sendPluginResult(PluginResult pluginResult) {
        webView.sendPluginResult(pluginResult, callbackId);
    }

    public void success(JSONObject message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message.toString()));
    }

    public void successJsonString(String json) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, json));
    }

    public void errorJsonString(String json) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, json));
    }
}
