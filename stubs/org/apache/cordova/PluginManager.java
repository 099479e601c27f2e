/*
 * Stand-in for Apache Cordova's PluginManager (modified Cordova of com.cyroza.mcp.wap, served by no
 * registry): makes each plugin of the configured list when first called (or at start when marked
 * onload) and routes a page's call to it.
 */
package org.apache.cordova;

import android.content.res.Configuration;

import org.json.JSONArray;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PluginManager {

    private static final String TAG = "PluginManager";

    private final CordovaWebView webView;
    private final CordovaInterface cordova;
    private final Map<String, PluginEntry> entries = new LinkedHashMap<>();
    private final Map<String, CordovaPlugin> plugins = new LinkedHashMap<>();

    PluginManager(CordovaWebView webView, CordovaInterface cordova, List<PluginEntry> pluginEntries) {
        this.webView = webView;
        this.cordova = cordova;
        for (PluginEntry entry : pluginEntries) {
            entries.put(entry.service, entry);
        }
        for (PluginEntry entry : pluginEntries) {
            if (entry.onload) {
                getPlugin(entry.service);
            }
        }
    }

    /** The plugin of the service, made and initialised on first use; null for an unknown service. */
    public CordovaPlugin getPlugin(String service) {
        CordovaPlugin plugin = plugins.get(service);
        PluginEntry entry = entries.get(service);
        if (plugin == null && entry != null) {
            try {
                plugin = (CordovaPlugin) Class.forName(entry.pluginClass).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                LOG.e(TAG, "plugin " + entry.pluginClass + " can't be made", e);
                return null;
            }
            plugin.serviceName = service;
            plugin.cordova = cordova;
            plugin.webView = webView;
            plugins.put(service, plugin);
            plugin.initialize(cordova, webView);
        }
        return plugin;
    }

    /** Runs the action of the service's plugin; an unknown service or action, or an exception it throws, is answered with an error. */
    public void exec(String service, String action, String callbackId, String rawArgs) {
        CallbackContext callbackContext = new CallbackContext(callbackId, webView);
        CordovaPlugin plugin = getPlugin(service);
        try {
            // An unknown service answers INVALID_ACTION and bad argument JSON answers ERROR,
            // unlike Cordova, which answers CLASS_NOT_FOUND_EXCEPTION and JSON_EXCEPTION.
            if (plugin == null || !plugin.execute(action, new JSONArray(rawArgs), callbackContext)) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
            }
        } catch (Exception e) {
            LOG.e(TAG, service + "." + action + " failed", e);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
        }
    }

    /** Messages from the WebView go to the host. */
    public Object postMessage(String id, Object data) {
        return cordova.onMessage(id, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // none of the app's plugins follows configuration changes
    }

    void onDestroy() {
        for (CordovaPlugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
    }
}
