/*
 * Runnable that calls the request callback's start hook on the handler thread, and does nothing
 * when no callback is set.
 */
package net.jalvovia.request;

public class CallStarter implements Runnable {

    public final RequestTask request;

    public CallStarter(RequestTask request) {
        this.request = request;
    }
    
    @Override public void run() {
        if (request.getCallback() != null) {
            request.getCallback().start();
        }
    }
}
