/*
 * Accepts every URL that is not a file: URL, including null, and accepts file: URLs only when
 * their normalized path has an app_www directory above the final segment.
 */
package com.cyroza.ecmall.core.util;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class UrlVerifyUtils {

	public static boolean isVerify(String url) {
		// The prefix test ignores case, so "FILE:" is checked the same way as "file:".
		if (url != null && url.regionMatches(true, 0, "file:", 0, 5)) {
			return isInWwwDir(url);
		}
		return true;
	}

	private static boolean isInWwwDir(String url) {
		String path = url.substring(5).replace('\\', '/');
		int end = path.length();
		int query = path.indexOf('?');
		int fragment = path.indexOf('#');
		if (query >= 0) {
			end = Math.min(end, query);
		}
		if (fragment >= 0) {
			end = Math.min(end, fragment);
		}
		path = path.substring(0, end);
		// Drops an authority such as "//host", so "//host/a" becomes "/a" and "//host" alone
		// becomes empty.
		if (path.startsWith("//")) {
			int slash = path.indexOf('/', 2);
			path = slash >= 0 ? path.substring(slash) : "";
		}
		try {
			// Escaping '+' first keeps a literal plus from being decoded into a space.
			path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
		} catch (Exception e) {
			return false;
		}
		List<String> segments = new ArrayList<String>();
		// Backslashes are replaced again because decoding can turn an escaped backslash into a
		// real one.
		for (String part : path.replace('\\', '/').split("/")) {
			if (part.length() == 0 || part.equals(".")) {
				continue;
			}
			if (part.equals("..")) {
				// A ".." at the root is discarded rather than climbing above it.
				if (!segments.isEmpty()) {
					segments.remove(segments.size() - 1);
				}
				continue;
			}
			segments.add(part);
		}
		for (int i = 0; i < segments.size() - 1; i++) {
			if (segments.get(i).equals("app_www")) {
				return true;
			}
		}
		return false;
	}
}
