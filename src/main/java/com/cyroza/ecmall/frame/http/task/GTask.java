package com.cyroza.ecmall.frame.http.task;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.cyroza.ecmall.frame.http.core.GHttp;
import com.cyroza.ecmall.frame.http.core.GRequest;
import com.cyroza.ecmall.frame.http.utils.GHttpUtils;
import com.cyroza.ecmall.frame.http.utils.L;

import java.util.Map;

/**
 * Base of every request task: builds a GRequest from the hooks below, runs it through GHttp off the
 * main thread and hands the parsed result to onExecPost on the main thread.
 */
public abstract class GTask<T> extends AsyncTask<Void, Void, T> {
    private static final String TAG = "GTask";

    protected Context mContext;
    /** Why the last run gave no result (no network, transport error or unparsable body). */
    protected String mMessage;
    protected boolean isSupportedHttps;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the write visible
     * there.
     */
    private boolean isNoNet;

    public GTask(Context context) {
        this.mContext = context;
    }

    public void exec() {
        exec(false);
    }

    /**
     * @param isParallel true runs on the shared thread pool, false on AsyncTask's serial executor
     */
    public void exec(boolean isParallel) {
        if (isParallel) {
            GHttpUtils.execute(this);
        } else {
            // An AsyncTask runs once: a second exec throws IllegalStateException.
            execute();
        }
    }

    public abstract String getServerUrl();

    protected String getUrl(String serverUrl) {
        return serverUrl;
    }

    /** The request body; null sends a GET. */
    public String builder() {
        return null;
    }

    public Map<String, String> getRequestHeaders() {
        return null;
    }

    public boolean forceSignUseGet() {
        return false;
    }

    /**
     * With null, parser returns null, and onExecPost sees no result even after a good response.
     */
    public Class<T> getTClass() {
        return null;
    }

    public T parser(String result) {
        Class<T> tClass = getTClass();
        if (tClass == null || result == null) {
            return null;
        }
        // String.class gets the raw body; any other class is parsed by fastjson.
        if (tClass == String.class) {
            return tClass.cast(result);
        }
        return JSON.parseObject(result, tClass);
    }

    /**
     * Sends the request and returns the body, or null when the transport fails.
     */
    protected String getResponse(Map<String, String> headers) {
        GRequest request = new GRequest();
        request.mContext = mContext;
        request.mUrl = getUrl(getServerUrl());
        request.mBody = builder();
        request.mHeader = headers;
        request.isSupportedHttps = isSupportedHttps;
        request.forceSignUseGet = forceSignUseGet();
        try {
            return GHttp.getInstance().execHttp(request, true).getBodyString();
        } catch (Exception e) {
            L.e(TAG, "request failed: " + e);
            mMessage = e.getMessage();
            return null;
        }
    }

    @Override
    protected final void onPreExecute() {
        onExecStart();
    }

    @Override
    protected T doInBackground(Void... params) {
        // Without a context, the check is skipped and the request goes out.
        if (mContext != null && !GHttpUtils.isNetworkAvailable(mContext)) {
            isNoNet = true;
            return null;
        }
        String response = getResponse(getRequestHeaders());
        // mMessage was already set by getResponse.
        if (response == null) {
            return null;
        }
        try {
            return parser(response);
        } catch (Exception e) {
            L.e(TAG, "parse failed: " + e);
            mMessage = e.getMessage();
            return null;
        }
    }

    @Override
    protected final void onPostExecute(T result) {
        // onExecStop comes first, then noNetError, then onExecPost. onExecPost runs on every
        // completion, whether the result is null or not.
        onExecStop();
        if (isNoNet) {
            noNetError();
        }
        onExecPost(result);
    }

    @Override
    protected void onCancelled() {
        // After cancel, AsyncTask calls this instead of onPostExecute, so onExecPost and
        // noNetError are skipped.
        onExecStop();
    }

    protected void onExecStart() {
    }

    protected void onExecPost(T result) {
    }

    protected void onExecStop() {
    }

    public void noNetError() {
    }
}
