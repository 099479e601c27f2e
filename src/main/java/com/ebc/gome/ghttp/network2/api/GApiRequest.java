package com.ebc.gome.ghttp.network2.api;

import android.content.Context;

import com.ebc.gome.ghttp.network2.callback.GBaseCallBack;

import java.util.Map;

import net.jalvovia.request.RequestParams;
import net.jalvovia.request.RequestSender;

/**
 * Entry point of the request library: posts the params as a JSON body through RequestSender.
 */
public class GApiRequest {

    /**
     * Sends the params unsigned (no signature is added); headers may be null.
     */
    public static void requestApiWithNoSign(Context context, String url, Map<String, String> params,
                                            Map<String, String> headers, GBaseCallBack callBack) {
        RequestParams requestParams = new RequestParams();
        // params must not be null, unlike headers; the entries are copied, so later changes by the
        // caller are not sent.
        requestParams.params.putAll(params);
        if (headers != null) {
            requestParams.headers.putAll(headers);
        }
        RequestSender.send(context, url, requestParams, callBack);
    }
}
