/*
 * Holds the same finger capture fields as FingerCapture plus a CaptureHint error, ten final values
 * in all: TrackMode, hint, image count, status, duration, a segmentation-quality map, an
 * EventType, a liveness-info map, and the attempt group id and number. equals, hashCode and
 * toString each cover every field in declaration order, so instances compare and hash by value.
 */
package biometric.capture;

import java.util.Map;

import util.Preconditions;

import app.capture.CaptureHint;
import app.capture.TrackMode;
import unnamed.EventType;
import unnamed.OperationResult;

public final class FingerCaptureFailure {
    private final TrackMode mode;
    private final CaptureHint captureError;
    private final int imageCount;
    private final OperationResult status;
    private final long duration;
    /**
     * Raw Map held by the reference passed to the constructor; it is neither wrapped nor copied,
     * so mutating it later changes this record's equality and hash.
     */
    private final Map segmentationQuality;
    private final EventType type;
    private final Map livenessInfo;
    private final String attemptGroupUuid;
    private final int attemptNumber;

    /**
     * Every argument is assigned directly; NotNull is only an annotation, so a null would be
     * stored and later hashed as 0.
     */
    public FingerCaptureFailure(@org.jetbrains.annotations.NotNull TrackMode mode, @org.jetbrains.annotations.NotNull CaptureHint captureError, int imageCount, @org.jetbrains.annotations.NotNull OperationResult status, long duration, @org.jetbrains.annotations.NotNull Map segmentationQuality, @org.jetbrains.annotations.NotNull EventType type, @org.jetbrains.annotations.NotNull Map livenessInfo, @org.jetbrains.annotations.NotNull String attemptGroupUuid, int attemptNumber) {
        super();
        this.mode = mode;
        this.captureError = captureError;
        this.imageCount = imageCount;
        this.status = status;
        this.duration = duration;
        this.segmentationQuality = segmentationQuality;
        this.type = type;
        this.livenessInfo = livenessInfo;
        this.attemptGroupUuid = attemptGroupUuid;
        this.attemptNumber = attemptNumber;
    }

    @java.lang.Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) {
            return true;
        }
        // As the class is final, only FingerCaptureFailure instances pass this check; a
        // FingerCapture with identical shared fields is still unequal.
        if (!(other instanceof FingerCaptureFailure)) {
            return false;
        }
        FingerCaptureFailure castOther = (FingerCaptureFailure) other;
        return Preconditions.areEqual(this.mode, castOther.mode) && Preconditions.areEqual(this.captureError, castOther.captureError) && this.imageCount == castOther.imageCount && Preconditions.areEqual(this.status, castOther.status) && this.duration == castOther.duration && Preconditions.areEqual(this.segmentationQuality, castOther.segmentationQuality) && Preconditions.areEqual(this.type, castOther.type) && Preconditions.areEqual(this.livenessInfo, castOther.livenessInfo) && Preconditions.areEqual(this.attemptGroupUuid, castOther.attemptGroupUuid) && this.attemptNumber == castOther.attemptNumber;
    }

    @java.lang.Override
    public int hashCode() {
        int result = mode != null ? mode.hashCode() : 0;
        // The hint is mixed in second, right after mode, matching its position in equals and in
        // the constructor.
        result = result * 31 + (captureError != null ? captureError.hashCode() : 0);
        result = result * 31 + imageCount;
        result = result * 31 + (status != null ? status.hashCode() : 0);
        // Folds the long duration: for 4294967298 the halves are 1 and 2, and 1 ^ 4294967298 =
        // 4294967299, which casts to 3.
        result = result * 31 + (int) (duration ^ (duration >>> 32));
        result = result * 31 + (segmentationQuality != null ? segmentationQuality.hashCode() : 0);
        result = result * 31 + (type != null ? type.hashCode() : 0);
        result = result * 31 + (livenessInfo != null ? livenessInfo.hashCode() : 0);
        result = result * 31 + (attemptGroupUuid != null ? attemptGroupUuid.hashCode() : 0);
        result = result * 31 + attemptNumber;
        return result;
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return "FingerCaptureFailure(mode=" + this.mode + ", captureError=" + this.captureError + ", imageCount=" + this.imageCount + ", status=" + this.status + ", duration=" + this.duration + ", segmentationQuality=" + this.segmentationQuality + ", type=" + this.type + ", livenessInfo=" + this.livenessInfo + ", attemptGroupUuid=" + this.attemptGroupUuid + ", attemptNumber=" + this.attemptNumber + ")";
    }
}
