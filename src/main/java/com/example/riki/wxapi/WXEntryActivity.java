/*
 * Receives WeChat SDK callbacks. On creation it registers the SDK API, using the app id from
 * manifest meta-data, and then passes each incoming intent to that API, which calls back onReq or
 * onResp on this activity. Responses are routed by type: login results are handled here, payment
 * and mini-program results go out as package-local broadcasts, and everything else goes to the
 * Fluwx response handler, with the activity mostly finishing afterwards. If setup or intent
 * handling throws, the activity launches the package's Flutter activity action instead and
 * finishes.
 */
package com.example.riki.wxapi;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cyroza.mobile.login.GomeWXBaseActivity;
import com.jarvan.fluwx.handlers.FluwxRequestHandler;
import com.jarvan.fluwx.handlers.FluwxResponseHandler;
import com.jarvan.fluwx.handlers.WXAPiHandler;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXEntryActivity extends GomeWXBaseActivity {
    /**
     * Set by the first response, so any later onResp call on the same instance returns at once,
     * even one delivered through onNewIntent.
     */
    private boolean responded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registration state is kept in the shared WXAPiHandler singleton, so the meta-data
            // lookup runs only while the API is not yet registered.
            if (!WXAPiHandler.INSTANCE.getWxApiRegistered()) {
                ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
                String appId = appInfo.metaData.getString("weChatAppId");
                if (appId != null) {
                    WXAPiHandler.INSTANCE.setupWxApi(appId, getApplicationContext(), true);
                    WXAPiHandler.INSTANCE.setCoolBoot(true);
                    Log.d("fluwx", "weChatAppId:" + appId);
                } else
                    Log.e("fluwx", "can't load meta-data weChatAppId");
            }
            WXAPiHandler.INSTANCE.getWxApi().handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            launchIntent(getFlutterActivityName(),null,null);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes getIntent return it, so handleIntent below processes this
        // delivery and not the original one.
        setIntent(intent);
        try {
            WXAPiHandler.INSTANCE.getWxApi().handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            launchIntent(getFlutterActivityName(),null,null);
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        FluwxRequestHandler.INSTANCE.onReq(baseReq, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (responded) return;
        responded = true;
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Toast.makeText(this, "用户拒绝", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "用户取消", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                // A successful login is handed to handleLoginResult only when its state equals the
                // fixed state string. This branch does not call finish.
                case BaseResp.ErrCode.ERR_OK:
                    if (resp instanceof SendAuth.Resp) {
                        SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                        String state = sendAuthResp.state;
                        if ("wechat_sdk_demo_test".equals(state))
                            handleLoginResult(sendAuthResp);
                    }
                    break;
                default:
                    Toast.makeText(this, "用户返回", Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The payment error code is sent as the int extra resp in a broadcast that setPackage
            // limits to this package.
            Intent intent = new Intent("wxPayResult_action");
            intent.setPackage(getPackageName());
            intent.putExtra("resp", resp.errCode);
            sendBroadcast(intent);
            finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            // The mini-program result is broadcast only when extMsg is non-empty and contains the
            // marker substring. The activity finishes in either case.
            if (!TextUtils.isEmpty(launchMiniProResp.extMsg) && launchMiniProResp.extMsg.contains("yytzklwx")) {
                Intent intent = new Intent("wxPayMiniResult_action_kj");
                intent.setPackage(getPackageName());
                intent.putExtra("resp", launchMiniProResp.extMsg);
                sendBroadcast(intent);
            }
            finish();
        } else {
            FluwxResponseHandler.INSTANCE.handleResponse(resp);
            finish();
        }
    }

    private String getFlutterActivityName() {
        return this.getPackageName() + ".FlutterActivity";
    }

    /**
     * The name is used as an intent action, not a class name. With the null extra and flag that
     * both callers pass, no extra is added. Nothing starts when no activity resolves the action.
     */
    private void launchIntent(String activityName, Bundle extra, String extraFlag) {
        Intent intent = new Intent(activityName);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (!TextUtils.isEmpty(extraFlag)) intent.putExtra(extraFlag, extra);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            finish();
        }
    }
}
