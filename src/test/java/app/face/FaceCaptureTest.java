/*
 * Drives face sessions made by SdkEntry.createSession through release, stop and a main-looper
 * idle, and compares what a Recorder hears. The static MSCEngine flags subjectPresent and
 * subjectLive decide whether the engine sees a subject and a live one. Tests set these flags, and
 * tearDown puts both back to true so the next test starts from a present, live subject. Failed
 * attempts, the delay counter and the delay end outlive a session: saveState writes them, and a
 * session created afterwards starts from the stored values.
 */
package app.face;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.ConnectionType;
import analytics.server.AnalyticsUploadServer;
import analytics2.AnalyticsManager;
import analytics2.Configuration;
import app.capture.CaptureHint;
import app.capture.FaceTrackingConfig;
import app.image.RawImage;
import app.quality.LivenessLevel;
import app.sdk.SdkEntry;
import java.util.HashMap;
import morpho.urt.msc.mscengine.MSCEngine;
import unnamed.AppLogger;
import unnamed.SdkNameProvider;

@RunWith(RobolectricTestRunner.class)
public class FaceCaptureTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        MSCEngine.subjectPresent = true;
        MSCEngine.subjectLive = true;
    }

    /**
     * Each call makes a fresh session, so a new one sees whatever attempt state the session before
     * it stored.
     */
    private FaceCapture session(LivenessLevel level) throws Exception {
        FaceTrackingConfig config = new FaceTrackingConfig(level);
        config.setTimeout(5);
        return (FaceCapture) SdkEntry.createSession(app, config);
    }

    /** preview (release), start (stop), the engine's frame, then destroy (start) */
    private void run(FaceCapture capture) throws Exception {
        capture.release();
        capture.stop();
        // Idling the main looper delivers the engine's posted frame and the listener callbacks;
        // without it the Recorder lists stay empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void faceCaptureTracksTheChallengeAndGivesTheColourImageAsJpeg() throws Exception {
        FaceCapture capture = session(LivenessLevel.HIGH);
        Recorder recorder = Recorder.on(capture);
        run(capture);

        // The list comparison fixes the callback order: detection first, then the challenge's
        // tracking point and target, then progress.
        assertEquals(Arrays.asList("faces 1", "point 32,24", "target 1", "step 0/1"), recorder.events);
        assertEquals(1, recorder.results.size());
        RawImage image = (RawImage) recorder.results.get(0).get(0);
        byte[] jpeg = image.toBytes();
        // 0xFF 0xD8 is the JPEG start-of-image marker, so toBytes has encoded the colour image as
        // JPEG.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
        // A successful capture leaves the failed-attempt count at zero.
        assertEquals(0, capture.captureAttempts);
        // the high level's path challenge keeps the challenge enabled
        assertEquals(1, MSCEngine.getInstance().GetInt32Parameter(208920));
        // start ends the session: it reports finished and the engine singleton is gone, so
        // getInstance returns null.
        capture.start();
        assertTrue(capture.isFinished());
        assertEquals(null, MSCEngine.getInstance());
    }

    @Test
    public void aSpoofIsAFailedAttemptWithItsHint() throws Exception {
        // With subjectLive false the MEDIUM session sees a spoof: it gets the TOO_FAST hint, no
        // results, and one counted attempt.
        MSCEngine.subjectLive = false;
        FaceCapture capture = session(LivenessLevel.MEDIUM);
        Recorder recorder = Recorder.on(capture);
        run(capture);

        assertEquals(List.of(CaptureHint.TOO_FAST), recorder.hints);
        assertTrue(recorder.results.isEmpty());
        assertEquals(1, capture.captureAttempts);
        // a new session reads the stored count; a live capture then clears it
        MSCEngine.subjectLive = true;
        FaceCapture next = session(LivenessLevel.MEDIUM);
        assertEquals(1, next.captureAttempts);
        run(next);
        assertEquals(0, session(LivenessLevel.MEDIUM).captureAttempts);
    }

    @Test
    public void withoutASubjectTheEngineTimesOutAndTheSessionReportsIt() throws Exception {
        MSCEngine.subjectPresent = false;
        FaceCapture capture = session(LivenessLevel.MEDIUM);
        Recorder recorder = Recorder.on(capture);
        run(capture);

        assertEquals(List.of("faces 0"), recorder.events);
        assertEquals(List.of(CaptureHint.CAPTURE_TIMEOUT), recorder.hints);
        assertTrue(capture.isFinished());
    }

    @Test
    public void theLastAllowedFailureDelaysCapturesAndTheDelayIsStored() throws Exception {
        MSCEngine.subjectLive = false;
        FaceCapture capture = session(LivenessLevel.MEDIUM);
        // saveState stores nine attempts, so the session built next starts from nine and its
        // single spoof makes the tenth.
        capture.captureAttempts = 9;
        capture.saveState();
        capture = session(LivenessLevel.MEDIUM);
        Recorder recorder = Recorder.on(capture);
        run(capture);

        // 10 attempts reach the limit: delay counter 1 gives 1 * 1 * 1000 ms * 4 attempts
        assertEquals(List.of(CaptureHint.CAPTURE_DELAYED), recorder.hints);
        assertTrue(capture.delayed);
        // The window from 2000 to 4000 ms leaves room for the time the run itself takes out of the
        // 4000 ms delay.
        long left = capture.delayedUntil.getTime() - System.currentTimeMillis();
        assertTrue(left > 2000 && left <= 4000);
        // A restored session reads ten attempts, a delay counter already raised from 1 to 2 for
        // the next delay, and the same delay end to the second.
        FaceCapture restored = session(LivenessLevel.MEDIUM);
        assertEquals(10, restored.captureAttempts);
        assertEquals(2, restored.delayCounter);
        assertEquals(capture.delayedUntil.getTime() / 1000, restored.delayedUntil.getTime() / 1000);
    }

    @Test
    public void aCaptureIsRecordedInTheAnalytics() throws Exception {
        // Port 0 lets the upload server pick a free port; its url goes into the analytics
        // configuration.
        AnalyticsUploadServer server = new AnalyticsUploadServer(0);
        AppLogger.logger = AnalyticsManager.create(app,
                new Configuration(server.url(), new HashMap<>(), ConnectionType.DEFAULT, new HashMap<>()), new SdkNameProvider(app));
        AppLogger.enabled = true;
        try {
            run(session(LivenessLevel.MEDIUM));
            // Uploads arrive off the test thread, so the loop polls up to 50 times at 100 ms,
            // about five seconds, before reading the first upload.
            for (int i = 0; i < 50 && server.uploads().isEmpty(); i++) Thread.sleep(100);
            String body = server.uploads().get(0).body;
            assertTrue(body, body.contains("\"type\":\"CAPTURE\"") && body.contains("SUCCESS"));
        } finally {
            // The finally block switches logging off and stops the server even when an assertion
            // fails, so later tests do not upload.
            AppLogger.enabled = false;
            server.stop();
        }
    }
}
