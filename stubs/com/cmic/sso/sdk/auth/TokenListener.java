/*
 * Stand-in for China Mobile's one-key auth SDK's result listener (com.cmic.sso.sdk), which no
 * registry here serves.
 */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
