/*
 * Embeds a Cordova web view in a fragment, surrounded by a status-bar image, an optional title
 * bar, a progress bar and an alert view. onAttach stores the host activity. onCreate then loads
 * the Cordova config and preferences, sets the window's fullscreen flags and builds the Cordova
 * interface. onCreateView inflates the layout, creates the web view and adds it to the root
 * layout. Most lifecycle, menu and event callbacks forward to the web view or its plugin manager,
 * usually only once appView exists. Load errors come back through onMessage and end either on the
 * configured errorUrl page or in the subclass's onLoadError, always run on the UI thread.
 */
package com.cyroza.mcp.wap.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyroza.mcp.wap.GWapConstants;
import com.cyroza.mcp.wap.R;
import com.cyroza.mcp.wap.view.ImageViewBottomCrop;
import com.cyroza.mobile.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.cordova.Config;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.LOG;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract: subclasses supply the rest of BaseWapFragmentInter (createAlertView, createHeaders,
 * createUserAgent, createTitleModifyController, reLoad, synCookie, onLoadError and so on), which
 * this class calls during setup and error handling.
 */
public abstract class BaseWapFragment extends Fragment
		implements BaseWapFragmentInter {
	private LinearLayout rootLayout;

	private FrameLayout mStatusAndTitleBarLayout;
	private ImageViewBottomCrop mStatusBarImageView;
	protected TitleBar mTitleBar;
	private GWapTitleController mTitleController;
	private ProgressBar mProgressBar;
	/**
	 * Set by onCreateView from initWebViewCore; while false, loadUrl does nothing and
	 * onActivityCreated reports the failure.
	 */
	private boolean isInitWebViewCoreSuc;
	protected FragmentActivity mActivity;
	protected GWapAlertView mAlertView;

	// 上面是UI相关
	private static String TAG = "BaseWapFragment";
	/**
	 * Stays null when the web view could not be built; the lifecycle forwarders check for null
	 * before using it.
	 */
	protected CordovaWebView appView;
	/**
	 * The web view's own view once createViews has run; initAlertView requires it to be non-null.
	 */
	private View contentView;
	protected CordovaInterfaceImpl cordovaInterface;
	protected ArrayList<PluginEntry> pluginEntries;
	protected CordovaPreferences preferences;
	/**
	 * Re-read from the "KeepRunning" preference on every loadUrl and passed to handleResume;
	 * onPause also keeps timers running while an activity result is pending.
	 */
	protected boolean keepRunning = true;
	private boolean isLightModeTitle = false;
	
	/**
	 * Only the exact string "N" turns light mode on; any other value, including null, turns it
	 * off.
	 */
	public void setModeTitle(String modeTitle){
		isLightModeTitle = "N".equals(modeTitle);
	}
	public boolean isLightModeTitle(){
		return isLightModeTitle;
	}

	/**
	 * 配置WebView视图，作为content
	 */
	private void createViews() {
		appView.getView().setId(100);
		// -1 for both sizes is MATCH_PARENT, so the web view fills its frame.
		appView.getView().setLayoutParams(
				new FrameLayout.LayoutParams(-1, -1));

		contentView = (View) appView.getView();
		// The background colour is applied only when the preference is present; otherwise the web
		// view keeps its own background.
		if (preferences.contains("BackgroundColor")) {
			int backgroundColor = preferences.getInteger("BackgroundColor",
					-16777216);

			appView.getView().setBackgroundColor(backgroundColor);
		}

		appView.getView().requestFocusFromTouch();
	}

/**
 * Posts onLoadError to the UI thread; if the subclass's handler throws, the host activity is
 * finished instead of being left on a half-shown error.
 */
private void displayError(String url, int errorCode) {
	final BaseWapFragment me = this;
	final String _url = url;
	final int _errorCode = errorCode;
	
	Runnable runnable = new Runnable() {
		public void run() {
			try {

				me.onLoadError(_url, _errorCode);

			} catch (Exception e) {
				e.printStackTrace();
				me.mActivity.finish();
			}
		}
	};
	this.mActivity.runOnUiThread(runnable);
}

	/**
	 * Precondition: the web view exists, and createAlertView must not return null. A reload from
	 * the alert view hides it, makes the web view visible again and calls reLoad.
	 */
	private void initAlertView() {

		if (contentView == null) {
			throw new IllegalArgumentException("contentView do not is null");
		}
		this.mAlertView = createAlertView();
		if (mAlertView == null) {
			throw new IllegalStateException(
					"WapActivity的initAlertView()方法不能返回null !!!");
		}
		mAlertView.setOnReloadListener(new GWapAlertView.ReloadListener() {
			@Override
			public void onReload(GWapAlertView alertView) {

				alertView.hideAll();

				if (appView != null) {
					appView.getView().setVisibility(View.VISIBLE);
				}
				reLoad();
			}
		});

	}

	/**
	 * The bar is looked up and styled only when createProgressDrawable returns an id above zero;
	 * otherwise mProgressBar stays null. Any failure is printed and ignored.
	 */
	private void initProgressBar() {
		try {
			int stylePbId = createProgressDrawable();
			if (stylePbId > 0) {
				Drawable requestDrawable = this.getResources().getDrawable(
						stylePbId);
				mProgressBar = (ProgressBar) rootLayout
						.findViewById(R.id.pb_wapload);
				mProgressBar.setProgressDrawable(requestDrawable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * @return 是否初始化成功
	 */
	private boolean initWebViewCore() {
		try {
			appView = makeWebView();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (appView == null) {
			return false;
		}
		createViews();

		if (!appView.isInitialized()) {
			appView.init(cordovaInterface, pluginEntries, preferences);
		}
		cordovaInterface.onCordovaInit(appView.getPluginManager());
		// Wire the hardware volume controls to control media if desired.
		String volumePref = preferences.getString("DefaultVolumeStream", "");
		// The match ignores case, so "Media" or "MEDIA" also routes the hardware volume keys to
		// the music stream.
		if ("media".equals(volumePref.toLowerCase(Locale.ENGLISH))) {
			mActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
		appView.setHeaders(createHeaders());

		return true;
	}

	/**
	 * The parsed config is cached in the static Config.parser, so config.xml is parsed at most
	 * once per process. The intent extras are layered onto the preferences on every call. Needs
	 * mActivity, so it must run after onAttach.
	 */
	private void loadConfig() {
		ConfigXmlParser parser = Config.parser;
		if (parser == null) {
			parser = new ConfigXmlParser();
			parser.parse(mActivity);
			Config.parser = parser;
		}
		preferences = parser.getPreferences();
		preferences.setPreferencesBundle(mActivity.getIntent().getExtras());
		pluginEntries = parser.getPluginEntries();
	}


	final private CordovaInterfaceImpl makeCordovaInterface() {
		// Routes framework messages to this fragment's onMessage, which is how load errors reach
		// onReceivedError.
		return new CordovaInterfaceImpl(this) {
			public Object onMessage(String id, Object data) {
				return BaseWapFragment.this.onMessage(id, data);
			}
		};
	}

	final private CordovaWebView makeWebView() {
		return new CordovaWebViewImpl(makeWebViewEngine());
	}

	final private CordovaWebViewEngine makeWebViewEngine() {
		return CordovaWebViewImpl.createEngine(mActivity, preferences);
	}

	public final FragmentActivity activity() {
		return mActivity;
	}


	public void addContentView(View contentView) {
		rootLayout.addView(contentView);
	}

	public int createProgressDrawable() {
		return R.drawable.wap_progressbar_drawable;
	}


	public View getContentView() {
		return contentView;
	}

	public TitleBar getDefaultTitleBar() {
		return mTitleBar;
	}

	public ProgressBar getProgressBar() {
		return mProgressBar;
	}

	public LinearLayout getRootLayout() {
		return rootLayout;
	}

	public FrameLayout getStatusAndTitleBarLayoutView() {
		return mStatusAndTitleBarLayout;
	}

	public ImageView getStatusBarImageView() {
		return mStatusBarImageView;
	}


	public final GWapTitleController getTitleController() {
		return mTitleController;
	}

	protected WebView getWebView() {
		return appView == null ? null : (WebView) appView.getView();
	}

	public final void jsPause() {
		if (appView != null) {
			appView.sendJsEventPause();
		}
	}

	public final void jsResume() {
		if (appView != null) {
			appView.sendJsEventResume();
		}
	}


	/**
	 * Silently ignored when the web view failed to initialise. Cookies are synced before the load
	 * so that the first request carries them.
	 */
	protected void loadUrl(String url) {

		if (!isInitWebViewCoreSuc) {
			return;
		}
		if (appView == null) {
			initWebViewCore();
		}
		keepRunning = preferences.getBoolean("KeepRunning", true);
		this.synCookie(url);
		appView.loadUrlIntoView(url, true);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The failure is reported here rather than in onCreateView, once the activity exists and
		// any title bar has been inflated.
		if (!isInitWebViewCoreSuc) {
			onErrInitWebViewCore();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		LOG.d(TAG, "Incoming Result. Request code = "
				+ requestCode);
		super.onActivityResult(requestCode, resultCode, intent);
		// Forwards the result to the Cordova interface so that the plugin which started the
		// activity receives it.
		cordovaInterface.onActivityResult(requestCode, resultCode, intent);
	}

	public void onAttach(Context context) {
		super.onAttach(context);
		// Every later step that touches the window, intent or resources goes through mActivity, so
		// this must run first.
		mActivity = getActivity();
	}
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (appView == null) {
			return;
		}
		PluginManager pm = appView.getPluginManager();
		if (pm != null) {
			pm.onConfigurationChanged(newConfig);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		LOG.i(TAG, "Apache Cordova native platform version 4.1.1 is starting");
		LOG.d(TAG, "BaseWapFragment.onCreate()");

		// The config must load first: createUserAgent's value is stored as "AppendUserAgent", and
		// the fullscreen flags are read from preferences, before onCreateView builds the engine
		// from them.
		this.loadConfig();
		String appendUserAgent = createUserAgent();
		this.preferences.set("AppendUserAgent", appendUserAgent);
		// "SetFullscreen" wins over "Fullscreen"; when neither is true, the window is forced out
		// of fullscreen.
		if (preferences.getBoolean("SetFullscreen", false)) {
			Log.d(TAG,
					"The SetFullscreen configuration is deprecated in favor of Fullscreen, and will be removed in a future version.");

			mActivity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else if (preferences.getBoolean("Fullscreen", false)) {
			mActivity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			mActivity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
		super.onCreate(savedInstanceState);

		this.cordovaInterface = makeCordovaInterface();
		// Restores the Cordova interface's saved state after a recreation.
		if (savedInstanceState != null) {
			this.cordovaInterface.restoreInstanceState(savedInstanceState);
		}
	}

	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (appView != null) {
			appView.getPluginManager().postMessage("onCreateOptionsMenu", menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Inflated without a parent; the fragment framework attaches the returned view.
		rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
				R.layout.wap_base_fragment, null);

		// 统一导航栏和状态栏
		mStatusBarImageView = (ImageViewBottomCrop) rootLayout
				.findViewById(R.id.iv_statusbar);

		mStatusAndTitleBarLayout = (FrameLayout) rootLayout
				.findViewById(R.id.layout_title);

		// 只有需要使用titleBar的activity才进行解析
		if (isShowDefaultTitleBar()) {
			// 解析开销
			ViewStub titleVs = (ViewStub) rootLayout.findViewById(R.id.vs_titlebar);
			titleVs.inflate();//解析开销
			mTitleBar = (TitleBar) rootLayout.findViewById(R.id.title_bar_vw);

			// Only when the debug flag is on: a long press on the title bar opens a dialog, and
			// any non-empty text entered is run as JavaScript in the web view.
			if (GWapConstants.GOME_DEBUG) {
				mTitleBar.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						if (getWebView() != null) {
							final EditText inputServer = new EditText(activity());
							new AlertDialog.Builder(activity())
									.setTitle("注入JS").setView(inputServer)
									.setNegativeButton("Cancel", null)
									.setPositiveButton("Ok",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													String content = inputServer
															.getText().toString();
													if (!TextUtils
															.isEmpty(content)) {
														getWebView().loadUrl(
																"javascript:"
																		+ content);
													}
												}
											}).show();
						}
						return true;
					}
				});
			}
		}
		// The title controller is created even when no default title bar is shown.
		mTitleController = this.createTitleModifyController();

		initProgressBar();
		// The progress bar and web view are built before the web view is added to the root layout;
		// the alert view is wired only when a web view exists.
		this.isInitWebViewCoreSuc = this.initWebViewCore();
		if (this.contentView != null) {
			this.addContentView(this.contentView);
			this.initAlertView();
		}
		return this.rootLayout;
	}

	public void onDestroy() {
		LOG.d(TAG, "CordovaActivity.onDestroy()");
		if (this.appView != null) {
			this.appView.handleDestroy();
		}
		super.onDestroy();
	}

	/**
	 * 错误处理
	 */
	protected void onErrInitWebViewCore() {
		// 未初始化titleBar
		LOG.e(TAG, "WebView内核初始化失败");
		// Without a title bar the failure is shown in a dialog; otherwise it replaces the title
		// text.
		if (mTitleBar == null) {
			new AlertDialog.Builder(activity())
					.setMessage("初始化失败00").setPositiveButton("知道了", null)
					.create().show();
		} else {
			TitleBar.Builder titleBarBuilder = new TitleBar.Builder();
			titleBarBuilder.titleName("初始化失败00");
			mTitleBar.setTitleBarBuilder(titleBarBuilder);
		}
	}

	/**
	 * Receive Events from the framework that CordovaActivity needs to know
	 * about.
	 *
	 * @param id
	 * @param data
	 */
	public Object onMessage(String id, Object data) {

		// Only "onReceivedError" is acted on. Its data must be a JSONObject with errorCode,
		// description and url; a missing key is printed and ignored. "exit" and every other id do
		// nothing, and the result is always null.
		if ("onReceivedError".equals(id)) {
			JSONObject d = (JSONObject) data;
			try {
				this.onReceivedError(d.getInt("errorCode"),
						d.getString("description"), d.getString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("exit".equals(id)) {

		}

		return null;
	}
	public boolean onOptionsItemSelected(MenuItem item) {
		if (appView != null) {
			appView.getPluginManager().postMessage("onOptionsItemSelected",
					item);
		}
		// Returns true whatever the item is, so every selection is reported as consumed.
		return true;
	}

	public void onPause() {
		super.onPause();
		LOG.d(TAG, "Paused the activity.");
		if (appView != null) {
			// If there is an activity that started for result and main
			// activity is waiting for callback
			// result, we shoudn't stop WebView Java timers, because that might
			// emboil same timers in stopped state
			// (currently there are timers until JS unload in chromium on
			// Android 5.0+).
			boolean keepRunning = this.keepRunning
					|| this.cordovaInterface.activityResultCallback != null;
			// Passes the local value, which is true while a started activity's result is still
			// awaited, even if the keepRunning field is false.
			this.appView.handlePause(keepRunning);
		}
	}

	public void onPrepareOptionsMenu(Menu menu) {
		if (appView != null) {
			appView.getPluginManager().postMessage("onPrepareOptionsMenu", menu);
		}
	}

	/**
	 * 可以重载,覆盖字类的在onMeg调用上文的onReceivedError
	 *
	 * @param errorCode
	 * @param description
	 * @param failingUrl
	 */
	public void onReceivedError(final int errorCode, final String description,
								final String failingUrl) {
		// If errorUrl is "e" and "p" fails, the web view shows "e". If no errorUrl is set, or "e"
		// itself failed, or there is no web view, displayError is used instead, so a failing error
		// page is not reloaded.
		final BaseWapFragment me = this;
		final String errorUrl = this.preferences.getString("errorUrl", null);
		// Handle error

		if ((errorUrl == null) || (failingUrl.equals(errorUrl))
				|| (appView == null)) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {

					// For errorCode -3600 the web view stays visible; for every other code it is
					// hidden before the error view is shown.
					if (errorCode != -3600) {
						appView.getView().setVisibility(View.GONE);
					}
					me.displayError(failingUrl, errorCode);
				}
			});
		} else {
			this.mActivity.runOnUiThread(new Runnable() {
				public void run() {
					appView.showWebPage(errorUrl, false, true, null);
				}
			});
		}
	}

	public void onResume() {
		super.onResume();
		LOG.d(TAG, "Resumed the activity.");

		if (this.appView == null) {
			return;
		}

		// Force window to have focus, so application always
		// receive user input.
		mActivity.getWindow().getDecorView().requestFocus();

		// Uses the keepRunning field as last read from preferences in loadUrl.
		this.appView.handleResume(this.keepRunning);
	}

	public void onSaveInstanceState(Bundle outState) {
		// Cordova's state is written into the bundle before the superclass saves its own.
		this.cordovaInterface.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	public void onStart() {
		super.onStart();
		LOG.d(TAG, "Started the activity.");

		if (this.appView == null) {
			return;
		}

		this.appView.handleStart();
	}

	public void onStop() {
		super.onStop();
		LOG.d(TAG, "Stopped the activity.");

		if (this.appView == null) {
			return;
		}

		// Send stop event to JavaScript
		this.appView.handleStop();
	}


	public final void sendJavascriptEvent(String event, JSONObject eventData) {
		if (appView != null) {
			appView.sendJavascriptEvent(event, eventData);
		}
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		// Records the request code so the Cordova interface can match the incoming result to the
		// pending callback.
		this.cordovaInterface.setActivityResultRequestCode(requestCode);
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public boolean isShowDefaultTitleBar() {
		return false;
	}
	/**
	 * Empty hook for subclasses.
	 */
	public void onWebViewFinishedLoading() {
	}

}
