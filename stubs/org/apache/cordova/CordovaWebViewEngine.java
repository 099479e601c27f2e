/*
 * Stand-in for Apache Cordova's web view engine (modified Cordova of com.cyroza.mcp.wap, served by
 * no registry): the android WebView the page runs in, JavaScript on, its user agent extended by
 * the AppendUserAgent preference.
 */
package org.apache.cordova;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CordovaWebViewEngine {

    final WebView webView;

    CordovaWebViewEngine(Context context, CordovaPreferences preferences) {
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // OverrideUserAgent is not read; Cordova lets it replace the agent.
        String appendUserAgent = preferences.getString("AppendUserAgent", null);
        if (appendUserAgent != null) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + appendUserAgent);
        }
    }
}
