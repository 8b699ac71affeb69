/*
 * Checks the fingerprint sessions that SdkEntry.createSession returns for a hand track mode, using
 * the same release, stop, looper idle and start steps as the face tests and a Recorder to collect
 * callbacks. The static MSCEngine flags subjectRightHand and subjectLive set what the engine sees,
 * and tearDown resets them to false and true.
 */
package app.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.capture.BiometricLocation;
import app.capture.CaptureHint;
import app.capture.FaceTrackingConfig;
import app.capture.TrackMode;
import app.image.RawImage;
import app.quality.LivenessLevel;
import app.sdk.SdkEntry;
import morpho.urt.msc.mscengine.MSCEngine;

@RunWith(RobolectricTestRunner.class)
public class FingerprintCaptureTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        MSCEngine.subjectLive = true;
        MSCEngine.subjectRightHand = false;
    }

    /**
     * The MEDIUM config's track mode is replaced by the hand asked for; start runs after the
     * looper idles, so the frame's callbacks are recorded before the session ends.
     */
    private Recorder run(TrackMode hand) throws Exception {
        FaceTrackingConfig settings = new FaceTrackingConfig(LivenessLevel.MEDIUM);
        settings.setTrackMode(hand);
        CaptureListener capture = SdkEntry.createSession(app, settings);
        Recorder recorder = Recorder.on(capture);
        capture.release();
        capture.stop();
        shadowOf(Looper.getMainLooper()).idle();
        capture.start();
        return recorder;
    }

    @Test
    public void fingerCaptureGivesTheHandThenTheFourFingersOfTheHandAskedFor() throws Exception {
        MSCEngine.subjectRightHand = true;
        Recorder recorder = run(TrackMode.FINGERPRINT_RIGHT_HAND);

        assertEquals(List.of("pose 1"), recorder.events);
        // Two result lists arrive: first the hand image with an unknown location, then the four
        // finger images in order index, middle, ring, little.
        assertEquals(2, recorder.results.size());
        assertEquals(BiometricLocation.HAND_UNKNOWN, ((RawImage) recorder.results.get(0).get(0)).getLocation());
        List<BiometricLocation> fingers = new ArrayList<>();
        for (Object image : recorder.results.get(1)) fingers.add(((RawImage) image).getLocation());
        assertEquals(List.of(BiometricLocation.FINGER_RIGHT_INDEX, BiometricLocation.FINGER_RIGHT_MIDDLE,
                BiometricLocation.FINGER_RIGHT_RING, BiometricLocation.FINGER_RIGHT_LITTLE), fingers);
    }

    @Test
    public void withoutFingerImagesTheCaptureFails() throws Exception {
        // Not live with the left hand: one result list arrives with the BAD_CAPTURE_FINGERS hint,
        // and onCompleted is called at least twice.
        MSCEngine.subjectLive = false;
        Recorder recorder = run(TrackMode.FINGERPRINT_LEFT_HAND);

        assertEquals(1, recorder.results.size());
        assertEquals(List.of(CaptureHint.BAD_CAPTURE_FINGERS), recorder.hints);
        assertTrue(recorder.completed >= 2);
    }
}
