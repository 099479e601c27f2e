/*
 * Opens web pages in the login WAP activity by passing a URL under the activityHtmlUrl extra. One
 * entry point takes the URL from a quick-account bean; the other uses a fixed protocol address.
 */
package com.cyroza.ecmall.business.login.util;

import android.content.Context;
import android.content.Intent;

import com.cyroza.ecmall.business.login.bean.MyGomeQuickAccountBean;
import com.cyroza.ecmall.business.login.ui.activity.GomeLoginWapActivity;

public class LoginJumpUtils {
    private static final String protocolUrl = "https://m.shop.example/register_boder.html";
    public static void startProtocolAc(Context context, MyGomeQuickAccountBean mData) {
        // mData must be non-null; a null url field is still passed along to the activity as is.
        startUrl(context, mData.url);
    }

    public static void startProtocolAct(Context context) {
        startUrl(context, protocolUrl);
    }

    private static void startUrl(Context context, String url) {
        Intent intent = new Intent(context, GomeLoginWapActivity.class);
        intent.putExtra("activityHtmlUrl", url);
        context.startActivity(intent);
    }
}
