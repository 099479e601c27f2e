/*
 * Deprecated abstract callback that only forwards its constructors to BaseCallBackV2.
 */
package com.mx.ixtero;

import com.cyroza.mobile.core.http.BaseCallBackV2;

@Deprecated
public abstract class MCallback<T> extends BaseCallBackV2<T> {
    public MCallback() {
    }

    public MCallback(Class<T> cls) {
        super(cls);
    }
}
