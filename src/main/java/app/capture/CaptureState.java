package app.capture;

/**
 * Choices for the possible states the camera can be in.
 */
public enum CaptureState {
    /**
     * Declared in the order STOP, PREVIEW, CAPTURE, with no numeric codes.
     */
    STOP,
    PREVIEW,
    CAPTURE;
}
