/*
 * Extends OkHttp's CookieJar with two clearing operations, clear and clearSession.
 */
package com.cyroza.ecmall.frame.http.internal.cookie;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    void clear();

    void clearSession();
}
