/*
 * Supplies the HTTP setup for the licensing calls: getClient returns an OkHttp client built by
 * HttpClientFactory, and createNetworkConfig builds a NetworkConfig with an 80 timeout value. Its
 * socket factory and X509 trust manager both come from the platform's default trust store. Its
 * hostname check defers to HttpsURLConnection's default verifier.
 */
package app.license3;

import android.content.Context;

import okhttp3.OkHttpClient;

import app.license.DefaultNetworkConfig;
import app.license.NetworkConfig;

import app.ui2.HttpClientFactory;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public abstract class HttpClients {
    public static OkHttpClient getClient(Context context) {

        OkHttpClient client = new HttpClientFactory().createHttpClient();

        return client;
    }

    private static boolean verifyHostname(String hostName,SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
    }
    public static NetworkConfig createNetworkConfig() {
        NetworkConfig networkConfig = new DefaultNetworkConfig();

        try {
            // Trust only the certificates accepted by the system trust store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the platform's default trusted
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            SSLContext sslContext = SSLContext.getInstance("SSL");

            sslContext.init(null, trustManagers, new SecureRandom());

            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            networkConfig.setTimeout(80L);
            networkConfig.setSocketFactory(sslSocketFactory);
            // The same trust manager array initialized the SSLContext above, so the socket factory
            // and this trust manager check certificates the same way.
            networkConfig.setTrustManager((X509TrustManager)trustManagers[0]);

            networkConfig.setHostnameVerifier((hostname, session) -> verifyHostname(hostname, session));

        } catch (Exception e) {
            // Any lookup or init failure becomes an unchecked RuntimeException, so a partly filled
            // config is never returned.
            throw new RuntimeException(e);
        }

        return networkConfig;

    }


}
