/*
 * Hostname check for TLS connections that defers to the default verifier of HttpsURLConnection,
 * and so returns whatever result the platform check gives.
 */
package net.jalvovia.request;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class PlatformHostnameVerifier implements HostnameVerifier {

    @Override public boolean verify(String hostname, SSLSession session) {
        // Delegates to the platform's standard hostname check
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
