package com.jarvan.fluwx.handlers;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Stand-in for fluwx's WeChat API holder (fluwx is a Flutter plugin, not served): one IWXAPI for
 * the app, registered with the WeChat app id.
 */
public final class WXAPiHandler {
    public static final WXAPiHandler INSTANCE = new WXAPiHandler();

    private IWXAPI wxApi;
    private boolean registered;
    private boolean coolBoot;

    private WXAPiHandler() {
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public boolean getWxApiRegistered() {
        return registered;
    }

    public boolean setupWxApi(String appId, Context context, boolean force) {
        if (force || !registered) {
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
            registered = wxApi.registerApp(appId);
        }
        return registered;
    }

    public void setCoolBoot(boolean coolBoot) {
        this.coolBoot = coolBoot;
    }

    public boolean getCoolBoot() {
        return coolBoot;
    }
}
