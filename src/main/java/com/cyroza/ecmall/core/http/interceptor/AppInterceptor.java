/*
 * Public subclass of the package-private HeaderInterceptor, adding no behavior of its own.
 */
package com.cyroza.ecmall.core.http.interceptor;

import com.cyroza.ecmall.frame.http.core.IHeaderInfo;

public class AppInterceptor extends HeaderInterceptor {
    public AppInterceptor(IHeaderInfo headerInfo) {
        super(headerInfo);
    }
}
