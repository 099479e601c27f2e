/*
 * Static facade that shows short or long toasts with an optional gravity, offset and text size,
 * all routed to one ToastImpl built by init. Each show call checks that init has run, skips empty
 * text, then posts the work to the main thread. There the toast is inflated from a custom layout,
 * any earlier toast from the same helper is cancelled, and the new one is shown.
 */
package com.cyroza.mobile.widget.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroza.ecmall.widget.R;

import java.lang.ref.SoftReference;

public class ToastUtils {

	/**
	 * Set only by init; until then every public method throws IllegalStateException through
	 * assertInit.
	 */
	private static ToastImpl toastImpl;

	private static void assertInit() {
		if (toastImpl == null) {
			throw new IllegalStateException("ToastHelper need be init first..");
		}
	}

	public static void cancel() {
		assertInit();
		toastImpl.cancel();
	}

	/**
	 * Calling this again replaces the helper, so a toast shown through the old instance is no
	 * longer cancelled by later calls.
	 */
	public static void init(Application app) {
		toastImpl = new ToastImpl(app);
	}

	public static void showLongToast(CharSequence msg) {
		assertInit();
		toastImpl.showToast(msg, Toast.LENGTH_LONG);
	}

	public static void showLongToast(CharSequence msg, int gravity, int xoffset, int yoffset) {
		assertInit();
		toastImpl.showToast(msg, Toast.LENGTH_LONG, gravity, xoffset, yoffset, 0);
	}

	public static void showLongToast(CharSequence msg, int gravity, int xoffset, int yoffset, int dpTextSize) {
		assertInit();
		toastImpl.showToast(msg, Toast.LENGTH_LONG, gravity, xoffset, yoffset, dpTextSize);
	}

	public static void showToast(CharSequence msg) {
		assertInit();
		toastImpl.showToast(msg, Toast.LENGTH_SHORT);
	}

	public static void showToast(CharSequence msg, int gravity, int xoffset, int yoffset) {
		assertInit();
		toastImpl.showToast(msg, Toast.LENGTH_SHORT, gravity, xoffset, yoffset, 0);
	}

	public static void showToast(int resId) {
		assertInit();
		toastImpl.showToast(resId, Toast.LENGTH_SHORT);
	}

	@Deprecated
	public static void showToast(Context context, int resId) {
		assertInit();
		toastImpl.showToast(resId, Toast.LENGTH_SHORT);
	}

	@Deprecated
	public static void showToast(Context context, CharSequence content) {
		assertInit();
		toastImpl.showToast(content, Toast.LENGTH_SHORT);
	}

	/**
	 * Passed straight to Toast.setDuration, so it should be Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG.
	 */
	public static void showToast(CharSequence msg, int duration) {
		assertInit();
		toastImpl.showToast(msg, duration);
	}

	private static class ToastImpl {

		/**
		 * Keeps the last toast shown so the next show or cancel can dismiss it; if the garbage
		 * collector has cleared it, cancel does nothing.
		 */
		private SoftReference<Toast> softRefToast;
		private Application app;
		private LayoutInflater inflater;
		/**
		 * Bound to the main looper, so toasts are built and shown on the UI thread whichever
		 * thread calls showToast.
		 */
		private static Handler handler = new Handler(Looper.getMainLooper());

		ToastImpl(Application application) {
			app = application;
			inflater = LayoutInflater.from(app);
		}

		/**
		 * Any exception thrown by Toast.cancel is printed and not passed on to the caller.
		 */
		void cancel() {
			if (softRefToast != null && softRefToast.get() != null) {
				try {
					softRefToast.get().cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		void showToast(int resId, int duration) {
			showToast(resId, duration, null, null, 0);
		}

		void showToast(CharSequence msg, int duration) {
			showToast(msg, duration, null, null, 0);
		}

		void showToast(CharSequence msg, int duration, int gravity, int xoffset, int yoffset, int dpTextSize) {
			showToast(msg, duration, new GravityBean(gravity, xoffset, yoffset), null, dpTextSize);
		}

		void showToast(CharSequence msg, int duration, float horizontal, float vertical) {
			showToast(msg, duration, null, new MarginBean(horizontal, vertical), 0);
		}

		/**
		 * The text is looked up in the application's resources and then shown with default
		 * placement and text size.
		 */
		private void showToast(int resId, int duration, GravityBean gravityBean, MarginBean marginBean, int dpTextSize) {
			String msg = app.getString(resId);
			showToast(msg, duration, null, null, 0);
		}

		private void showToast(final CharSequence msg, final int duration, final GravityBean gravityBean,
				final MarginBean marginBean, final int dpTextSize) {
			// Null or empty text returns before anything is posted, so no toast appears and the
			// current one stays up.
			if (TextUtils.isEmpty(msg)) {
				return;
			}
			Runnable uiRun = new Runnable() {
				@Override
				public void run() {
					try {
						Toast toast = new Toast(app);
						toast.setDuration(duration);
						if (gravityBean != null) {
							toast.setGravity(gravityBean.gravity, gravityBean.xoffset, gravityBean.yoffset);
						}
						if (marginBean != null) {
							toast.setMargin(marginBean.horizontalMargin, marginBean.verticalMargin);
						}
						// Inflated with no parent; the layout must contain a TextView with id
						// common_toast_msg, or the setText call below fails.
						View v = inflater.inflate(R.layout.widget_toastcustom_layout, null);
						TextView textView = (TextView) v.findViewById(R.id.common_toast_msg);
						toast.setView(v);
						textView.setText(msg);
						// Zero or a negative value keeps the layout's own size; for example 16
						// sets the text to 16dip.
						if (dpTextSize > 0) {
							textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpTextSize);
						}
						// Locking on the helper makes the cancel, replace and show steps one unit,
						// so the previous toast is dismissed before the new one is stored and
						// shown.
						synchronized (ToastImpl.this) {
							cancel();
							softRefToast = new SoftReference<Toast>(toast);
							toast.show();
						}
					} catch (Exception e) {

					}
				}
			};
			// The runnable is posted even when the caller is already on the main thread, so the
			// toast always appears after the current call returns.
			handler.post(uiRun);

		}

		private class GravityBean {
			int gravity, xoffset, yoffset;

			public GravityBean(int gravity, int xoffset, int yoffset) {
				this.gravity = gravity;
				this.xoffset = xoffset;
				this.yoffset = yoffset;
			}

		}

		private class MarginBean {
			float horizontalMargin, verticalMargin;

			public MarginBean(float horizontalMargin, float verticalMargin) {
				this.horizontalMargin = horizontalMargin;
				this.verticalMargin = verticalMargin;
			}

		}

	}

}
