/*
 * Holds face tracking options on top of TrackingConfig and exposes them through the CaptureOptions
 * interface. One constructor derives the track mode, CR2D configuration and switch state from a
 * LivenessLevel. The other copies every option from an existing FaceTrackingConfig.
 */
package app.capture;

import java.util.Objects;

import app.face.CaptureOptions;
import app.quality.LivenessLevel;
import app.quality.QualityLevel;
import app.tracking.TrackingResult;
import unnamed.OnOffSwitch;

public class FaceTrackingConfig extends TrackingConfig implements CaptureOptions {

// ------------------------------ FIELDS ------------------------------

    private final int maxFaces = 2;
    private int threshold = 1500;
    private int index = -1;
    private boolean enabled = false;
    private LivenessLevel livenessLevel = null;

    private QualityLevel quality = QualityLevel.HIGH;

    private Cr2dConfig cr2dConfig;
    private OnOffSwitch switchState;

// --------------------------- CONSTRUCTORS ---------------------------

    public FaceTrackingConfig(final LivenessLevel livenessLevel) {
        // The implicit TrackingConfig() leaves the track mode at TRACK_FACE_LIVENESS_MEDIUM, which
        // applyLivenessLevel then replaces; a null level makes the switch throw
        // NullPointerException.
        this.livenessLevel = livenessLevel;
        applyLivenessLevel();
    }

    /**
     * The argument must be a FaceTrackingConfig: the switch-state cast throws ClassCastException
     * for any other CaptureOptions implementation. Fields pair with this class's own getters, e.g.
     * getQuality fills livenessLevel and getSecurityLevel fills quality.
     */
    public FaceTrackingConfig(final CaptureOptions captureOptions) {
        super(captureOptions);
        this.threshold = captureOptions.getCount();
        this.cr2dConfig = captureOptions.getScanMode();
        this.switchState = ((FaceTrackingConfig) captureOptions).getSwitchState();
        this.index = captureOptions.getAttempts();
        this.setTrackMode(captureOptions.getTrackMode());
        this.enabled = captureOptions.isEnabled();
        captureOptions.getTrackingResult();
        this.livenessLevel = captureOptions.getQuality();
        this.quality = captureOptions.getSecurityLevel();
    }

// -------------------------- OTHER METHODS --------------------------

    private void applyLivenessLevel() {
        // Only three levels have a case; any other constant leaves the track mode at its default
        // and both cr2dConfig and switchState null.
        switch (this.livenessLevel) {
            case HIGH:
                setupCr2dTracking();
                break;
            case MEDIUM:
                setupLivenessTracking();
                break;
            case NO_LIVENESS:
                setupDefaultTracking();
                break;
        }
    }

    /**
     * Example: LivenessLevel.HIGH yields TRACK_FACE_CR2D_HIGH, a path config with 2 points and
     * switch ON, whereas MEDIUM and NO_LIVENESS leave cr2dConfig null.
     */
    private void setupCr2dTracking() {
        setTrackMode(TrackMode.TRACK_FACE_CR2D_HIGH);

        this.cr2dConfig = new Cr2dPathConfig(2);

        this.switchState = OnOffSwitch.ON;
    }

    private void setupDefaultTracking() {
        setTrackMode(TrackMode.TRACK_FACE_DEFAULT);
        this.switchState = OnOffSwitch.OFF;
    }

    private void setupLivenessTracking() {
        setTrackMode(TrackMode.TRACK_FACE_LIVENESS_HIGH);
        this.switchState = OnOffSwitch.ON;
    }

// --------------------- GETTER / SETTER METHODS ---------------------

    @Override
    public void setAttempts(final int attempts) {
        this.index = attempts;
    }

    @Override
    public int getAttempts() {
        return this.index;
    }

    @Override
    public TrackingResult getTrackingResult() {
        return null;
    }

    @Override
    public void setSecurityLevel(final QualityLevel quality) {
        this.quality = quality;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns the liveness level.
     */
    @Override
    public LivenessLevel getQuality() {
        return this.livenessLevel;
    }

    @Override
    public int hashCode() {
        // Sums the parts, so order does not matter and int overflow wraps. With enabled false and
        // timeout 120, those two add 1237 and 120. Configurations that differ only in liveness
        // level, quality, count, attempts or switch state hash alike.
        int result = 0;
        result += Objects.hashCode(getTrackMode());
        result += Objects.hashCode(this.enabled);
        result += Objects.hashCode(getTimeout());
        if (this.cr2dConfig != null) {
            result += Objects.hashCode(this.cr2dConfig.getMode());
            result += Objects.hashCode(this.cr2dConfig.getPoints());
        }
        return result;
    }

    public OnOffSwitch getSwitchState() {
        return this.switchState;
    }

    @Override
    public int getCount() {
        return this.threshold;
    }

    @Override
    public Cr2dConfig getScanMode() {
        return this.cr2dConfig;
    }

    @Override
    public QualityLevel getSecurityLevel() {
        return this.quality;
    }
}
