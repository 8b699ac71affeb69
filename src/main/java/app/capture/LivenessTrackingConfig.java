/*
 * Tracking configuration for liveness sessions. It copies shared and tracking settings from
 * another TrackingSettings, takes the threshold type from it when it is also a CaptureSession, and
 * then switches the torch on. Duration stays at 3500 with no setter, and getResult returns null.
 */
package app.capture;

import java.util.Objects;

import app.face.CaptureSession;
import app.liveness.LivenessResult;
import app.quality.ThresholdLevel;

public class LivenessTrackingConfig extends TrackingConfig implements CaptureSession {

// ------------------------------ FIELDS ------------------------------

    private long durationMs = 3500;
    private ThresholdLevel livenessMode = ThresholdLevel.NONE;

// --------------------------- CONSTRUCTORS ---------------------------

    public LivenessTrackingConfig(final TrackingSettings trackingSettings) {
        super(trackingSettings);
        if (trackingSettings instanceof CaptureSession) {
            CaptureSession captureSession = (CaptureSession) trackingSettings;
            captureSession.getResult();
            this.livenessMode = captureSession.getType();
        }
        // Runs after super has copied the source's torch mode, so ON always replaces the copied
        // value.
        enableTorch();
    }

// -------------------------- OTHER METHODS --------------------------

    private void enableTorch() {
        setTorchMode(TorchMode.ON);
    }

// --------------------- GETTER / SETTER METHODS ---------------------
    @Override
    public LivenessResult getResult() {
        return null;
    }

    @Override
    public long getDuration() {
        return this.durationMs;
    }

    @Override
    public ThresholdLevel getType() {
        return this.livenessMode;
    }

    @Override
    public void setType(ThresholdLevel livenessMode) {
        this.livenessMode = livenessMode;
    }

    @Override
    public int hashCode() {
        // Sums the hashes of track mode, liveness type and timeout; duration and the other
        // inherited settings do not affect the result.
        int result = 0;
        result += Objects.hashCode(getTrackMode());
        result += Objects.hashCode(this.livenessMode);
        result += Objects.hashCode(getTimeout());
        return result;
    }
}
