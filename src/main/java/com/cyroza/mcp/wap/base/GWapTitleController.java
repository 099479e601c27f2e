/*
 * Abstract hooks for title-bar control: setting the title from the web page, showing, hiding and
 * plugin-driven setup, each returning a String result.
 */
package com.cyroza.mcp.wap.base;

import org.apache.cordova.CordovaPlugin;

/**
 * 扩展
 *
 */
public abstract class GWapTitleController {
	public abstract void setTitleFromWebViewTitle(String title, String url);
	public abstract void onDestroy();
	public abstract String showTitleBar(int in);
	public abstract String initTitleBarForPlugin(CordovaPlugin cordovaPlugin, final String in);
	public abstract String hideTitleBar(int in);
	public abstract void setCloseMenuVisibility(int flag);
}
