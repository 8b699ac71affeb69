/*
 * Carries eleven final values for a face capture record that includes a CaptureHint: mode, an
 * Object capture-info value, the hint, status, duration, phone-move and no-face-movement counts,
 * an illumination flag, an ambient-lighting float, and the attempt group id and number. equals,
 * hashCode and toString all cover every field in declaration order, so the object acts as a value
 * in sets and maps.
 */
package biometric.capture;

import util.Preconditions;

import app.capture.CaptureHint;
import unnamed.OperationResult;

public final class FaceCaptureFailure {
    private final String mode;
    /**
     * Typed as Object, so equals and hashCode on this field depend entirely on the runtime class
     * passed in.
     */
    private final Object captureInfo;
    private final CaptureHint captureError;
    private final OperationResult status;
    private final long duration;
    private final int phoneMoveCount;
    private final int noFaceMovements;
    private final boolean illumination;
    private final float ambientLighting;
    private final String attemptGroupUuid;
    private final int attemptNumber;

    /**
     * Keeps each argument exactly as passed; nothing is validated or copied.
     */
    public FaceCaptureFailure(@org.jetbrains.annotations.NotNull String mode, @org.jetbrains.annotations.NotNull Object captureInfo, @org.jetbrains.annotations.NotNull CaptureHint captureError, @org.jetbrains.annotations.NotNull OperationResult status, long duration, int phoneMoveCount, int noFaceMovements, boolean illumination, float ambientLighting, @org.jetbrains.annotations.NotNull String attemptGroupUuid, int attemptNumber) {
        super();
        this.mode = mode;
        this.captureInfo = captureInfo;
        this.captureError = captureError;
        this.status = status;
        this.duration = duration;
        this.phoneMoveCount = phoneMoveCount;
        this.noFaceMovements = noFaceMovements;
        this.illumination = illumination;
        this.ambientLighting = ambientLighting;
        this.attemptGroupUuid = attemptGroupUuid;
        this.attemptNumber = attemptNumber;
    }

    @java.lang.Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so this instanceof check admits only FaceCaptureFailure, keeping
        // equals symmetric.
        if (!(other instanceof FaceCaptureFailure)) {
            return false;
        }
        FaceCaptureFailure castOther = (FaceCaptureFailure) other;
        // ambientLighting is compared with Float.compare rather than ==, so NaN equals NaN and
        // 0.0f differs from -0.0f, which matches the bit-based hash below.
        return Preconditions.areEqual(this.mode, castOther.mode) && Preconditions.areEqual(this.captureInfo, castOther.captureInfo) && Preconditions.areEqual(this.captureError, castOther.captureError) && Preconditions.areEqual(this.status, castOther.status) && this.duration == castOther.duration && this.phoneMoveCount == castOther.phoneMoveCount && this.noFaceMovements == castOther.noFaceMovements && this.illumination == castOther.illumination && Float.compare(this.ambientLighting, castOther.ambientLighting) == 0 && Preconditions.areEqual(this.attemptGroupUuid, castOther.attemptGroupUuid) && this.attemptNumber == castOther.attemptNumber;
    }

    @java.lang.Override
    public int hashCode() {
        int result = mode != null ? mode.hashCode() : 0;
        result = result * 31 + (captureInfo != null ? captureInfo.hashCode() : 0);
        result = result * 31 + (captureError != null ? captureError.hashCode() : 0);
        result = result * 31 + (status != null ? status.hashCode() : 0);
        // Duration is folded to 32 bits by XOR of its two halves before mixing.
        result = result * 31 + (int) (duration ^ (duration >>> 32));
        result = result * 31 + phoneMoveCount;
        result = result * 31 + noFaceMovements;
        result = result * 31 + (illumination ? 1 : 0);
        // floatToIntBits gives the hash the same view of the float that Float.compare gives
        // equals: every NaN maps to one bit pattern, while 0.0f (0) and -0.0f (0x80000000) hash
        // differently.
        result = result * 31 + Float.floatToIntBits(ambientLighting);
        result = result * 31 + (attemptGroupUuid != null ? attemptGroupUuid.hashCode() : 0);
        result = result * 31 + attemptNumber;
        return result;
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return "FaceCaptureFailure(mode=" + this.mode + ", captureInfo=" + this.captureInfo + ", captureError=" + this.captureError + ", status=" + this.status + ", duration=" + this.duration + ", phoneMoveCount=" + this.phoneMoveCount + ", noFaceMovements=" + this.noFaceMovements + ", illumination=" + this.illumination + ", ambientLighting=" + this.ambientLighting + ", attemptGroupUuid=" + this.attemptGroupUuid + ", attemptNumber=" + this.attemptNumber + ")";
    }
}
