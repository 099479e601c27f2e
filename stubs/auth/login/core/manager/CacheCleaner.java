/*
 * Stand-in for the ShanYan one-key login SDK's cache cleaner (an internal of the SDK, which no
 * registry here serves): drops the pre-fetched number and its access codes, as when the SIM or
 * its operator has changed.
 */
package auth.login.core.manager;

import android.content.Context;

import com.chuanglan.shanyan_sdk.utils.PreferenceUtils;

public final class CacheCleaner {
    private static final CacheCleaner INSTANCE = new CacheCleaner();

    private CacheCleaner() {
    }

    public static CacheCleaner getInstance() {
        return INSTANCE;
    }

    public void clear(Context context) {
        PreferenceUtils.remove(context, "number", "timeend", "last_accessCode", "ctcc_gwAuth", "preInitStatus");
    }
}
