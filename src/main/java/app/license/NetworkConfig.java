/*
 * Declares the timeout, socket factory, trust manager and hostname verifier settings that
 * NetworkManager hands to each request module.
 */
package app.license;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public interface NetworkConfig {

    void setHostnameVerifier(HostnameVerifier hostnameVerifier);

    long getTimeout();

    HostnameVerifier getHostnameVerifier();

    void setSocketFactory(SSLSocketFactory socketFactory);

    X509TrustManager getTrustManager();

    void setTimeout(long timeout);

    SSLSocketFactory getSocketFactory();

    void setTrustManager(X509TrustManager trustManager);

}
