/*
 * Stand-in for the ShanYan one-key login SDK's shared state (an internal of the SDK, which no
 * registry here serves), under the name the pre-fetch code imports. Only the fields called, plus
 * the two listeners the public login manager hands in to hear the pre-fetch and token results.
 */
package auth.login.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import auth.login.core.listener.PreFetchCallback;
import sdk.quicklogin.auth.listener.LoginListener;

public final class LoginConstants2 {
    /**
     * 0 until the SDK's init has fetched its settings
     */
    public static final AtomicInteger initStatus = new AtomicInteger(0);
    public static final int runningState = 1;
    public static final AtomicInteger phoneInfoState = new AtomicInteger(0);
    public static final AtomicBoolean pendingRequest = new AtomicBoolean(false);
    public static volatile boolean accountEnabled = true;

    public static volatile String securityPhone;
    public static volatile String protocolName;
    public static volatile String protocolUrl;
    public static volatile String operatorType;

    public static volatile String appPkgName;
    public static final int getTokenRunningState = 1;
    public static final AtomicInteger getTokenState = new AtomicInteger(0);
    /**
     * 0 no number pre-fetched, 1 pre-fetched, 2 pre-fetch running
     */
    public static final AtomicInteger preInfoStatus = new AtomicInteger(0);
    public static final AtomicBoolean getTokenAfterPreInfo = new AtomicBoolean(false);

    public static volatile PreFetchCallback preFetchListener;
    public static volatile LoginListener loginListener;

    private LoginConstants2() {
    }
}
