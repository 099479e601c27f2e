package com.cyroza.ecmall.frame.http.internal.cookie;

import com.cyroza.ecmall.frame.http.internal.cookie.cache.SetCookieCache;
import com.cyroza.ecmall.frame.http.internal.cookie.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie jar over an in-memory cache and a persistor: persistent cookies outlive the process,
 * session cookies only the jar; expired ones are dropped when read. The listener hears every save.
 */
public class PersistentCookieJar implements ClearableCookieJar {
    private final SetCookieCache mCache;
    private final SharedPrefsCookiePersistor mPersistor;
    private final CookieListener mListener;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor, CookieListener listener) {
        mCache = cache;
        mPersistor = persistor;
        mListener = listener;
        // Stored cookies enter the cache at once, so the first request already sends them.
        mCache.addAll(persistor.loadAll());
    }

    /**
     * The cache is a plain map, so every jar method holds the jar's lock.
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        mCache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        mPersistor.saveAll(persistent);
        if (mListener != null) {
            mListener.saveFromResponse(cookies);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        // Removal goes through the iterator so the map can change while iterating. Expired cookies
        // are dropped from disk as well, whether they match url or not.
        for (Iterator<Cookie> it = mCache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        mPersistor.removeAll(expired);
        return valid;
    }

    @Override
    public synchronized void clearSession() {
        mCache.clear();
        // Reloading from disk drops the session cookies, which were only in memory.
        mCache.addAll(mPersistor.loadAll());
    }

    @Override
    public synchronized void clear() {
        mCache.clear();
        mPersistor.clear();
    }
}
