/*
 * Rejects repeated clicks by keying each call site, the caller's class name plus line number taken
 * from a stack trace, to its last accepted click time in one static map. Every public entry point
 * captures the caller's frame and funnels into the private check, which flags a click that comes
 * within the interval of that site's last accepted one.
 */
package com.cyroza.mobile.frame.util;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 快速点击检查工具类
 * </pre>
 */
public class CheckFastClick {

    private static final int DEFAULT_FAST_CLICK_INTERVAL = 500;

    public static boolean isFastDoubleClick() {
        // Index 1 of a fresh Throwable's trace is the frame that called this method.
        return isFastDoubleClick(DEFAULT_FAST_CLICK_INTERVAL, new Throwable().getStackTrace()[1]);
    }

    public static void noFastClick(final View view, final NoFastClickInterface nfc) {
        if(view == null) {return;}
        // Captured once at registration, so every click on this view shares one key.
        final StackTraceElement ste = new Throwable().getStackTrace()[1];
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(isFastDoubleClick(DEFAULT_FAST_CLICK_INTERVAL, ste))
                    return;
                if(nfc != null)
                    nfc.noFastClick(v);
            }
        });
    }

    public interface NoFastClickInterface {
        public void noFastClick(View v);
    }

    public static boolean isFastDoubleClick(int interval) {
        return isFastDoubleClick(interval, new Throwable().getStackTrace()[1]);
    }

    /**
     * Shared by all call sites and cleared outright once it holds over 1000 keys.
     */
    private static final Map<String, Long>	clickRecords	= new HashMap<String, Long>();

    private static boolean isFastDoubleClick(int interval, StackTraceElement element) {

        if(clickRecords.size() > 1000) {
            clickRecords.clear();
        }

        if(element == null) {
            element = new Throwable().getStackTrace()[1];
        }
        String eskey = element.getClassName() + element.getLineNumber();

        Long lastClickTime = clickRecords.get(eskey);
        lastClickTime =  lastClickTime == null ? 0 : lastClickTime;
        long time = System.currentTimeMillis();
        long timeD = Math.abs( time - lastClickTime);
        // With an interval of 500, a last click at 1000 and now at 1300, the gap of 300 is
        // rejected and the stored time stays at 1000.
        if (timeD < interval) {
            return true;
        }
        clickRecords.put(eskey, time);
        return false;

    }


    public static abstract class NoFastClickListener implements View.OnClickListener {
        /**
         * Taken when the listener is built, so each instance keeps one key for all its clicks.
         */
        StackTraceElement ste = new Throwable().getStackTrace()[1];
        @Override
        public void onClick(View view) {
            if(isFastDoubleClick(DEFAULT_FAST_CLICK_INTERVAL, ste))
                return;
            noFastClick(view);
        }

        protected abstract void noFastClick(View view);
    }

}
