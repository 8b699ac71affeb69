package outcome;

/** A live face was captured. */
public final class CaptureSucceeded implements CaptureOutcome {
}
