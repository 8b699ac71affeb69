/*
 * A plain enum with no codes attached; each constant carries only its name and its declaration
 * order.
 */
package app.capture;

/**
 * Hints reported about a capture.
 */
public enum CaptureHint {
    NO_INFO,
    TOO_BRIGHT,
    UNKNOWN,
    LOW_RESOLUTION,
    NOT_ENOUGH_MOVEMENT,
    TOO_FAST,
    CAPTURE_TIMEOUT,
    CAPTURE_DELAYED,
    BAD_CAPTURE,
    BAD_CAPTURE_FINGERS,
    BAD_CAPTURE_FACE,
    BAD_CAPTURE_HAND,
    HINT_UNKNOWN,

    LIVENESS_CHECK;
}
