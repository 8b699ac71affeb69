/*
 * Checks that SdkEntry.createSession picks the session class and configures the MSCEngine
 * singleton for each track mode. It also checks that a face mode wrapped in LivenessTrackingConfig
 * is rejected, and that runAsync hands the session to its callbacks via the main looper.
 * assertEngine reads the engine that the latest createSession set up, so each call must follow
 * that createSession.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.capture.FaceTrackingConfig;
import app.capture.TrackMode;
import app.face.FaceCapture;
import app.face.FingerprintCapture;
import app.quality.LivenessLevel;
import callbacks.SessionCallbacks;
import errors.ActivationError;
import morpho.urt.msc.mscengine.MSCEngine;
import unnamed.EventListener;
import unnamed.PresetType;
import unnamed.SubpresetType;
import unnamed.UnsupportedModeException;

@RunWith(RobolectricTestRunner.class)
public class SdkEntryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts from MEDIUM and replaces the track mode, so the hand modes use the same builder.
     */
    private static FaceTrackingConfig settings(TrackMode mode) {
        FaceTrackingConfig config = new FaceTrackingConfig(LivenessLevel.MEDIUM);
        config.setTrackMode(mode);
        return config;
    }

    /**
     * Compares the engine's raw fields with each enum's mscValue; inside this method the parameter
     * named app hides the test's app field.
     */
    private static void assertEngine(EventListener app, PresetType preset, SubpresetType subpreset) {
        MSCEngine engine = MSCEngine.getInstance();
        assertEquals(app.mscValue, engine.appType);
        assertEquals(preset.mscValue, engine.preset);
        assertEquals(subpreset.mscValue, engine.subpreset);
    }

    @Test
    public void eachTrackModeGetsItsSessionAndEnginePreset() throws Exception {
        assertTrue(SdkEntry.createSession(app, new FaceTrackingConfig(LivenessLevel.HIGH)) instanceof FaceCapture);
        assertEngine(EventListener.MSC_APP_FACE, PresetType.MSC_PRESET_TRACK, SubpresetType.MSC_SUBPRESET_CHALLENGE_CR2D_HIGH);
        SdkEntry.createSession(app, new FaceTrackingConfig(LivenessLevel.NO_LIVENESS));
        assertEngine(EventListener.MSC_APP_FACE, PresetType.MSC_PRESET_TRACK, SubpresetType.MSC_SUBPRESET_ACCURACY);
        assertTrue(SdkEntry.createSession(app, settings(TrackMode.FINGERPRINT_LEFT_HAND)) instanceof FingerprintCapture);
        assertEngine(EventListener.MSC_APP_FP, PresetType.MSC_PRESET_TRACK, SubpresetType.MSC_SUBPRESET_LOCAL);
        // The authentication hand mode changes only the preset, from track to authent, and keeps
        // the local subpreset.
        SdkEntry.createSession(app, settings(TrackMode.FINGERPRINT_RIGHT_HAND_AUTHENTICATION));
        assertEngine(EventListener.MSC_APP_FP, PresetType.MSC_PRESET_AUTHENT, SubpresetType.MSC_SUBPRESET_LOCAL);
    }

    @Test
    public void aFaceModeNeedsFaceCaptureOptions() throws Exception {
        try {
            // A face track mode wrapped in LivenessTrackingConfig makes createSession throw
            // UnsupportedModeException; reaching fail means it did not.
            SdkEntry.createSession(app, new app.capture.LivenessTrackingConfig(settings(TrackMode.TRACK_FACE_LIVENESS_HIGH)));
            fail();
        } catch (UnsupportedModeException expected) {
        }
    }

    @Test
    public void theAsynchronousFormHandsTheSessionToItsCallbacks() throws Exception {
        // A one-element array lets the anonymous callbacks store the outcome from inside the
        // class.
        Object[] outcome = new Object[1];
        SdkEntry.runAsync(app, settings(TrackMode.FINGERPRINT_RIGHT_HAND), new SessionCallbacks() {
            @Override public void onStart() { }
            @Override public void onError(ActivationError error) { outcome[0] = error; }
            @Override public void onSuccess(Object result) { outcome[0] = result; }
        });
        // Polls up to 100 times, sleeping 20 ms and idling the main looper each time, about two
        // seconds, until either callback stores something.
        for (int i = 0; i < 100 && outcome[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // String.valueOf puts an ActivationError, or null, into the failure message when the
        // outcome is not the session.
        assertTrue(String.valueOf(outcome[0]), outcome[0] instanceof FingerprintCapture);
    }
}
