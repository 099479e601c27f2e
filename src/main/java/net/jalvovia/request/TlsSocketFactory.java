/*
 * SSL socket factory that creates every socket from one TLS 1.2 SSLContext built from the given
 * key managers, trust managers and random source. Each createSocket overload gets a socket from
 * that context and then limits its enabled protocols to TLS 1.2 alone. The cipher-suite queries
 * answer from the context's socket factory kept in delegate, so they describe the same context the
 * sockets come from.
 */
package net.jalvovia.request;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class TlsSocketFactory extends SSLSocketFactory {

    public SSLContext sslContext;
    public SSLSocketFactory delegate;

    public TlsSocketFactory(KeyManager[] keyManagers, TrustManager[] trustManagers, SecureRandom secureRandom)
            throws KeyManagementException, NoSuchAlgorithmException {
        // Asking for the TLSv1.2 context can throw NoSuchAlgorithmException, and init can throw
        // KeyManagementException; both reach the caller.
        sslContext = SSLContext.getInstance("TLSv1.2");
        sslContext.init(keyManagers, trustManagers, secureRandom);
        delegate = sslContext.getSocketFactory();
    }

    @Override public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an already connected socket; autoClose decides whether closing the TLS
     * socket also closes the underlying one.
     */
    @Override public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(s, host, port, autoClose);
        // Replaces the enabled protocol list with TLS 1.2 alone, so the handshake cannot settle on
        // any other version; the overloads below do the same.
        sslSocket.setEnabledProtocols(new String[]{"TLSv1.2"});
        return sslSocket;
    }

    @Override public Socket createSocket(String host, int port) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
        sslSocket.setEnabledProtocols(new String[]{"TLSv1.2"});
        return sslSocket;
    }

    @Override public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port, localHost, localPort);
        sslSocket.setEnabledProtocols(new String[]{"TLSv1.2"});
        return sslSocket;
    }

    @Override public Socket createSocket(InetAddress host, int port) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
        sslSocket.setEnabledProtocols(new String[]{"TLSv1.2"});
        return sslSocket;
    }

    @Override public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(address, port, localAddress, localPort);
        sslSocket.setEnabledProtocols(new String[]{"TLSv1.2"});
        return sslSocket;
    }

}
