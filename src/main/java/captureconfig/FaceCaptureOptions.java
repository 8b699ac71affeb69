package captureconfig;

/** The options of a face capture, which CaptureOptionsBuilder fills for the capture engine. */
public final class FaceCaptureOptions {
}
