package errors;

/** The illumination sequence can't start yet. */
public class CaptureError extends Exception {
}
