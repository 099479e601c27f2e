package com.cyroza.ecmall.frame.http.internal.cookie.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyroza.ecmall.frame.http.internal.cookie.cache.SetCookieCache;
import com.cyroza.mobile.frame.ghttp.cookielocalmanager.SerializableOkHttpCookies;
import com.cyroza.mobile.frame.gsecret.HexUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Keeps cookies in SharedPreferences, each serialised through SerializableOkHttpCookies and stored
 * as hex under SetCookieCache.key.
 */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences mPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        // Every entry in this file must be a cookie, because loadAll reads all values.
        mPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        // A value that is not a hex String, or that fails to deserialise, throws into the catch
        // and is skipped.
        for (Object value : mPreferences.getAll().values()) {
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(HexUtils.toByte((String) value)));
                cookies.add(((SerializableOkHttpCookies) in.readObject()).getCookies());
            } catch (Exception e) {
                // An unreadable entry is skipped.
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        // One editor per call, so all cookies land in a single apply, written to disk
        // asynchronously.
        SharedPreferences.Editor editor = mPreferences.edit();
        for (Cookie cookie : cookies) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(new SerializableOkHttpCookies(cookie));
                out.close();
                // Same key as the cache, so a newer cookie overwrites its stored copy.
                editor.putString(SetCookieCache.key(cookie), HexUtils.toHex(bytes.toByteArray()));
            } catch (Exception e) {
                // A cookie that cannot be written stays in memory only.
            }
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPreferences.edit();
        for (Cookie cookie : cookies) {
            // Removing a key that is not stored does nothing.
            editor.remove(SetCookieCache.key(cookie));
        }
        editor.apply();
    }

    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
