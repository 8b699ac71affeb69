/*
 * Checks how a FaceTrackingConfig built from a LivenessLevel chooses its track mode, its scan-mode
 * challenge and its on/off switch, running under Robolectric.
 */
package app.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.quality.LivenessLevel;
import unnamed.OnOffSwitch;

@RunWith(RobolectricTestRunner.class)
public class TrackingConfigTest {

    @Test
    public void livenessLevelPicksTrackModeChallengeAndSwitch() {
        // HIGH maps to the CR2D high track mode with a Cr2dPathConfig path challenge of two
        // points, and turns the switch on.
        FaceTrackingConfig high = new FaceTrackingConfig(LivenessLevel.HIGH);
        assertEquals(TrackMode.TRACK_FACE_CR2D_HIGH, high.getTrackMode());
        assertTrue(high.getScanMode() instanceof Cr2dPathConfig);
        assertEquals(Cr2dMode.MSC_FACE_CR2D_MODE_PATH, high.getScanMode().getMode());
        assertEquals(2, high.getScanMode().getPoints());
        assertEquals(OnOffSwitch.ON, high.getSwitchState());

        FaceTrackingConfig medium = new FaceTrackingConfig(LivenessLevel.MEDIUM);
        assertEquals(TrackMode.TRACK_FACE_LIVENESS_HIGH, medium.getTrackMode());
        // MEDIUM keeps the switch on but sets no scan mode, so getScanMode returns null.
        assertNull(medium.getScanMode());
        assertEquals(OnOffSwitch.ON, medium.getSwitchState());

        // NO_LIVENESS falls back to the default track mode and turns the switch off; its scan mode
        // is not checked.
        FaceTrackingConfig none = new FaceTrackingConfig(LivenessLevel.NO_LIVENESS);
        assertEquals(TrackMode.TRACK_FACE_DEFAULT, none.getTrackMode());
        assertEquals(OnOffSwitch.OFF, none.getSwitchState());
    }
}
