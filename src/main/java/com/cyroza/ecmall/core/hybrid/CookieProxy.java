/*
 * Cookie store operations behind one interface: init, clear, accept policy, set, sync.
 */
package com.cyroza.ecmall.core.hybrid;

import android.content.Context;

public interface CookieProxy {

    void init(Context context);

    void removeAllCookie();

    void setAcceptCookie(boolean accept);

    void setCookie(String url, String value);

    void sync();

}
