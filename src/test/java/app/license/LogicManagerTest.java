/*
 * Runs licence jobs from LogicManager.execute against a LicenceServer on a local port. Each test
 * expects a refusal: an ActivationError whose message is the error name, a colon and its text.
 * startServer sets an ANDROID_ID before starting the server, and stopServer shuts the server down
 * after each test.
 */
package app.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;

import app.license2.LicenseType;
import errors.ActivationError;
import licence.server.LicenceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The licence client's jobs, as LogicManager hands them out, against the licence server. */
@RunWith(RobolectricTestRunner.class)
public class LogicManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LicenceServer server;

    @Before
    public void startServer() throws Exception {
        // A phone has an ANDROID_ID; Robolectric's has none until one is set.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d2f0e41c3a9b876");
        // Port 0 lets the server choose a free port; refusal reads the chosen url back through
        // getUrl.
        server = LicenceServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the refusal message; if handle returns normally, fail throws an AssertionError that
     * the catch does not take, so the trailing return only completes the method for the compiler.
     */
    private String refusal(LicenseType type, Bundle params) {
        params.putString("PARAM_URL", server.getUrl());
        try {
            LogicManager.getInstance(app).execute(type).handle(app, params);
            fail("the licence server let a licence through");
        } catch (ActivationError e) {
            return e.getMessage();
        }
        return null;
    }

    @Test
    public void createLicenseIsRefusedForActivationDataTheServerNeverIssued() {
        Bundle params = new Bundle();
        // Activation data the server never issued is refused with the activation key error.
        params.putByteArray("PARAM_ACTIVATION_DATA", new byte[80]);
        assertEquals("ACTIVATION_KEY_ERROR: Activation Data key error",
                refusal(LicenseType.CREATE_LICENSE, params));
    }

    @Test
    public void createLicenseWithApiKeyIsRefusedForAnUnknownProfile() {
        Bundle params = new Bundle();
        params.putString("PARAM_PROFILE_ID", "profile 1");
        params.putString("PARAM_APIKEY", "key");
        // The expected text is built from the enum's own message, so it follows any change to that
        // message.
        assertEquals("PROFILE_OR_API_KEY_NOT_FOUND: " + LicenseError.PROFILE_OR_API_KEY_NOT_FOUND.getMessage(),
                refusal(LicenseType.CREATE_LICENSE_WITH_APIKEY, params));
    }

    @Test
    public void createV3LicenseIsRefusedWithTheServersMessage() {
        Bundle params = new Bundle();
        params.putString("PARAM_PROFILE_ID", "profile 1");
        params.putString("PARAM_APIKEY", "key");
        // The V3 job sends the same profile and key and gets the same refusal.
        assertEquals("PROFILE_OR_API_KEY_NOT_FOUND: " + LicenseError.PROFILE_OR_API_KEY_NOT_FOUND.getMessage(),
                refusal(LicenseType.CREATE_LICENSE_V3, params));
    }
}
