package com.cyroza.ecmall.frame.common.event;

import t.a.a.c;

public class EventUtils {

    /**
     * One bus instance is shared by every caller of this class.
     */
    private static final c mBus = c.b();

    public static void post(Object obj){
        mBus.a(obj);
    }

    /**
     * Registration happens only when the flag is true, but the shared bus is returned either way.
     */
    public static c register(Object obj, boolean isRegister){
        if (isRegister) {
            mBus.b(obj);
        }
        return mBus;
    }

    public static c register(Object obj){
        return register(obj, true);
    }

    public static void unregister(Object obj, boolean isUnregister) {
        if (isUnregister) {
            mBus.c(obj);
        }
    }

    public static void unregister(Object obj){
        unregister(obj, true);
    }
}
