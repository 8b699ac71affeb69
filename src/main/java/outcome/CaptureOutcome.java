package outcome;

/** How a face capture ended. */
public interface CaptureOutcome {
}
