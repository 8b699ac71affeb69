package app.ui2;

import ba.g_2;
import ba.z_2;

import oa.a_2;

import security.CertificateConfig;

/**
 * Clase para la creación de instancias de clientes en línea para uso de herramientas de análisis (logging) y para conexiones en línea
 */
public final class HttpClientFactory {

    /**
     * Función para la creación de cliente
     */
    public final z_2 createHttpClient() {
        z_2.a_2 clientBuilder = new z_2.a_2();
        z_2 okClient = null;
        // If any step throws, the result is null rather than a client, so callers must handle
        // null.
        try {
            a_2 loggingInterceptor = new a_2(null, 1, null);
            loggingInterceptor.c(a_2.a_3.BODY);
            CertificateConfig cert = CertificateConfig.getInstance();
            g_2.a_2 certPinner = new g_2.a_2();

            String domain = cert.getDomain();
            // Exactly one key is registered, for the single domain that CertificateConfig
            // supplies.
            String[] keys = new String[]{cert.getKey()};
            g_2 certPin = certPinner.a(domain, keys).b();
            clientBuilder.c(certPin);
            clientBuilder.a(loggingInterceptor);
            okClient = clientBuilder.b();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return okClient;
    }
}
