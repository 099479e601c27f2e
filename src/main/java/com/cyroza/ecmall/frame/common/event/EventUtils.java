/*
 * Thin static wrapper over the default EventBus: post delivers an event to registered subscribers,
 * and register or unregister add or remove a subscriber.
 */
package com.cyroza.ecmall.frame.common.event;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {

    private static final EventBus mBus = EventBus.getDefault();

    public static void post(Object obj){
        mBus.post(obj);
    }

    /**
     * When isRegister is false nothing is registered, but the shared bus is still returned so
     * callers can keep using it.
     */
    public static EventBus register(Object obj, boolean isRegister){
        if (isRegister) {
            mBus.register(obj);
        }
        return mBus;
    }

    public static EventBus register(Object obj){
        return register(obj, true);
    }

    public static void unregister(Object obj, boolean isUnregister) {
        if (isUnregister) {
            mBus.unregister(obj);
        }
    }

    public static void unregister(Object obj){
        unregister(obj, true);
    }
}
