package outcome;

import app.capture.CaptureHint;

/** The capture ended without a live face; the hint says why. */
public final class CaptureFailed implements CaptureOutcome {
    public final CaptureHint hint;

    public CaptureFailed(CaptureHint hint) {
        this.hint = hint;
    }
}
