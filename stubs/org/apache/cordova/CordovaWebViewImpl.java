/*
 * Stand-in for Apache Cordova's CordovaWebViewImpl in the modified Cordova com.cyroza.mcp.wap is
 * written against (no registry serves it). It hosts a real android WebView. The page calls a
 * plugin through the JavaScript interface "_cordovaNative":
 *   _cordovaNative.exec(service, action, callbackId, argsJson)
 * and gets the answer as cordova.callbackFromNative(callbackId, isSuccess, message); events reach it
 * as cordova.fireDocumentEvent(name, data).
 */
package org.apache.cordova;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebViewClient;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class CordovaWebViewImpl implements CordovaWebView {

    private final WebView webView;
    private CordovaInterface cordova;
    private PluginManager pluginManager;
    private Map<String, String> headers;

    public CordovaWebViewImpl(CordovaWebViewEngine engine) {
        webView = engine.webView;
    }

    public static CordovaWebViewEngine createEngine(Context context, CordovaPreferences preferences) {
        return new CordovaWebViewEngine(context, preferences);
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        this.cordova = cordova;
        pluginManager = new PluginManager(this, cordova, pluginEntries);
        webView.setWebViewClient(new SystemWebViewClient(pluginManager));
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void exec(String service, String action, String callbackId, String argsJson) {
                pluginManager.exec(service, action, callbackId, argsJson);
            }
        }, "_cordovaNative");
    }

    @Override
    public boolean isInitialized() {
        return pluginManager != null;
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public void loadUrlIntoView(String url, boolean recreatePlugins) {
        // the plugins live as long as this view, whatever page it loads
        if (headers == null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, headers);
        }
    }

    @Override
    public void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params) {
        if (openExternal) {
            cordova.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return;
        }
        if (clearHistory) {
            webView.clearHistory();
        }
        loadUrlIntoView(url, false);
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public boolean backHistory() {
        if (!webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }

    /**
     * Plugins get no onStart or onStop here, unlike Cordova, which passes both on to each plugin.
     */
    @Override
    public void handleStart() {
        // the page has no start event
    }

    @Override
    public void handleStop() {
        // the page has no stop event
    }

    /**
     * Plugins hear neither pause nor resume here, unlike Cordova, which calls their onPause and
     * onResume as well as firing the page events.
     */
    @Override
    public void handlePause(boolean keepRunning) {
        sendJsEventPause();
        if (!keepRunning) {
            webView.pauseTimers();
        }
    }

    @Override
    public void handleResume(boolean keepRunning) {
        webView.resumeTimers();
        sendJsEventResume();
    }

    @Override
    public void handleDestroy() {
        if (pluginManager != null) {
            pluginManager.onDestroy();
        }
        webView.destroy();
    }

    @Override
    public void sendJsEventPause() {
        evaluate("cordova.fireDocumentEvent('pause')");
    }

    @Override
    public void sendJsEventResume() {
        evaluate("cordova.fireDocumentEvent('resume')");
    }

    @Override
    public void sendJavascriptEvent(String event, JSONObject data) {
        evaluate("cordova.fireDocumentEvent(" + JSONObject.quote(event) + "," + data + ")");
    }

    @Override
    public void sendPluginResult(PluginResult pluginResult, String callbackId) {
        evaluate("cordova.callbackFromNative(" + JSONObject.quote(callbackId) + ","
                + (pluginResult.getStatus() == PluginResult.Status.OK) + "," + pluginResult.getJsonMessage() + ")");
    }

    /** The WebView takes scripts on the main thread only; plugins may answer from others. */
    private void evaluate(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(script, null));
        }
    }
}
