package captureconfig;

import app.capture.CameraFacing;
import app.quality.LivenessLevel;

/** What a face capture is to be: its liveness level, camera and timeout in seconds. */
public final class CaptureOptionsBuilder {
    public final FaceCaptureOptions options;
    public LivenessLevel securityLevel = LivenessLevel.MEDIUM;
    public CameraFacing camera = CameraFacing.FRONT;
    public long timeout;

    public CaptureOptionsBuilder(FaceCaptureOptions options) {
        this.options = options;
    }
}
