/*
 * Decides whether the device manufacturer appears in the asset black.txt, which holds one name per
 * line. init loads the names into a static map on first use, then stores whether the upper-cased
 * Build.MANUFACTURER is a key. On later calls it only repeats that check. IsCloseAccelerat returns
 * the last stored result, which is false before init runs.
 */
package com.cyroza.ecmall.core.util;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class WapAcceleratedUtil {
	private static WapAcceleratedUtil mInstance;
	private Context mContext;
	private static boolean IsAccelerated;
	private static HashMap<String, String> hashMap;

	private WapAcceleratedUtil(Context context) {
		mContext = context;
	}

	/**
	 * The Context from the first call is kept for every later call.
	 */
	public static WapAcceleratedUtil getInstance(Context context) {
		if (mInstance == null) {
			synchronized (WapAcceleratedUtil.class) {
				mInstance = new WapAcceleratedUtil(context);
			}
		}
		return mInstance;
	}

	public boolean IsCloseAccelerat() {
		return IsAccelerated;
	}

	// Checks the device manufacturer against the list in assets/black.txt
	public void init() {
		if (hashMap == null) {
			hashMap = new HashMap<String, String>();
		} else {
			// An empty map, from an empty or unreadable file, makes the next init read the asset
			// again.
			if (hashMap.size() > 0) {
				String uppername = Build.MANUFACTURER.toUpperCase();
				IsAccelerated = hashMap.containsKey(uppername);
				return;
			}
		}
		InputStream reader = null;
		BufferedReader bufferr = null;
		InputStreamReader rd = null;
		try {
			String line = "";
			reader = mContext.getAssets().open("black.txt");
			rd = new InputStreamReader(reader, "UTF-8");
			bufferr = new BufferedReader(rd);
			// Each whole line becomes a key with no trimming or case change, so a line matches
			// only if it equals the upper-cased manufacturer exactly.
			while ((line = bufferr.readLine()) != null) {
				hashMap.put(line, line);
			}
			bufferr.close();
			rd.close();
			if (null != reader)
				reader.close();
		} catch (Exception e) {
		} finally {
			try {
				if (null != bufferr) {
					bufferr.close();
				}
				if (null != rd) {
					rd.close();
				}
				if (null != reader) {
					reader.close();
				}
			} catch (Exception e) {
			}
		}
		// If the asset could not be read, the map is empty and the result is false.
		String uppername = Build.MANUFACTURER.toUpperCase();
		IsAccelerated = hashMap.containsKey(uppername);
	}
}
