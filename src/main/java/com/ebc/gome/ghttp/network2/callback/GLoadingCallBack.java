package com.ebc.gome.ghttp.network2.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.ebc.gome.ghttp.R;
import com.ebc.gome.ghttp.util.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Shows a loading dialog while the request runs and hands the answer on as T: the raw body when T
 * is String, else the body parsed into T (null when it does not parse). An answer whose result code is not SUCCESS_CODE goes to
 * onFailure with the body and its message.
 */
public abstract class GLoadingCallBack<T> extends GBaseCallBack<T> {

    public static final String SUCCESS_CODE = "0000";

    private final Context context;
    private ProgressDialog dialog;

    public GLoadingCallBack(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(String code, T t);

    public abstract void onFailure(String code, String data, String msg, Exception e);

    @Override
    public void start() {
        // No dialog for a non-activity context or a finishing activity, as neither can show one.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = ProgressDialog.show(context, null, context.getString(R.string.elvitec_b_sdk_text_loading));
        }
    }

    @Override
    public void requestFinish() {
        // A dialog never shown or already closed is skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void response(String resultCode, String body) {
        if (!SUCCESS_CODE.equals(resultCode)) {
            // code is the server's result code; msg comes from the body's KEY_RESULT_MESSAGE.
            onFailure(resultCode, body, JsonUtils.getJsonVaule(body, JsonUtils.KEY_RESULT_MESSAGE), null);
            return;
        }
        // The subclass must extend GLoadingCallBack directly and name T, or this cast or index
        // fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        onSuccess(resultCode, type == String.class ? (T) body : (T) JsonUtils.jsonToBean(body, type));
    }

    @Override
    public void failure(String msg, Exception e) {
        // No answer: code and data are null, which tells it apart from a refusal by the server.
        onFailure(null, null, msg, e);
    }
}
