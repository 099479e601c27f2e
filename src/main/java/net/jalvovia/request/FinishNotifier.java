/*
 * Runnable that calls the callback's requestFinish hook. It is posted after the connection-error
 * notice, so finish arrives last.
 */
package net.jalvovia.request;

public class FinishNotifier implements Runnable {

    public final RequestTask request;

    public FinishNotifier(RequestTask request) {
        this.request = request;
    }

    @Override public void run() {
        if (request.getCallback() != null) {
            request.getCallback().requestFinish();
        }
    }
}
