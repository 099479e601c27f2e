/*
 * Stand-in for the host app's analytics SDK (com.cyroza.analysis), which can't be had here:
 * keeps the signed-in user id and writes each tracked event to the log, with the members the
 * login module calls.
 */
package com.cyroza.analysis;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import java.util.Map;

public class AnalysisManager {
    private static final String TAG = "AnalysisManager";
    private static final AnalysisManager INSTANCE = new AnalysisManager();

    private String userId;

    public static AnalysisManager getInstance() {
        return INSTANCE;
    }

    public void addUserId(String userId) {
        this.userId = userId;
    }

    public void trackActionEvent(Activity activity, String event, Map params) {
        Log.i(TAG, event + " user=" + userId + " page=" + (activity == null ? "" : activity.getClass().getSimpleName())
                + " " + params);
    }

    public void initWebView(WebView webView) {
        Log.i(TAG, "web page tracked: " + (webView == null ? "" : webView.getUrl()));
    }
}
