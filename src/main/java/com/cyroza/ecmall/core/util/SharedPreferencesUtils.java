/*
 * Lazily opens the private preferences file named by GOME_PREFS and caches it in a static field,
 * so only the Context passed on the first call is used.
 */
package com.cyroza.ecmall.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

	public static final String GOME_PREFS = "gome_prefs";

	private static SharedPreferences prefs;

	public static SharedPreferences getSharedPreferences(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(GOME_PREFS,
					Context.MODE_PRIVATE);
		}
		return prefs;
	}
}
