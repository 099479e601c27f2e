/*
 * Stand-in for Apache Cordova's CordovaWebView in the modified Cordova com.cyroza.mcp.wap is
 * written against (no registry serves it): the page view the web fragment hosts.
 */
package org.apache.cordova;

import android.view.View;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public interface CordovaWebView {

    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    boolean isInitialized();

    View getView();

    PluginManager getPluginManager();

    void setHeaders(Map<String, String> headers);

    void loadUrlIntoView(String url, boolean recreatePlugins);

    void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params);

    String getUrl();

    boolean canGoBack();

    boolean backHistory();

    void handleStart();

    void handleStop();

    void handlePause(boolean keepRunning);

    void handleResume(boolean keepRunning);

    void handleDestroy();

    void sendJsEventPause();

    void sendJsEventResume();

    /** Fires a document event in the page, with data as the event's data. */
    void sendJavascriptEvent(String event, JSONObject data);

    /** Hands a plugin's answer to the page's callback. */
    void sendPluginResult(PluginResult pluginResult, String callbackId);
}
