package listeners;

import app.capture.Cr2dPoint;
import app.capture.Cr2dTargetPoint;

/** Receives the challenge's points and step progress (posted by CaptureTask). */
public interface CaptureCallback {
    void onTrackingPoint(Cr2dPoint point);

    void onTargetPoint(Cr2dTargetPoint target);

    void onProgress(int stepCount, int stepIndex);
}
