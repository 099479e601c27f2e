package auth.prefetch;

import android.os.SystemClock;

/**
 * 初始化未完成时的取号：按上次保存（或默认）的通道开关和运营商直接预取号.
 */
public class FallbackPreFetcher {

    private static volatile FallbackPreFetcher instance;

    private FallbackPreFetcher() {
    }

    public static FallbackPreFetcher getInstance() {
        if (instance == null) {
            synchronized (FallbackPreFetcher.class) {
                if (instance == null) {
                    instance = new FallbackPreFetcher();
                }
            }
        }
        return instance;
    }

    public void start(int type, long elapsedTime, long startTime) {
        // A null operator lets the pre-fetch take the SIM's own operator.
        PreFetchManager.getInstance().startPreFetch(type, null, elapsedTime, startTime, SystemClock.uptimeMillis());
    }
}
