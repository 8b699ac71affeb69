/*
 * Extends capture settings with a readable track mode.
 */
package app.capture;

public interface TrackingSettings extends CaptureSettings {

// --------------------- GETTER / SETTER METHODS ---------------------

    TrackMode getTrackMode();
}
