package app.ui2;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import security.CertificateConfig;

/**
 * Clase para la creación de instancias de clientes en línea para uso de herramientas de análisis (logging) y para conexiones en línea
 */
public final class HttpClientFactory {

    /**
     * Función para la creación de cliente
     */
    public final OkHttpClient createHttpClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        OkHttpClient okClient = null;
        // If any step throws, the result is null rather than a client, so callers must handle
        // null.
        try {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            CertificateConfig cert = CertificateConfig.getInstance();
            CertificatePinner.Builder certPinner = new CertificatePinner.Builder();

            String domain = cert.getDomain();
            // Exactly one key is registered, for the single domain that CertificateConfig
            // supplies.
            String[] keys = new String[]{cert.getKey()};
            CertificatePinner certPin = certPinner.add(domain, keys).build();
            clientBuilder.certificatePinner(certPin);
            clientBuilder.addInterceptor(loggingInterceptor);
            okClient = clientBuilder.build();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return okClient;
    }
}
