/*
 * Adds a track mode, defaulting to TRACK_FACE_LIVENESS_MEDIUM, to the base capture settings to
 * satisfy TrackingSettings.
 */
package app.capture;

public abstract class TrackingConfig extends CaptureConfigBase implements TrackingSettings {


// ------------------------------ FIELDS ------------------------------

    private TrackMode trackMode = TrackMode.TRACK_FACE_LIVENESS_MEDIUM;

// --------------------------- CONSTRUCTORS ---------------------------

    public TrackingConfig() {
    }

    /**
     * Package-private copy constructor: the base settings are copied first, then the source's
     * track mode replaces the default.
     */
    TrackingConfig(TrackingSettings captureSettings) {
        super(captureSettings);
        trackMode = captureSettings.getTrackMode();
    }

// --------------------- GETTER / SETTER METHODS ---------------------

    public void setTrackMode(TrackMode trackMode) {
        this.trackMode = trackMode;
    }

    @Override
    public TrackMode getTrackMode() {
        return this.trackMode;
    }

}
