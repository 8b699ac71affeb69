package app.face;

import app.capture.Cr2dConfig;
import app.capture.TrackingSettings;
import app.quality.LivenessLevel;
import app.quality.QualityLevel;
import app.tracking.TrackingResult;

/**
 * The CaptureOptions interface defines the methods to set the capture options for image capture.
 */
public interface CaptureOptions extends TrackingSettings {

    /**
     * Set the Quality security level
     *
     * @param securityLevel the security level
     */
    void setSecurityLevel(QualityLevel securityLevel);

    /**
     * Gets the Quality security level
     *
     * @return the quality security level.
     */
    QualityLevel getSecurityLevel();

    /**
     * Set the number of attempts
     *
     * @param attempts The number of attempt
     */
    void setAttempts(int attempts);

    /**
     * Gets the number of attempts
     *
     * @return the number of attempt
     */
    int getAttempts();

    /**
     * Get the image capture Result.
     *
     * @return the tracking result
     */
    TrackingResult getTrackingResult();

    /**
     * These getters have no setters in this interface, so implementations decide how the values
     * are supplied.
     */
    boolean isEnabled();

    LivenessLevel getQuality();

    int getCount();

    Cr2dConfig getScanMode();

}
