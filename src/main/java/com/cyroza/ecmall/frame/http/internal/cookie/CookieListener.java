/*
 * Callback that GHttpManager hands to PersistentCookieJar; receives a list of cookies.
 */
package com.cyroza.ecmall.frame.http.internal.cookie;

import java.util.List;

import okhttp3.Cookie;

public interface CookieListener {
    void saveFromResponse(List<Cookie> cookies);
}
