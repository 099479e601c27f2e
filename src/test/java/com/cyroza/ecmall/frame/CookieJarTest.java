package com.cyroza.ecmall.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyroza.ecmall.frame.http.internal.config.HttpManagerConfig;
import com.cyroza.ecmall.frame.http.internal.cookie.PersistentCookieJar;
import com.cyroza.ecmall.frame.http.internal.cookie.cache.SetCookieCache;
import com.cyroza.ecmall.frame.http.internal.cookie.persistence.SharedPrefsCookiePersistor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class CookieJarTest {
    private final HttpUrl url = HttpUrl.get("http://shop.example.com/login");
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A maxAgeMs of 0 leaves expiresAt unset, which makes the cookie a session cookie. A negative
     * value makes it already expired.
     */
    private static Cookie cookie(String name, String value, long maxAgeMs) {
        Cookie.Builder builder = new Cookie.Builder().name(name).value(value).domain("shop.example.com").path("/");
        if (maxAgeMs != 0) {
            builder.expiresAt(System.currentTimeMillis() + maxAgeMs);
        }
        return builder.build();
    }

    private static List<String> names(List<Cookie> cookies) {
        List<String> names = new ArrayList<>();
        for (Cookie c : cookies) {
            names.add(c.name() + "=" + c.value());
        }
        return names;
    }

    @Test
    public void persistentCookiesAreRestoredByANewJarAndSessionCookiesAreNot() {
        List<Cookie> heard = new ArrayList<>();
        // The third argument hears every saved cookie: 2 from the first save plus 1 from the
        // second gives 3.
        PersistentCookieJar jar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context), heard::addAll);
        jar.saveFromResponse(url, Arrays.asList(cookie("SCN", "kept", 3_600_000), cookie("JSESSIONID", "s1", 0)));
        // The same name, domain and path replace the earlier SCN, which keeps its place ahead of
        // JSESSIONID.
        jar.saveFromResponse(url, Arrays.asList(cookie("SCN", "newer", 3_600_000)));

        assertEquals(3, heard.size());
        assertEquals(Arrays.asList("SCN=newer", "JSESSIONID=s1"), names(jar.loadForRequest(url)));

        // A new jar built from the config reads the same shared preferences. Only the persistent
        // SCN survives; the session cookie does not.
        CookieJar restored = HttpManagerConfig.newBuilder().cookieLocalEnable(true, context).build().getCookieJar();
        assertEquals(Arrays.asList("SCN=newer"), names(restored.loadForRequest(url)));
        // Cookies are scoped to their domain, so another host gets none.
        assertTrue(restored.loadForRequest(HttpUrl.get("http://other.example.org/")).isEmpty());
    }

    @Test
    public void expiredCookiesAreDroppedAndClearForgetsAll() {
        PersistentCookieJar jar = (PersistentCookieJar) HttpManagerConfig.newBuilder().cookieLocalEnable(true, context).build().getCookieJar();
        // The cookie that expired a second ago is dropped on load.
        jar.saveFromResponse(url, Arrays.asList(cookie("old", "1", -1000), cookie("live", "2", 3_600_000)));
        assertEquals(Arrays.asList("live=2"), names(jar.loadForRequest(url)));

        // clearSession removes only session cookies, and "live" has an expiry.
        jar.clearSession();
        assertEquals(Arrays.asList("live=2"), names(jar.loadForRequest(url)));
        // clear empties both memory and storage, so even a newly built jar finds nothing.
        jar.clear();
        assertTrue(jar.loadForRequest(url).isEmpty());
        CookieJar fresh = HttpManagerConfig.newBuilder().cookieLocalEnable(true, context).build().getCookieJar();
        assertTrue(fresh.loadForRequest(url).isEmpty());
    }
}
