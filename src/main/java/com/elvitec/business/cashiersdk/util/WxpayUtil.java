/*
 * Static helpers that hand control to the WeChat client, either for an in-app payment or to open a
 * mini program. Each helper builds an IWXAPI for the given app id. It stops with a toast if WeChat
 * is not installed or reports too low a support level. Otherwise it fills a request object and
 * sends it. The result of the send is not examined here.
 */
package com.elvitec.business.cashiersdk.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ebc.gome.ghttp.util.MethodUtils;
import com.elvitec.business.cashiersdk.entity.WxPayEntity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxpayUtil {
    /**
     * 唤起微信支付
     * @param activity
     * @param wxPayEntity
     */
    public static void invokeWeChatPay(Activity activity, WxPayEntity wxPayEntity) {
        // A null entity makes the call return silently, with no toast and no request.
        if (wxPayEntity != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, wxPayEntity.appId);
            // Registration uses the same appId that later goes into the PayReq, so the two stay
            // consistent.
            api.registerApp(wxPayEntity.appId);
            if (!api.isWXAppInstalled()) {
                MethodUtils.myToast(activity, "您尚未安装微信，请安装后重试");
                return;
            }
            // If the installed client reports a support level below this constant, the user gets a
            // toast and no request is sent.
            if (api.getWXAppSupportAPI() < 570425345) {
                MethodUtils.myToast(activity, "当前微信版本不支持微信支付");
                return;
            }
            // Each PayReq field is copied one-to-one from the entity. The values are passed on
            // unchanged, so the sign must already match them.
            PayReq request = new PayReq();
            request.appId = wxPayEntity.appId;
            request.partnerId = wxPayEntity.partnerId;
            request.prepayId = wxPayEntity.prepayId;
            request.nonceStr = wxPayEntity.nonceStr;
            request.timeStamp = wxPayEntity.timeStamp;
            request.packageValue = wxPayEntity.packageValue;
            request.sign = wxPayEntity.sign;
            api.sendReq(request);
        }
    }

    /**
     * 唤起微信小程序
     * 提供appId、userName和path，格式如下
     * userName: "<小程序原始id>",          // 填小程序原始id
     * path: "xxxxxx",                      //该参考路径在使用方后台维护，拉起小程序时直接使用
     */
    public static void invokeWxMiniPay(Context context, String appId, String userName, String path) {
        if (TextUtils.isEmpty(appId)) {
            MethodUtils.myToast(context, "wxappId不能为空");
        }
        // Unlike the payment path, this one never calls registerApp before sending.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            MethodUtils.myToast(context, "您尚未安装微信，请安装后重试");
            return;
        }
        // This minimum is a different constant from the one used by the payment path, but a
        // failure shows the same message.
        if (api.getWXAppSupportAPI() < 620756993) {
            MethodUtils.myToast(context, "当前微信版本不支持微信支付");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;//正式版:0，测试版:1，体验版:2
        api.sendReq(req);
    }
}
