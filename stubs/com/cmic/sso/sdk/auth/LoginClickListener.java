/*
 * Stand-in for China Mobile's one-key auth SDK's login-button listener (com.cmic.sso.sdk), which
 * no registry here serves.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONObject;

public interface LoginClickListener {
    void onLoginClickStart(Context context, JSONObject data);

    void onLoginClickComplete(Context context, JSONObject data);
}
