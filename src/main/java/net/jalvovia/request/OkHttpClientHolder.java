/*
 * Keeps one lazily built shared OkHttpClient that request sending derives per-call clients from,
 * and supplies a trust manager that forwards every certificate check to the platform's default
 * X509 trust manager. The nested trust manager is built per send and handed to both the TLS socket
 * factory and OkHttp's builder, so both check certificates against the same store. The shared
 * instance lives in a public static field; callers create it on first use and then read its
 * client.
 */
package net.jalvovia.request;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class OkHttpClientHolder {

    /**
     * Thin wrapper whose three methods each forward to the platform manager found in the
     * constructor, so its accept or reject results match the system's.
     */
    static class PlatformTrustManager implements X509TrustManager {

        private final X509TrustManager platform;

        public PlatformTrustManager() throws GeneralSecurityException {
            // Uses the system's default trust store for certificate validation
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Takes the first X509TrustManager the factory returns; any other manager types in the
            // array are skipped.
            X509TrustManager found = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    break;
                }
            }
            // Failing here makes construction throw rather than leave every check to fail later on
            // a null delegate.
            if (found == null) {
                throw new KeyStoreException("No X509TrustManager available");
            }
            platform = found;
        }
        
        @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platform.checkClientTrusted(chain, authType);
        }
        
        @Override public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platform.checkServerTrusted(chain, authType);
        }
        
        @Override public X509Certificate[] getAcceptedIssuers() {
            return platform.getAcceptedIssuers();
        }

    }
    
    /**
     * Set by the first caller that finds it null; every later send reuses the same holder and its
     * client.
     */
    public static OkHttpClientHolder shared;
    
    public OkHttpClient client;
    public OkHttpClient.Builder clientBuilder;
    
    public OkHttpClientHolder() {
        this.initClient();
    }
    
    /**
     * Builds the builder and client only while client is null, so repeated calls keep the first
     * client; synchronized so two threads on one holder cannot both build one.
     */
    public synchronized void initClient() {
        if (client == null) {
            clientBuilder = new OkHttpClient.Builder();
            client = clientBuilder.build();
        }
    }
    
}
