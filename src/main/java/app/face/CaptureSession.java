/*
 * Tracking settings that also carry a changeable threshold level, a liveness result, a timeout and
 * a duration.
 */
package app.face;

import app.capture.TrackingSettings;
import app.liveness.LivenessResult;
import app.quality.ThresholdLevel;

public interface CaptureSession extends TrackingSettings {

    ThresholdLevel getType();

    LivenessResult getResult();

    long getTimeout();

    long getDuration();

    void setType(final ThresholdLevel type);

}
