/*
 * Stand-in for Apache Cordova's SystemWebChromeClient (modified Cordova of com.cyroza.mcp.wap,
 * served by no registry); the app names the type only.
 */
package org.apache.cordova.engine;

import android.webkit.WebChromeClient;

/**
 * Adds nothing to WebChromeClient, unlike Cordova's, which handles JavaScript dialogs, geolocation
 * and file choosing.
 */
public class SystemWebChromeClient extends WebChromeClient {
}
