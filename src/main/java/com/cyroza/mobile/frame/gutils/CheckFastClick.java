/*
 * Suppresses repeated clicks by remembering, for each call site, when the last accepted click
 * happened. Each entry point takes the caller's stack frame (index 1 of a new Throwable's trace)
 * and hands it to the private check, which keys one shared static map by class name plus line
 * number. Listeners capture that frame when they are built, so every click on one listener shares
 * the key of the line that created or registered it.
 */
package com.cyroza.mobile.frame.gutils;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 防止快速点击跳转多个页面的工具类
 * <p>
 * 最简单的防快速点击的方法：
 * <p>
 * long lastTime;
 * <p>
 * @Override public void onClick(View v) {
 * long time = System.currentTimeMillis();
 * if (time - lastTime < 500) { return; }
 * lastTime = time;
 * // ...
 * } <p>
 */

public class CheckFastClick {

    /**
     * Interval in milliseconds, compared against differences of System.currentTimeMillis().
     */
    private final static int DEFAULT_FAST_CLICK_INTERVAL = 500;

    /**
     * Shared by all call sites: maps class name joined with line number (for example "Foo" and 42
     * give "Foo42") to the millis of the last accepted click.
     */
    private static final Map<String, Long> clickRecords = new HashMap<String, Long>();


    public static boolean isFastDoubleClick() {
        // Frame 1 is the method that called this one, so each distinct calling line gets its own
        // timer.
        return isFastDoubleClick(DEFAULT_FAST_CLICK_INTERVAL, new Throwable().getStackTrace()[1]);
    }

    /**
     * 防止快速点击的接口
     */
    public interface NoFastClickInterface {
        public void noFastClick(View view);
    }

    /***
     * 为视图设置防止快速点击的点击监听
     *
     * @param view     当前视图
     * @param listener 点击事件的接口
     */
    public static void noFastClick(View view, final NoFastClickInterface listener) {

        if (view == null) {
            return;
        }

        // Captured here, outside the listener, so the key is the line that called noFastClick
        // rather than the framework code that later dispatches the click.
        final StackTraceElement ste = new Throwable().getStackTrace()[1];

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDoubleClick(DEFAULT_FAST_CLICK_INTERVAL, ste)) {
                    return;
                }
                if (listener != null) {
                    listener.noFastClick(v);
                }
            }
        });
    }

    /**
     * 防止快速点击的监听器类
     */
    public static abstract class NoFastClickListener implements View.OnClickListener {
        StackTraceElement ste;

        public NoFastClickListener() {
            // Frame 1 is the code running the constructor, usually the line creating the anonymous
            // subclass.
            ste = new Throwable().getStackTrace()[1];
        }

        @Override
        public void onClick(View v) {
            if (isFastDoubleClick(DEFAULT_FAST_CLICK_INTERVAL, ste)) {
                return;
            }
            noFastClick(v);
        }

        protected abstract void noFastClick(View view);
    }

    public static boolean isFastDoubleClick(int fastClickInterval) {
        return isFastDoubleClick(fastClickInterval, new Throwable().getStackTrace()[1]);
    }

    /**
     * 判断是否点击过快
     *
     * @param fastClickInterval 点击的间隔时间
     * @param ste               点击快速的堆栈
     * @return 点击过快返回true
     */
    private static boolean isFastDoubleClick(int fastClickInterval, StackTraceElement ste) {

        // Once more than 1000 sites are recorded the whole map is dropped, so the next click at
        // every site is treated as a first click.
        if (clickRecords.size() > 1000) {
            clickRecords.clear();
        }

        if (ste == null) {
            ste = new Throwable().getStackTrace()[1];
        }

        final String key = ste.getClassName() + ste.getLineNumber();
        Long lastTime = clickRecords.get(key);
        // An unseen site counts from 0, so its first click passes.
        if (lastTime == null) {
            lastTime = 0L;
        }

        long time = System.currentTimeMillis();

        // Math.abs makes a clock set backwards look like a short gap. Only accepted clicks update
        // the record: with 500 ms, clicks at 1000, 1300 and 1600 give accept, reject (300 < 500),
        // accept (600 from 1000).
        if (Math.abs(time - lastTime) < fastClickInterval) {
            return true;
        } else {
            clickRecords.put(key, time);
            return false;
        }
    }
}
