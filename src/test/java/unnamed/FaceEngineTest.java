/*
 * Drives FaceEngine.activate against a local LicenceServer and records what the callback hears, in
 * order. The test polls with a deadline and idles the main looper between sleeps, so callbacks
 * posted there run. The expected outcome is a start followed by the server's refusal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import app.license.DefaultNetworkConfig;
import callbacks.ActivationCallback;
import errors.ActivationError;
import licence.server.LicenceServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The SDK's licence activation through its engine, which hands it to the licence server. */
@RunWith(RobolectricTestRunner.class)
public class FaceEngineTest {

    @Test
    public void activationStartsThenIsRefusedByTheLicenceServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LicenceServer server = LicenceServer.start(0);
        List<String> heard = new ArrayList<>();
        try {
            // The activation data passed is 72 bytes long.
            FaceEngine.getInstance(app).activate(app, server.getUrl(), new DefaultNetworkConfig(), new byte[72],
                    new ActivationCallback() {
                        @Override public void onStart() { heard.add("start"); }
                        @Override public void onError(ActivationError error) { heard.add(error.getMessage()); }
                        @Override public void onSuccess(Object result) { heard.add("licence"); }
                    });
            // Waits up to 10 seconds of real time for two callbacks, sleeping 20 ms and then
            // running what is queued on the main looper each round.
            for (long end = System.currentTimeMillis() + 10000; heard.size() < 2 && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // The server is stopped whether the wait ended with two callbacks or by timing out.
            server.stop();
        }
        // Exactly onStart then onError must be heard; an onSuccess, which adds "licence", or a
        // timeout with fewer than two entries fails the comparison.
        assertEquals(List.of("start", "ACTIVATION_KEY_ERROR: Activation Data key error"), heard);
    }
}
