package com.ebc.gome.ghttp.network2.callback;

/**
 * Events of one request sent by RequestSender, each delivered on the main thread in the order
 * start, then response or failure, then requestFinish.
 */
public abstract class GBaseCallBack<T> {

    /**
     * Runs first; does nothing unless overridden.
     */
    public void start() {
    }

    /**
     * A 2xx answer: resultCode is the body's result code (JsonUtils.getResultCode), body the raw
     * text.
     */
    public abstract void response(String resultCode, String body);

    /**
     * No answer (no connection, timeout, I/O error) or a non-2xx one; msg is the text to show.
     */
    public abstract void failure(String msg, Exception e);

    /**
     * Runs last, after response and failure alike, so cleanup belongs here.
     */
    public void requestFinish() {
    }
}
