/*
 * Carries one queued callback delivery, either a tracking point, a target point or a progress
 * step, and dispatches it to a CaptureCallback when run. The constructor used decides which branch
 * run takes, since the progress constructor leaves the point null.
 */
package unnamed;

import app.capture.Cr2dTargetPoint;
import app.capture.PointBase;
import app.capture.Cr2dPoint;
import listeners.CaptureCallback;

/**
 * Runnable that delivers either one point or one progress update to a CaptureCallback. It is
 * built with either a point or a step index and count.
 */
public final class CaptureTask implements Runnable {
    /**
     * Set only by the point constructors; null selects the progress branch in run.
     */
    private PointBase result;
    private CaptureCallback callback;
    private int stepIndex;
    private int stepCount;

    @Override
    public final void run() {
        PointBase point = this.result;
        CaptureCallback target;
        // Point delivery needs both a point and a callback; a PointBase of any other subtype leads
        // to no call at all.
        if (point != null && (target = this.callback) != null) {
            if (point instanceof Cr2dPoint) {
                target.onTrackingPoint((Cr2dPoint)point);
                return;
            }

            if (point instanceof Cr2dTargetPoint) {
                target.onTargetPoint((Cr2dTargetPoint)point);
                return;
            }
        } else {
            CaptureCallback fallback = this.callback;
            // Progress is reported only when no point is held; a point with a null callback also
            // reaches here and does nothing.
            if (fallback != null && point == null) {
                // Passes stepCount first and stepIndex second, so stepIndex 2 of stepCount 5
                // becomes onProgress(5, 2).
                fallback.onProgress(this.stepCount, this.stepIndex);
            }
        }

    }

    public CaptureTask(Cr2dPoint result, CaptureCallback callback) {
        this.result = (PointBase)result;
        this.callback = callback;
    }

    public CaptureTask(Cr2dTargetPoint result, CaptureCallback callback) {
        this.result = (PointBase)result;
        this.callback = callback;
    }

    public CaptureTask(CaptureCallback callback, int stepIndex, int stepCount) {
        this.callback = callback;
        this.stepIndex = stepIndex;
        this.stepCount = stepCount;
    }
}
