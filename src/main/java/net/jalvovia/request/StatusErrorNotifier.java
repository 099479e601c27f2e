/*
 * Runnable that reports a non-2xx HTTP status to the request callback, using the localized
 * network-error string as the message and appending the status code to the exception message.
 */
package net.jalvovia.request;

import com.ebc.gome.ghttp.R;

public class StatusErrorNotifier implements Runnable {

    public final RequestTask request;

    public final int statusCode;

    public StatusErrorNotifier(RequestTask request, int statusCode) {
        this.request = request;
        this.statusCode = statusCode;
    }

    @Override public void run() {
        if (request.getCallback() != null) {
            // For a 404 the exception message is the network-error text followed by "
            // statusCode:404".
            request.getCallback().failure(request.getContext().getString(R.string.elvitec_b_sdk_notice_error_net_error), new Exception(request.getContext().getString(R.string.elvitec_b_sdk_notice_error_net_error) + " statusCode:" + statusCode));
        }
    }
}
