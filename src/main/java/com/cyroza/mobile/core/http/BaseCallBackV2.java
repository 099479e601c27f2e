package com.cyroza.mobile.core.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that splits the outcome in two: a 2xx response with a body goes to
 * {@link #onSuccess}, anything else (an HTTP error, an empty body, a network or conversion
 * failure) to {@link #onError}. Nothing is delivered for a call that was cancelled.
 */
public abstract class BaseCallBackV2<T> implements Callback<T> {

    /** Code passed to {@link #onError} when no HTTP response arrived. */
    public static final int CODE_NO_RESPONSE = -1;

    /** Expected type of the body, or null when the subclass did not give it. */
    protected final Class<T> mClass;

    /**
     * The body type stays null here.
     */
    public BaseCallBackV2() {
        this(null);
    }

    public BaseCallBackV2(Class<T> cls) {
        mClass = cls;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A cancelled call delivers neither callback, even when a response did arrive.
        if (call.isCanceled()) {
            return;
        }
        T body = response.body();
        // A 2xx without a body, e.g. 204, goes to onError with that status code.
        if (response.isSuccessful() && body != null) {
            onSuccess(body);
        } else {
            onError(response.code(), response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        // The message may be null, both for a null throwable and for one without a message.
        onError(CODE_NO_RESPONSE, t == null ? null : t.getMessage());
    }

    public abstract void onSuccess(T t);

    /**
     * @param code the HTTP status code, or {@link #CODE_NO_RESPONSE}
     */
    public abstract void onError(int code, String message);
}
