/*
 * Packages one finger capture record as nine final values: a TrackMode, image count, status,
 * duration, a segmentation-quality map, an EventType, a liveness-info map, and the attempt group
 * id and number. equals, hashCode and toString cover all nine in declaration order, so instances
 * behave as values. The two maps take part through their own equals and hashCode.
 */
package biometric.capture;

import java.util.Map;

import util.Preconditions;

import unnamed.EventType;
import unnamed.OperationResult;
import app.capture.TrackMode;

public final class FingerCapture {
    private final TrackMode mode;
    private final int imageCount;
    private final OperationResult status;
    private final long duration;
    /**
     * Raw Map type, so its keys and values are unchecked at compile time.
     */
    private final Map segmentationQuality;
    private final EventType type;
    private final Map livenessInfo;
    private final String attemptGroupUuid;
    private final int attemptNumber;

    /**
     * Stores the two maps by reference without copying, so later changes made through the caller's
     * map alter this object's equals and hashCode results.
     */
    public FingerCapture(@org.jetbrains.annotations.NotNull TrackMode mode, int imageCount, @org.jetbrains.annotations.NotNull OperationResult status, long duration, @org.jetbrains.annotations.NotNull Map segmentationQuality, @org.jetbrains.annotations.NotNull EventType type, @org.jetbrains.annotations.NotNull Map livenessInfo, @org.jetbrains.annotations.NotNull String attemptGroupUuid, int attemptNumber) {
        super();
        this.mode = mode;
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
        if (!(other instanceof FingerCapture)) {
            return false;
        }
        FingerCapture castOther = (FingerCapture) other;
        // Both maps go through Preconditions.areEqual, while the int and long fields use ==.
        return Preconditions.areEqual(this.mode, castOther.mode) && this.imageCount == castOther.imageCount && Preconditions.areEqual(this.status, castOther.status) && this.duration == castOther.duration && Preconditions.areEqual(this.segmentationQuality, castOther.segmentationQuality) && Preconditions.areEqual(this.type, castOther.type) && Preconditions.areEqual(this.livenessInfo, castOther.livenessInfo) && Preconditions.areEqual(this.attemptGroupUuid, castOther.attemptGroupUuid) && this.attemptNumber == castOther.attemptNumber;
    }

    @java.lang.Override
    public int hashCode() {
        int result = mode != null ? mode.hashCode() : 0;
        result = result * 31 + imageCount;
        result = result * 31 + (status != null ? status.hashCode() : 0);
        // Duration 4294967297 folds to 0 here, because its high and low 32-bit halves are both 1.
        result = result * 31 + (int) (duration ^ (duration >>> 32));
        // The map's hash is recomputed on every call. A record whose map changes after it is put
        // in a HashSet can therefore no longer be found under its old bucket.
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
        return "FingerCapture(mode=" + this.mode + ", imageCount=" + this.imageCount + ", status=" + this.status + ", duration=" + this.duration + ", segmentationQuality=" + this.segmentationQuality + ", type=" + this.type + ", livenessInfo=" + this.livenessInfo + ", attemptGroupUuid=" + this.attemptGroupUuid + ", attemptNumber=" + this.attemptNumber + ")";
    }
}
