package app.quality;

/**
 * A capture level: LivenessLevel or ThresholdLevel.
 */
public interface Level {
}
