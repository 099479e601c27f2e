package com.cyroza.mobile.frame.ghttp.cookielocalmanager;

import android.content.Context;

import com.cyroza.ecmall.frame.http.internal.cookie.PersistentCookieJar;
import com.cyroza.ecmall.frame.http.internal.cookie.cache.SetCookieCache;
import com.cyroza.ecmall.frame.http.internal.cookie.persistence.SharedPrefsCookiePersistor;

/**
 * The locally stored cookie jar: the persistent jar over the app's cookie preferences.
 */
public class CookiesManager extends PersistentCookieJar {
    public CookiesManager(Context context) {
        // A set-cookie cache in memory over the shared-preferences persistor; the third argument
        // is passed as null.
        super(new SetCookieCache(), new SharedPrefsCookiePersistor(context), null);
    }
}
