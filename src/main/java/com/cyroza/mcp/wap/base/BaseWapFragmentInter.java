/*
 * Declares the contract that BaseWapFragment works against: factories for the alert view, title
 * controller, request headers, user agent, progress drawable, web clients and plugin view proxies,
 * plus the loading, reload, navigation, cookie and error callbacks that a concrete fragment
 * implements.
 */
package com.cyroza.mcp.wap.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyroza.mcp.wap.plugin.ViewPluginProxy;

import java.util.Map;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebViewClient;

public interface BaseWapFragmentInter {

	
	public boolean backWapView();
	/**
	 * 获取当前fragment所关联的activity
	 * 
	 * @return
	 */
	public FragmentActivity activity();
	/**
	 * Must not return null; BaseWapFragment throws IllegalStateException otherwise.
	 */
	public GWapAlertView createAlertView();

	public View createCustomImageView(Context context, String layoutId,
									  int defaultResource);
	/**
	 * The returned map is set as the web view's request headers.
	 */
	public Map<String, String> createHeaders();

	public int createProgressDrawable();

	/**
	 * 如果需要定制titleBar 可实现
	 * 
	 * @return
	 */
	public GWapTitleController createTitleModifyController();

	/**
	 * Stored as the "AppendUserAgent" preference before the web view is created.
	 */
	public String createUserAgent();
	public ViewPluginProxy createViewPluginProxy(CordovaPlugin cordovaPlugin);

	public SystemWebChromeClient createWebChromeClient();
	public SystemWebViewClient createWebViewClient();

	public GWapAlertView getAlertView();
	public GWapTitleController getTitleController();

	/**
	 * 是否显示default titleBar
	 * 
	 * @return
	 */
	public boolean isShowDefaultTitleBar();

	/**
	 *
	 * 具体加载url可实现
	 * 
	 * @param url
	 */
	public void lu(String url);
	public boolean navigation(String url);

	/**
	 * 自定义LoadError没兼容
	 */
	public void onLoadError(String failingUrl, int errorCode);

	/**
	 * Called after the alert view's reload button hides the alert.
	 */
	public void reLoad();

	public void reLoadNoCache();

	/**
	 * 具体加载url可实现
	 * 
	 * @param url
	 */
	public void startPageForUrl(String url);
	/**
	 * Called before every loadUrl, with the URL about to be loaded.
	 */
	public void synCookie(String url);
}
