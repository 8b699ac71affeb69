package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;

import org.robolectric.shadows.ShadowBuild;

/**
 * The host that the app runs on: an ordinary, unrooted phone with a release build, where the app was
 * installed from an APK signed with a certificate made here, not the publisher's.
 */
public final class PhoneHost {
    private PhoneHost() {
    }

    public static void install(Application app) throws Exception {
        ShadowBuild.setTags("release-keys");
        Signature certificate = new Signature(makeCertificate());
        SigningInfo signingInfo = new SigningInfo();
        shadowOf(signingInfo).setSignatures(new Signature[] {certificate});
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signingInfo = signingInfo;
        info.signatures = new Signature[] {certificate};
    }

    /** A new self-signed X.509 certificate, made with the JDK's keytool. */
    private static byte[] makeCertificate() throws Exception {
        File dir = Files.createTempDirectory("host").toFile();
        File store = new File(dir, "host.p12");
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "host", "-keyalg", "RSA",
                "-dname", "CN=Host", "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "hostpass").inheritIO().start();
        if (process.waitFor() != 0) throw new IllegalStateException("keytool failed");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, "hostpass".toCharArray());
        }
        byte[] encoded = keyStore.getCertificate("host").getEncoded();
        store.delete();
        dir.delete();
        return encoded;
    }
}
