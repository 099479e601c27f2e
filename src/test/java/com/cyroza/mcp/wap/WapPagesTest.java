package com.cyroza.mcp.wap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The web fragment with the plugins of res/xml/hybrid_plugin_config.xml, called as a page calls them. */
@RunWith(RobolectricTestRunner.class)
public class WapPagesTest {
    private static final String PAGE = "https://m.shop.example/activity.html";

    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity activity;
    private GWapFragment fragment;
    private WebView web;
    private int calls;

    @Before
    public void openPage() {
        open(PAGE);
    }

    private void open(String url) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new GWapFragment();
        Bundle arguments = new Bundle();
        arguments.putString(GWapConstants.KEY_URL, url);
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        web = fragment.getView().findViewById(100);
    }

    /** Calls the plugin through the page's bridge and returns the script that answered the page. */
    private String call(String service, String action, String args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("_cordovaNative");
        Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        exec.setAccessible(true);
        String callbackId = "" + (++calls);
        exec.invoke(bridge, service, action, callbackId, args);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** The message of the answer to the last call, checking it went to that call as a success. */
    private JSONObject answer(String script) throws Exception {
        String prefix = "cordova.callbackFromNative(" + JSONObject.quote(lastCallbackId()) + ",true,";
        assertTrue(script, script.startsWith(prefix));
        return new JSONObject(script.substring(prefix.length(), script.length() - 1));
    }

    private String lastCallbackId() {
        return "" + calls;
    }

    @Test
    public void pageLoadsItsUrlWithTheAppUserAgent() {
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith(" /gome/"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void emptyUrlShowsTheMessageAndClosesThePage() {
        open("");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("页面地址为空", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewPluginShowsErrorLoadingAndToastForThePage() throws Exception {
        assertEquals("Y", answer(call("ViewPlugin", "showErrorView", "[]")).getString("isSuccessed"));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("加载失败", shadowOf(error).getMessage().toString());
        assertEquals("Y", answer(call("ViewPlugin", "hideErrorView", "[]")).getString("isSuccessed"));
        assertFalse(error.isShowing());

        assertEquals("Y", answer(call("ViewPlugin", "showLoading", "[]")).getString("isSuccessed"));
        android.app.ProgressDialog loading = (android.app.ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Y", answer(call("ViewPlugin", "hideLoading", "[]")).getString("isSuccessed"));
        assertFalse(loading.isShowing());

        assertEquals("Y", answer(call("ViewPlugin", "toast", "[\"已保存\"]")).getString("isSuccessed"));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void routeOpensTheBrowserAndClosesWithAResult() throws Exception {
        assertEquals("Y", answer(call("Route", "open", "[\"https://m.shop.example/next.html\"]")).getString("opened"));
        assertEquals("Y", answer(call("Route", "openBrowser", "[\"https://m.shop.example/x\"]")).getString("opened"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://m.shop.example/x", browser.getDataString());

        assertEquals("Y", answer(call("Route", "close", "[\"paid\"]")).getString("closed"));
        assertEquals(GWapConstants.PAGE_CLOSE_RESULT_CODE, shadowOf(activity).getResultCode());
        assertEquals("paid", shadowOf(activity).getResultIntent().getStringExtra(GWapConstants.PAGE_CLOSE_RESULT_DATA_KEY));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceCopiesTellsPermissionsAndDials() throws Exception {
        assertEquals("0", answer(call("Device", "copyToClipboard", "[\"ORDER-1\"]")).getString("status"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ORDER-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA);
        assertEquals("unAuthorized", answer(call("Device", "getAuthorizationStatus", "[{\"name\":\"camera\"}]")).getString("status"));
        assertEquals("failed", answer(call("Device", "getAuthorizationStatus", "[{\"name\":\"bluetooth\"}]")).getString("status"));
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        assertEquals("authorized", answer(call("Device", "getAuthorizationStatus", "[{\"name\":\"Camera \"}]")).getString("status"));
        assertEquals("authorizedSuc", answer(call("Device", "requestAuthorization", "[{\"name\":\"camera\"}]")).getString("status"));

        JSONObject info = answer(call("Device", "getInfo", "[]"));
        assertEquals("Android", info.getString("platform"));
        assertEquals(android.os.Build.MODEL, info.getString("model"));
        assertTrue(info.getString("screen").matches("\\d+x\\d+"));

        assertEquals("0", answer(call("Device", "call", "[10086]")).getString("result"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }
}
