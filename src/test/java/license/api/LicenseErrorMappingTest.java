/*
 * Checks how the licence requests turn failures into exceptions. The helper failure calls
 * handleError directly and renders the NetworkException or ActivationError it throws as text, so
 * the tests compare strings. Two further tests make real requests against a local LicenceServer:
 * one stopped before the call, and one running but asked to activate a licence it never issued.
 */
package license.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Bundle;

import app.license.NetworkManager;
import errors.ActivationError;
import errors.NetworkException;
import licence.server.LicenceServer;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the licence client turns the server's refusals and transport failures into errors. */
@RunWith(RobolectricTestRunner.class)
public class LicenseErrorMappingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns "network: " plus the message for a NetworkException and the bare message for an
     * ActivationError; every call here passes 0 as handleError's first argument.
     */
    private static String failure(BaseLicenseRequest request, Throwable e, JSONObject reply) {
        try {
            request.handleError(0, e, reply);
        } catch (NetworkException error) {
            return "network: " + error.getMessage();
        } catch (ActivationError error) {
            return error.getMessage();
        }
        // Reached only if handleError returns without throwing, which fails the test.
        throw new AssertionError("handleError returned");
    }

    @Test
    public void serverCodesGiveTheirErrorAndUnknownCodesUnknownError() throws Exception {
        InitLicenseRequest init = new InitLicenseRequest();
        assertEquals("LICENSE_EXPIRED: The license is expired",
                failure(init, null, new JSONObject().put("code", "LICENSE_EXPIRED").put("message", "ignored")));
        // A code the client does not recognise, such as NO_SUCH_CODE, maps to UNKNOWN_ERROR with
        // its fixed text.
        assertEquals("UNKNOWN_ERROR: Unknown error.", failure(init, null, new JSONObject().put("code", "NO_SUCH_CODE")));
        // For PROFILE_EXPIRED, CreateLicenseRequest puts the server's message after the code
        // instead of a fixed text.
        CreateLicenseRequest v3 = new CreateLicenseRequest("http://127.0.0.1/", "key", "profile");
        assertEquals("PROFILE_EXPIRED: since yesterday",
                failure(v3, null, new JSONObject().put("code", "PROFILE_EXPIRED").put("message", "since yesterday")));
    }

    @Test
    public void withoutAReplyTheTransportFailureIsNamed() {
        InitLicenseRequest init = new InitLicenseRequest();
        JSONObject none = new JSONObject();
        // With an empty reply, the exception's simple class name becomes the network error's
        // message.
        assertEquals("network: UnknownHostException", failure(init, new UnknownHostException(), none));
        assertEquals("network: SocketTimeoutException", failure(init, new SocketTimeoutException(), none));
        assertEquals("network: ConnectTimeoutException", failure(init, new ConnectTimeoutException(), none));
        // With neither a reply nor an exception, the generic transport message is used.
        assertEquals("network: Unable to get data from remote server", failure(init, null, none));
    }

    @Test
    public void aServerThatIsGoneIsUnreachable() throws Exception {
        LicenceServer server = LicenceServer.start(0);
        // Stopping right after the start leaves a URL whose port no longer listens, so the request
        // fails in transport.
        server.stop();
        Bundle request = new Bundle();
        request.putString("PARAM_URL", server.getUrl());
        // The 112 bytes only fill the request payload; the connection fails before any answer
        // could be read.
        request.putByteArray("PARAM_INIT_LICENSE_REQUEST", new byte[112]);
        try {
            new InitLicenseRequest().execute(app, request);
            fail("a stopped server answered");
        } catch (NetworkException e) {
            // A refused connection gives the same generic message as a null exception with an
            // empty reply, not an exception name.
            assertEquals("Unable to get data from remote server", e.getMessage());
        }
    }

    @Test
    public void activatingALicenceTheServerNeverIssuedIsRefused() throws Exception {
        LicenceServer server = LicenceServer.start(0);
        Bundle request = new Bundle();
        request.putString("PARAM_URL", server.getUrl());
        request.putString("PARAM_LICENSE_ID", "licence-7");
        request.putByteArray("PARAM_ACTIVATION_LICENSE_REQUEST", new byte[48]);
        try {
            // NetworkManager returns the request for ACTIVATE_LICENSE, which is then executed with
            // the bundle like the init request above.
            NetworkManager.getInstance(app).execute(LicenseOperation.ACTIVATE_LICENSE).execute(app, request);
            fail("the licence server activated a licence");
        } catch (ActivationError e) {
            // The server does answer, so the refusal arrives as an ActivationError with
            // LICENSE_NOT_FOUND rather than a NetworkException.
            assertEquals("LICENSE_NOT_FOUND: The specified license is not available.", e.getMessage());
        } finally {
            server.stop();
        }
    }
}
