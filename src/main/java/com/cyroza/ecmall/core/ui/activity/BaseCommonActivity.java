/*
 * Base activity that looks up a shared title bar and an optional no-network stub on first use,
 * then forwards header views to the title bar. When a subclass enables the check, it can drop
 * quick repeated taps while touch events are being dispatched. It also resets a changed font scale
 * to the default, so text sizes stay fixed. The intent-extra getters fall back to -1 for missing
 * numeric values.
 */
package com.cyroza.ecmall.core.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.cyroza.ecmall.core.widget.titleBar.TitleBar;
import com.cyroza.ecmall.gbase.R;
import com.cyroza.mobile.frame.gutils.CheckFastClick;
import com.cyroza.mobile.frame.gutils.NetUtils;
import com.cyroza.mobile.widget.toast.ToastUtils;

import java.io.Serializable;

public class BaseCommonActivity extends FragmentActivity {

	/**
	 * The content layout must contain R.id.title_bar_vw before any title method runs, because
	 * those methods call into this field without checking for null.
	 */
	protected TitleBar mTitleBar;
	/**
	 * Looked up on first use and may stay null; the show and hide methods allow for that.
	 */
	protected ViewStub mNoNetworkView;

	private void checkNoNetworkView() {
		if (mNoNetworkView == null) {
			initNoNetWorkView();
		}
	}

	private void checkTitleBar() {
		if (mTitleBar == null) {
			initTitleBar();
		}
	}

	/**
	 * checkNoNetworkView runs this before any visibility change, so the listener is in place when
	 * the first setVisibility inflates the stub. A tap on the inflated layout opens the system
	 * settings screen with request code 0.
	 */
	private void initNoNetWorkView() {
		mNoNetworkView = (ViewStub) findViewById(R.id.no_network_view);
		if (mNoNetworkView != null) {
			mNoNetworkView.setOnInflateListener(new ViewStub.OnInflateListener() {
				@Override
				public void onInflate(ViewStub stub, View inflated) {
					inflated.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Log.d("", "无网络布局点击事件");
							startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
						}
					});
				}
			});
		}
	}

	private void initTitleBar() {
		mTitleBar = (TitleBar) findViewById(R.id.title_bar_vw);
	}

	@SuppressWarnings("unused")
	public void addTitleCustom(View customView) {
		checkTitleBar();
		mTitleBar.setCustom(customView);
	}

	@SuppressWarnings("unused")
	public void addTitleCustom(View customView, int index) {
		checkTitleBar();
		mTitleBar.setCustom(customView, index);
	}

	@SuppressWarnings("unused")
	public void addTitleLeft(View customView) {
		checkTitleBar();
		mTitleBar.setLeft(customView);
	}

	@SuppressWarnings("unused")
	public void addTitleLeft(View customView, int index) {
		checkTitleBar();
		mTitleBar.setLeft(customView, index);
	}

	@SuppressWarnings("unused")
	public void addTitleMiddle(View customView) {
		checkTitleBar();
		mTitleBar.setMiddle(customView);
	}

	@SuppressWarnings("unused")
	public void addTitleRight(View customView) {
		checkTitleBar();
		mTitleBar.setRight(customView);
	}

	public void addTitleRight(View customView, int index) {
		checkTitleBar();
		mTitleBar.setRight(customView, index);
	}

	@SuppressWarnings("unused")
	public void addTitleRightCustom(View customView) {
		checkTitleBar();
		mTitleBar.setRight(customView);
	}

	@SuppressWarnings("unused")
	public void debug(String tag, String log) {
		Log.d(tag, log);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_UP is filtered. Returning true consumes a tap that CheckFastClick judges too
		// close to the previous one, so no child view receives it.
		if (isFastClickCheckEnable() && ev.getAction() == MotionEvent.ACTION_UP) {
			if (CheckFastClick.isFastDoubleClick()) {
				return true;
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T findViewByIdHelper(int id) {
		View view = findViewById(id);
		if(view == null) {
			return null;
		}

		return (T) view;
	}

	public double getDoubleExtra(String name) {
		// -1 stands for a missing extra, so callers cannot tell it apart from a stored -1.
		return getIntent().getDoubleExtra(name, -1);
	}

	public int getIntExtra(String name) {
		return getIntent().getIntExtra(name, -1);
	}

	@Override
	public Resources getResources() {// 重写解决字体放大失真问题
		Resources res = super.getResources();
		Configuration config = res.getConfiguration();
		// A scale such as 1.3 from system settings is replaced by a fresh default Configuration,
		// so layouts render at scale 1. Subclasses opt out by returning false from
		// needDefaultResources.
		if (config.fontScale != 1 && needDefaultResources()) {// 非默认值
			Configuration newConfig = new Configuration();
			newConfig.setToDefaults();// 设置默认
			res.updateConfiguration(newConfig, res.getDisplayMetrics());
		}
		return res;
	}

	@SuppressWarnings("unused")
	public <V extends Serializable> V getSerializableExtra(String name) {
		// The cast is unchecked, so a wrong V fails with ClassCastException at the caller's
		// assignment, not here.
		return (V) getIntent().getSerializableExtra(name);
	}

	@SuppressWarnings("unused")
	public String[] getStringArrayExtra(String name) {
		return getIntent().getStringArrayExtra(name);
	}

	public String getStringExtra(String name) {
		return getIntent().getStringExtra(name);
	}

	@SuppressWarnings("unused")
	protected void hideNoNetworkView() {
		checkNoNetworkView();
		if (mNoNetworkView != null) {
			mNoNetworkView.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("unused")
	public boolean isFastClickCheckEnable() {
		return false;
	}

	public boolean isNetworkAvailable() {
		return NetUtils.isNetAvailable(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Reapplies the default configuration when the user changes the font size while this
		// activity stays alive.
		if (newConfig.fontScale != 1) {
			getResources();

		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@SuppressWarnings("unused")
	public boolean needDefaultResources() {
		return true;
	}

	@SuppressWarnings("unused")
	public void setHideLine(boolean hideLine) {
		checkTitleBar();
		mTitleBar.setHideLine(hideLine);
	}

	@SuppressWarnings("unused")
	public void showMiddleToast(String toast) {
		ToastUtils.showToast(toast);
	}

	@SuppressWarnings("unused")
	protected void showNoNetWorkView() {
		checkNoNetworkView();
		if (mNoNetworkView != null) {
			mNoNetworkView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 在UI线程上用Application的Context显示短Toast
	 *
	 * @param activity
	 * @param msg
	 */
	public void showToast(Activity activity, String msg) {
		// Shows nothing for a null activity or an empty message. The toast uses the application
		// context and is posted through runOnUiThread, so it can be called from a background
		// thread.
		if (activity == null) {
			return;
		}
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		final Context context = activity.getApplication();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
