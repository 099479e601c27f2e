/*
 * Runnable that reports a connection failure to the request's callback. It passes the same
 * localized connection-error string as both the failure message and the message of a new
 * Exception, and does nothing when the callback is null.
 */
package net.jalvovia.request;

import com.ebc.gome.ghttp.R;

public class ConnectErrorNotifier implements Runnable {

    public final RequestTask request;

    public ConnectErrorNotifier(RequestTask request) {
        this.request = request;
    }

    @Override public void run() {
        if (request.getCallback() != null) {
            request.getCallback().failure(request.getContext().getString(R.string.elvitec_b_sdk_text_conn_error), new Exception(request.getContext().getString(R.string.elvitec_b_sdk_text_conn_error)));
        }
    }
}
