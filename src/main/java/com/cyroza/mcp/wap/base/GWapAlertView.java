/*
 * Abstract overlay for loading, failure, no-network and empty-data states. Subclasses draw the
 * layouts and call reload(), which reaches the listener BaseWapFragment installs to reshow the web
 * view and reload.
 */
package com.cyroza.mcp.wap.base;

import android.content.Context;
import android.widget.Toast;

import org.apache.cordova.LOG;

public abstract class GWapAlertView {

	private ReloadListener mListener;
	/**
	 * 子类使用
	 */
	protected final void reload() {
		// Does nothing until setOnReloadListener has been called.
		if (mListener != null) {
			mListener.onReload(this);
		}
	}
		
	public abstract void hideAll();
	/**
	 * The loading hooks do nothing by default and return false.
	 */
	public boolean hideLoadingView() {
		return false;
	}

	public void onDestroy() {
	}
	protected final void setOnReloadListener(ReloadListener listener) {
		mListener = listener;
	}
	public abstract void showLoadFailedLayout();
	public boolean showLoadingView() {
		return false;
	}
	public abstract void showNoNetConnLayout();
	public abstract void showNullDataLayout(String cause);

	/**
	 * 可以覆写
	 * @param context
	 * @param cause
	 */
	public void showToastView(Context context, String cause){
		try {
			// Concatenating with "" turns a null cause into the text "null"; any exception from
			// the toast is printed and ignored.
			Toast.makeText(context, ""+cause, Toast.LENGTH_LONG).show();
			LOG.e("GWapAlertView", "原生Toast在7.0系统报错，请覆写showToastView方法");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	protected interface ReloadListener {
		void onReload(GWapAlertView alertView);
	}

}
