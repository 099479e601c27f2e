/*
 * Base class for login HTTPS tasks. Subclasses build request bodies through createJsonBuilder,
 * which wraps the plain JSON in the encrypted envelope from RandomUtils. Every request carries the
 * X-Lsdk header in addition to the headers the parent class supplies. The three constructors only
 * forward their flags to BaseHttpsTask.
 */
package com.cyroza.ecmall.business.login.task.base;

import android.content.Context;

import com.cyroza.ecmall.core.task.BaseHttpsTask;
import com.cyroza.ecmall.core.util.BDebug;

import java.util.Map;

public abstract class GLoginBaseHttpsTask<T> extends BaseHttpsTask<T> {
    public GLoginBaseHttpsTask(Context context) {
        super(context);
    }

    public GLoginBaseHttpsTask(Context context, boolean needReLogin) {
        super(context, needReLogin);
    }

    public GLoginBaseHttpsTask(Context context, boolean needReLogin, boolean hasLoadingView) {
        super(context, needReLogin, hasLoadingView);
    }

    public String createJsonBuilder(String s) {
        BDebug.d(GLoginBaseHttpsTask.class.getSimpleName(), s);
        // Logs the input before and the envelope after. An empty or null input returns an empty
        // string, not a JSON object.
        String baseStr = RandomUtils.creatLoginDataDic(mContext, s);
        BDebug.d(GLoginBaseHttpsTask.class.getSimpleName(), baseStr);

        return baseStr;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = super.getRequestHeaders();
        // put is called on the map returned by the parent, so that map must accept additions.
        headers.put(GLoginContant.XLSdk, GLoginContant.XLSDK_VALUE);
        return headers;
    }
}
