/*
 * Wraps an OkHttp Cookie so it can go through Java serialization. Both Cookie fields are
 * transient, and writeObject/readObject store the cookie's attributes themselves in a fixed order.
 * After deserialization the rebuilt cookie sits in clientCookies while the final cookies field is
 * null. getCookies returns clientCookies when set, else cookies.
 */
package com.cyroza.mobile.frame.ghttp.cookielocalmanager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {

    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * Must read values in exactly the order writeObject wrote them. Host-only cookies are rebuilt
     * with hostOnlyDomain so that flag survives the round trip. The expiry time is restored as
     * written.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent 标志只读取，不参与构建
        in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name).value(value).expiresAt(expiresAt);
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }

    /**
     * The order of these nine writes defines the stream format that readObject depends on. A
     * wrapped cookie must be present.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }
}
