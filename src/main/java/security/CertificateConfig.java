package security;

import store.ResultStore;

/** The certificate that the HTTP client pins for the registry service's domain, from the app's settings. */
public final class CertificateConfig {
    private static final CertificateConfig INSTANCE = new CertificateConfig();

    public static CertificateConfig getInstance() {
        return INSTANCE;
    }

    public String getDomain() {
        return ResultStore.getInstance().getCertificate().getDomain();
    }

    public String getKey() {
        return ResultStore.getInstance().getCertificate().getKey();
    }
}
