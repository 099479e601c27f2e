package com.cyroza.mcp.wap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyroza.ecmall.business.login.LoginActivity;
import com.cyroza.ecmall.business.login.ui.activity.GomeLoginWapActivity;
import com.cyroza.ecmall.core.StandIn;
import com.cyroza.ecmall.core.app.AppConstants;
import com.cyroza.ecmall.core.app.GlobalConfig;
import com.cyroza.ecmall.gpermission.GomePermissionActivity;
import com.cyroza.mcp.wap.view.ActionSheet;
import com.cyroza.mcp.wap.view.TitleBarTemplateImageWap;
import com.cyroza.mobile.login.LoginManager;
import com.cyroza.mobile.widget.titlebar.TitleBar;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The login web page (its web fragment) with the plugins of res/xml/hybrid_plugin_config.xml, called as a page calls them. */
@RunWith(RobolectricTestRunner.class)
public class WapPagesTest {
    private static final String PAGE = "https://m.shop.example/activity.html";

    private final Application app = RuntimeEnvironment.getApplication();
    private GomeLoginWapActivity activity;
    private GWapFragment fragment;
    private WebView web;
    private int calls;

    @Before
    public void openPage() throws Exception {
        StandIn.start();
        open(PAGE);
    }

    private void open(String url) {
        Intent intent = new Intent(app, GomeLoginWapActivity.class);
        if (url != null) {
            intent.putExtra("activityHtmlUrl", url);
        }
        activity = Robolectric.buildActivity(GomeLoginWapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (GWapFragment) activity.getSupportFragmentManager().findFragmentById(10001);
        web = fragment.getView().findViewById(100);
    }

    /** Calls the plugin through the page's bridge and returns the script that answered the page, null for none yet. */
    private String call(String service, String action, String args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("_cordovaNative");
        Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        exec.setAccessible(true);
        String before = shadowOf(web).getLastEvaluatedJavascript();
        exec.invoke(bridge, service, action, "" + (++calls), args);
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(web).getLastEvaluatedJavascript();
        return script == null || script.equals(before) ? null : script;
    }

    /** The message of the answer to the last call, checking it went to that call as a success. */
    private JSONObject answer(String script) throws Exception {
        String prefix = "cordova.callbackFromNative(" + JSONObject.quote("" + calls) + ",true,";
        assertTrue(script, script.startsWith(prefix));
        return new JSONObject(script.substring(prefix.length(), script.length() - 1));
    }

    @Test
    public void pageLoadsItsUrlWithTheAppUserAgent() {
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith(" " + LoginManager.getLoginManager().getWebViewUa()));
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void failedLoadShowsTheErrorAndReloads() {
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, web.getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("加载失败", shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyUrlShowsTheMessageAndClosesThePage() {
        open(null);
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
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Y", answer(call("ViewPlugin", "hideLoading", "[]")).getString("isSuccessed"));
        assertFalse(loading.isShowing());

        assertEquals("Y", answer(call("ViewPlugin", "toast", "[\"已保存\"]")).getString("isSuccessed"));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewPluginSetsHidesAndShowsTheTitleBar() throws Exception {
        TitleBar titleBar = fragment.getDefaultTitleBar();
        String title = "{\\\"title\\\":\\\"活动\\\",\\\"menus\\\":{\\\"isShowCloseMenu\\\":\\\"Y\\\",\\\"rightMenus\\\":[{\\\"title\\\":\\\"分享\\\",\\\"type\\\":\\\"callback\\\",\\\"data\\\":{\\\"id\\\":\\\"9\\\"}}]}}";
        assertEquals("Y", answer(call("ViewPlugin", "initTitleBar", "[\"" + title + "\"]")).getString("isSuccessed"));
        assertTrue(texts(titleBar).contains("活动"));
        assertEquals(View.VISIBLE, views(titleBar, TitleBarTemplateImageWap.class).get(1).getVisibility());
        TextView share = find(titleBar, "分享");
        ((View) share.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cordova.fireDocumentEvent(\"callback\",{\"id\":\"9\"})", shadowOf(web).getLastEvaluatedJavascript());
        assertEquals("N", answer(call("ViewPlugin", "initTitleBar", "[\"\"]")).getString("isSuccessed"));

        assertEquals("Y", answer(call("ViewPlugin", "hideTitleBar", "[100]")).getString("isSuccessed"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, titleBar.getVisibility());
        assertEquals("Y", answer(call("ViewPlugin", "showTitleBar", "[0]")).getString("isSuccessed"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, titleBar.getVisibility());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void titleBarLoadsWebIconsAndTheMoreMenuOpensPages() throws Exception {
        String icon = AppConstants.SERVER_URL + "/img/share.png";
        JSONArray menus = new JSONArray().put(new JSONObject().put("type", "gshare").put("icon", icon))
                .put(new JSONObject().put("title", "购物车").put("type", "callback").put("icon", icon))
                .put(new JSONObject().put("title", "促销").put("type", "scheme").put("action", "https://m.shop.example/promo.html"));
        String title = new JSONObject().put("title", "活动").put("menus", new JSONObject().put("rightMenus", menus)).toString();
        assertEquals("Y", answer(call("ViewPlugin", "initTitleBar", new JSONArray().put(title).toString())).getString("isSuccessed"));
        TitleBar titleBar = fragment.getDefaultTitleBar();
        SimpleDraweeView iconView = views(titleBar, SimpleDraweeView.class).get(0);
        assertTrue(iconView.getHierarchy().hasPlaceholderImage());
        assertNotNull(iconView.getController());

        List<TitleBarTemplateImageWap> buttons = views(titleBar, TitleBarTemplateImageWap.class);
        buttons.get(buttons.size() - 1).performClick();
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        assertEquals(2, views(more.getContentView(), SimpleDraweeView.class).size());
        ((View) find(more.getContentView(), "促销").getParent()).performClick();
        assertFalse(more.isShowing());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(GomeLoginWapActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.shop.example/promo.html", page.getStringExtra("activityHtmlUrl"));
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void routeOpensTheBrowserAndClosesWithAResult() throws Exception {
        assertEquals("Y", answer(call("Route", "open", "[\"https://m.shop.example/promo/detail.html?sku=5566\"]")).getString("opened"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(GomeLoginWapActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.shop.example/promo/detail.html?sku=5566", page.getStringExtra("activityHtmlUrl"));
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

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        assertEquals("unAuthorized", answer(call("Device", "getAuthorizationStatus", "[{\"name\":\"camera\"}]")).getString("status"));
        assertEquals("failed", answer(call("Device", "getAuthorizationStatus", "[{\"name\":\"bluetooth\"}]")).getString("status"));
        String error = call("Device", "getAuthorizationStatus", "[]");
        assertTrue(error, error.startsWith("cordova.callbackFromNative(" + JSONObject.quote("" + calls) + ",false,"));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals("authorized", answer(call("Device", "getAuthorizationStatus", "[{\"name\":\"Camera \"}]")).getString("status"));
        assertEquals("authorizedSuc", answer(call("Device", "requestAuthorization", "[{\"name\":\"camera\"}]")).getString("status"));

        JSONObject info = answer(call("Device", "getInfo", "[]"));
        assertEquals("Android", info.getString("platform"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertTrue(info.getString("screen").matches("\\d+x\\d+"));

        assertEquals("0", answer(call("Device", "call", "[10086]")).getString("result"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        call("Device", "call", "[\"01012345678\"]");
        assertEquals("tel:01012345678", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void contactsAnswersPickedCancelledAndNoPermission() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertNull(call("Contacts", "chooseContacts", "[]"));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        JSONObject picked = answer(shadowOf(web).getLastEvaluatedJavascript());
        assertEquals("0", picked.getString("result"));
        JSONObject contact = picked.getJSONArray("contacts").getJSONObject(0);
        assertEquals("张三", contact.getString("name"));
        assertEquals("13800000002", contact.getString("mobile"));

        call("Contacts", "chooseContacts", "[]");
        pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("1", answer(shadowOf(web).getLastEvaluatedJavascript()).getString("result"));

        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        call("Contacts", "chooseContacts", "[]");
        GomePermissionActivity screen = Robolectric.buildActivity(GomePermissionActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult prompt = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(prompt.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_CONTACTS})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        ShadowDialog.getLatestDialog().findViewById(com.cyroza.ecmall.gpermission.R.id.cancelButton).performClick();
        assertEquals("3", answer(shadowOf(web).getLastEvaluatedJavascript()).getString("result"));
    }

    /** The system's contacts as the picker hands them over: contact 7 with two numbers, the last one counts. */
    public static class ContactsProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = 7").equals(selection)) {
                    phones.addRow(new Object[]{"010-1234"});
                    phones.addRow(new Object[]{"13800000002"});
                }
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.PhoneLookup.DISPLAY_NAME});
            contact.addRow(new Object[]{uri.getLastPathSegment(), "张三"});
            return contact;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Waits for an answer made off the main thread. */
    private String awaitAnswer(String before) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String script = shadowOf(web).getLastEvaluatedJavascript();
            if (script != null && !script.equals(before)) {
                return script;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private File picture(String name) throws Exception {
        File file = new File(app.getExternalCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void pictureSavesThePagesPicture() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JSONObject badUrl = answer(call("Picture", "save", "[\"no address\"]"));
        assertEquals("1", badUrl.getString("result"));
        assertEquals("图片地址有误", badUrl.getString("failReason"));

        byte[] png = Files.readAllBytes(picture("red.png").toPath());
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(png)));
            String before = shadowOf(web).getLastEvaluatedJavascript();
            assertNull(call("Picture", "save", "[\"" + server.url("/img/red.png") + "\"]"));
            assertEquals("0", answer(awaitAnswer(before)).getString("result"));
        }
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "red.png");
        assertTrue(Arrays.equals(png, Files.readAllBytes(saved.toPath())));
    }

    @Test
    public void pictureActionSheetCancelsOrPicksFromTheAlbum() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(call("Picture", "showPictureComponent", "[{}]"));
        ActionSheet sheet = (ActionSheet) ShadowDialog.getLatestDialog();
        ViewGroup items = sheet.findViewById(R.id.menu_items);
        assertEquals("拍照", ((TextView) items.getChildAt(0)).getText().toString());
        assertEquals("手机相册", ((TextView) items.getChildAt(1)).getText().toString());
        sheet.findViewById(R.id.menu_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", answer(shadowOf(web).getLastEvaluatedJavascript()).getString("result"));

        call("Picture", "showPictureComponent", "[{\"type\":\"2\"}]");
        sheet = (ActionSheet) ShadowDialog.getLatestDialog();
        items = sheet.findViewById(R.id.menu_items);
        assertEquals(1, items.getChildCount());
        items.getChildAt(0).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        String before = shadowOf(web).getLastEvaluatedJavascript();
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("album.png"))));
        JSONObject image = answer(awaitAnswer(before)).getJSONArray("images").getJSONObject(0);
        assertTrue(image.getString("imageData").length() > 0);
    }

    @Test
    public void pictureReadsLocalImagesAsBase64Jpeg() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String path = picture("local.png").getAbsolutePath();
        String before = shadowOf(web).getLastEvaluatedJavascript();
        assertNull(call("Picture", "getLocalImageByName", "[{\"fileNames\":[\"" + path + "\",\"/no/such.png\"]}]"));
        JSONObject result = answer(awaitAnswer(before));
        assertEquals("0", result.getString("result"));
        assertEquals(1, result.getJSONArray("images").length());
        JSONObject image = result.getJSONArray("images").getJSONObject(0);
        assertEquals(path, image.getString("fileURL"));
        byte[] jpeg = Base64.decode(image.getString("imageData"), Base64.DEFAULT);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        assertEquals("2", answer(call("Picture", "getLocalImageByName", "[{}]")).getString("result"));
    }

    @Test
    public void loginPluginOpensTheLoginAndTellsTheUser() throws Exception {
        GlobalConfig.isLogin = false;
        assertEquals("N", answer(call("Login", "isLogin", "[]")).getString("isLogined"));
        assertEquals("N", answer(call("Login", "getUserInfo", "[]")).getString("isLogined"));

        assertNull(call("Login", "showLoginView", "[]"));
        // LoginManager asks the server whether one-key login is offered before it opens a page.
        ShadowActivity.IntentForResult login = null;
        for (int i = 0; i < 100 && login == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            login = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        GlobalConfig.isLogin = true;
        GlobalConfig.userName = "buyer01";
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Y", answer(shadowOf(web).getLastEvaluatedJavascript()).getString("isLogined"));

        JSONObject user = answer(call("Login", "getUserInfo", "[]"));
        assertEquals("Y", user.getString("isLogined"));
        assertEquals("buyer01", user.getString("userName"));
        GlobalConfig.isLogin = false;
    }
}
