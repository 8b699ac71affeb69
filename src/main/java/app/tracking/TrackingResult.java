package app.tracking;

/**
 * The tracking result that face capture options can carry.
 */
public interface TrackingResult {
}
