package com.heytap.mcssdk.callback;

/**
 * Stand-in for the OPPO push registration callback (OPPO push is not served).
 */
public interface PushCallback {
    void onRegister(int responseCode, String registerId);
}
