/*
 * Holds the TLS and timeout settings for the license network code as a plain mutable bean, with
 * one field behind each getter and setter pair of NetworkConfig.
 */
package app.license;

import java.io.Serializable;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class DefaultNetworkConfig implements NetworkConfig, Serializable {

    /**
     * The unit is not fixed here; it is whatever unit the code reading getTimeout uses.
     */
    private static long DEFAULT_TIMEOUT = 60;

    /**
     * The socket factory, trust manager and verifier stay null until set, so callers must handle
     * null from their getters.
     */
    protected SSLSocketFactory socketFactory = null;
    protected X509TrustManager trustManager = null;
    protected HostnameVerifier hostnameVerifier = null;
    protected long timeout = DEFAULT_TIMEOUT;

    @Override
    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    @Override
    public long getTimeout() {
        return timeout;
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    @Override
    public void setSocketFactory(SSLSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    @Override
    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    @Override
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }

    @Override
    public void setTrustManager(X509TrustManager trustManager) {
        this.trustManager = trustManager;
    }
}
