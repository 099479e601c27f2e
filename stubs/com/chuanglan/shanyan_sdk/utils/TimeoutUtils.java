/*
 * Stand-in for the ShanYan one-key login SDK's request timer (an internal of
 * com.chuanglan.shanyan_sdk, which no registry here serves); only the members called are here.
 * A pre-fetch or token request still running when its time is up is failed through its callback.
 */
package com.chuanglan.shanyan_sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import auth.login.core.LoginConstants2;
import auth.login.core.listener.PreFetchCallback;
import sdk.quicklogin.auth.listener.LoginListener;

public final class TimeoutUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final AtomicInteger PHONE_INFO_RUNS = new AtomicInteger();
    private static final AtomicInteger TOKEN_RUNS = new AtomicInteger();

    private TimeoutUtils() {
    }

    public static void startTimeout(final String operator, int millis, final int type, final PreFetchCallback callback,
            final long elapsedTime, final long startTime, final long deadline) {
        final int run = PHONE_INFO_RUNS.incrementAndGet();
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (run == PHONE_INFO_RUNS.get() && LoginConstants2.phoneInfoState.get() == LoginConstants2.runningState) {
                    callback.onFailure(1023, 1023, "getPhoneInfo timeout", "timeout", type, operator, elapsedTime, startTime, deadline);
                }
            }
        }, millis);
    }

    public static void startTimeout(final String operator, int millis, final LoginListener listener,
            final long authTime, final long netTime, final long startTime) {
        final int run = TOKEN_RUNS.incrementAndGet();
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (run == TOKEN_RUNS.get() && LoginConstants2.getTokenState.get() == LoginConstants2.getTokenRunningState) {
                    listener.onResult(1003, 1003, "getToken timeout", "timeout", operator, authTime, netTime, startTime);
                }
            }
        }, millis);
    }
}
