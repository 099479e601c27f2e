/*
 * Stand-in for Apache Cordova's SystemWebViewClient (modified Cordova of com.cyroza.mcp.wap, served
 * by no registry): a page that fails to load is reported to the host as "onReceivedError".
 */
package org.apache.cordova.engine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.cordova.PluginManager;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemWebViewClient extends WebViewClient {

    private final PluginManager pluginManager;

    public SystemWebViewClient(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            JSONObject data = new JSONObject();
            data.put("errorCode", errorCode);
            data.put("description", description);
            data.put("url", failingUrl);
            pluginManager.postMessage("onReceivedError", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
