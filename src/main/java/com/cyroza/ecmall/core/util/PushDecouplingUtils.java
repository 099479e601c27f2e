/*
 * Forwards push operations by reflection to a class with static methods that may be missing at
 * runtime, so callers can use push features without linking to that class. closePush, openPush,
 * pushFeedback and registerPushAndGetHeartTime resolve the class through getPushUtilsClass, which
 * prefers a class stored by setPushUtilsClass. getCurrentPushToken, getCurrentThirdPushToken,
 * onActivityResult and pushDestory always look up PUSHUTILSCLASS by name. In every method, an
 * exception from lookup or invocation is printed and then reported through the static callback
 * when one is set; the two token getters then return an empty string.
 */
package com.cyroza.ecmall.core.util;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Method;

public class PushDecouplingUtils {

	public static final String PUSH_MESSAGE_ID = "MESSAGE_ID";
	public static final String PUSH_CMPID = "cmpid";
	public static final String PUSH_TITLE = "TITLE";
	public static final String PUSH_SCHEME_URL = "PUSH_SCHEME_URL";
	public static final String PUSHUTILSCLASS = "com.cyroza.ecmall.push.utils.PushUtils";

	/**
	 * When non-null, used by the four getPushUtilsClass-based methods instead of the name lookup;
	 * shared by all callers because it is static.
	 */
	public static Class<?> pushUtilsClass;
	/**
	 * Notified after any caught failure in a forwarding method; leaving it null disables
	 * notification.
	 */
	public static PushClassNotfindCallback pushClassNotfindCallback;

	public static void closePush(Context context) {
		try {
			Class clazz = getPushUtilsClass();
			// Null only when no class was set and the name lookup failed; getPushUtilsClass
			// already swallowed that ClassNotFoundException, so this path returns without
			// notifying the callback.
			if (clazz == null) {
				return;
			}
			// getMethod finds only public methods, and invoking with a null receiver requires the
			// target method to be static.
			Method method = clazz.getMethod("closePush", Context.class);
			method.invoke(null, context);
		} catch (Exception e) {
			e.printStackTrace();
			if (pushClassNotfindCallback != null) {
				pushClassNotfindCallback.notfindClass();
			}
		}
	}

	public static String getCurrentPushToken(Context context) {
		try {
			// Ignores any class stored by setPushUtilsClass; a missing class throws here and so
			// does reach the callback.
			Class clazz = Class.forName(PUSHUTILSCLASS);
			Method method = clazz.getMethod("getCurrentPushToken",
					Context.class);
			// A non-String return value throws ClassCastException, which the catch turns into the
			// empty-string result.
			return (String) method.invoke(null, context);
		} catch (Exception e) {
			e.printStackTrace();
			if (pushClassNotfindCallback != null) {
				pushClassNotfindCallback.notfindClass();
			}
		}
		return "";
	}

	public static String getCurrentThirdPushToken(Context context) {
		try {
			Class clazz = Class.forName(PUSHUTILSCLASS);
			Method method = clazz.getMethod("getCurrentThirdPushToken",
					Context.class);
			return (String) method.invoke(null, context);
		} catch (Exception e) {
			e.printStackTrace();
			if (pushClassNotfindCallback != null) {
				pushClassNotfindCallback.notfindClass();
			}
		}
		return "";
	}

	// Uses the class set via setPushUtilsClass, otherwise looks it up by name
	private static Class<?> getPushUtilsClass() {
		try {
			if (pushUtilsClass == null) {
				// The result is not cached, so every call without a stored class repeats the
				// lookup.
				return Class.forName(PUSHUTILSCLASS);
			}
			return pushUtilsClass;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		try {
			Class clazz = Class.forName(PUSHUTILSCLASS);
			Method method = clazz.getMethod("onActivityResult", int.class,
					int.class, Intent.class);
			method.invoke(null, requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
			if (pushClassNotfindCallback != null) {
				pushClassNotfindCallback.notfindClass();
			}
		}
	}

	public static void openPush(Context context) {
		try {
			Class clazz = getPushUtilsClass();
			if (clazz == null) {
				return;
			}
			Method method = clazz.getMethod("openPush", Context.class);
			method.invoke(null, context);
		} catch (Exception e) {
			e.printStackTrace();
			if (pushClassNotfindCallback != null) {
				pushClassNotfindCallback.notfindClass();
			}
		}
	}

	public static void pushDestory() {
		try {
			Class clazz = Class.forName(PUSHUTILSCLASS);
			Method method = clazz.getMethod("pushDestory");
			method.invoke(null);
		} catch (Exception e) {
			e.printStackTrace();
			if (pushClassNotfindCallback != null) {
				pushClassNotfindCallback.notfindClass();
			}
		}
	}

	public static void pushFeedback(Context context, String state, String eid,
			String userID) {
		try {
			Class clazz = getPushUtilsClass();
			if (clazz == null) {
				return;
			}
			Method method = clazz.getMethod("pushFeedback", Context.class,
					String.class, String.class, String.class);
			method.invoke(null, context, state, eid, userID);
		} catch (Exception e) {
			e.printStackTrace();
			if (pushClassNotfindCallback != null) {
				pushClassNotfindCallback.notfindClass();
			}
		}
	}

	public static void registerPushAndGetHeartTime(Context context) {
		try {
			Class clazz = getPushUtilsClass();
			if (clazz == null) {
				return;
			}
			Method method = clazz.getMethod("registerPushAndGetHeartTime",
					Context.class);
			method.invoke(null, context);
		} catch (Exception e) {
			e.printStackTrace();
			if (pushClassNotfindCallback != null) {
				pushClassNotfindCallback.notfindClass();
			}
		}
	}

	/**
	 * Stores the callback before checking, so it is kept even when no push class can be resolved;
	 * returns true when a class was stored or found by name.
	 */
	public static boolean setPushClassfindCallback(
			PushClassNotfindCallback pushClassNotfindCallback) {
		PushDecouplingUtils.pushClassNotfindCallback = pushClassNotfindCallback;
		Class clazz;
		try {
			clazz = getPushUtilsClass();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return clazz != null;
	}

	/**
	 * Passing null makes later calls fall back to looking the class up by name.
	 */
	public static void setPushUtilsClass(Class<?> pushUtilsClass) {
		PushDecouplingUtils.pushUtilsClass = pushUtilsClass;
	}
}
