/*
 * Plays the same role as the HTTPS variant, but over BaseTask. createJsonBuilder returns the
 * encrypted login envelope for a JSON string, and getRequestHeaders adds the X-Lsdk header to the
 * parent's headers. Unlike the HTTPS variant, it logs only the resulting envelope, not the input.
 */
package com.cyroza.ecmall.business.login.task.base;

import android.content.Context;

import com.cyroza.ecmall.core.task.BaseTask;
import com.cyroza.ecmall.core.util.BDebug;

import java.util.Map;

public abstract class GLoginBaseTask<T> extends BaseTask<T> {
    public GLoginBaseTask(Context context) {
        super(context);
    }

    public GLoginBaseTask(Context context, boolean needReLogin) {
        super(context, needReLogin);
    }

    public GLoginBaseTask(Context context, boolean needReLogin, boolean hasLoadingView) {
        super(context, needReLogin, hasLoadingView);
    }

    public String createJsonBuilder(String base) {
        // An empty or null base yields "" instead of a JSON envelope.
        String baseStr = RandomUtils.creatLoginDataDic(mContext, base);
        BDebug.d(GLoginBaseTask.class.getSimpleName(), baseStr);
        return baseStr;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = super.getRequestHeaders();
        headers.put(GLoginContant.XLSdk, GLoginContant.XLSDK_VALUE);
        return headers;
    }
}
