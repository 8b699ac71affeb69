/*
 * Holds ten final values for a face capture record that carries an image count instead of error
 * details: mode, status, duration, image count, phone-move and no-face-movement counts, an
 * illumination flag, ambient lighting, and the attempt group id and number. Value equality,
 * hashing and text output all span the same ten fields, so two records built from the same
 * arguments are interchangeable as map keys.
 */
package biometric.capture;

import util.Preconditions;

import unnamed.OperationResult;

public final class FaceCaptureSuccess {
    private final String mode;
    private final OperationResult status;
    private final long duration;
    private final int imageCount;
    private final int phoneMoveCount;
    private final int noFaceMovements;
    private final boolean illumination;
    private final float ambientLighting;
    private final String attemptGroupUuid;
    private final int attemptNumber;

    /**
     * Copies each parameter into its field as is, without range checks; negative counts or
     * durations are kept unchanged.
     */
    public FaceCaptureSuccess(@org.jetbrains.annotations.NotNull String mode, @org.jetbrains.annotations.NotNull OperationResult status, long duration, int imageCount, int phoneMoveCount, int noFaceMovements, boolean illumination, float ambientLighting, @org.jetbrains.annotations.NotNull String attemptGroupUuid, int attemptNumber) {
        super();
        this.mode = mode;
        this.status = status;
        this.duration = duration;
        this.imageCount = imageCount;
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
        if (!(other instanceof FaceCaptureSuccess)) {
            return false;
        }
        FaceCaptureSuccess castOther = (FaceCaptureSuccess) other;
        // Float.compare is used for ambientLighting so that equality agrees with floatToIntBits in
        // hashCode; plain == would make NaN unequal to itself.
        return Preconditions.areEqual(this.mode, castOther.mode) && Preconditions.areEqual(this.status, castOther.status) && this.duration == castOther.duration && this.imageCount == castOther.imageCount && this.phoneMoveCount == castOther.phoneMoveCount && this.noFaceMovements == castOther.noFaceMovements && this.illumination == castOther.illumination && Float.compare(this.ambientLighting, castOther.ambientLighting) == 0 && Preconditions.areEqual(this.attemptGroupUuid, castOther.attemptGroupUuid) && this.attemptNumber == castOther.attemptNumber;
    }

    @java.lang.Override
    public int hashCode() {
        // Each step multiplies the running result by 31 and adds the next field's hash, so field
        // order matters; on int overflow the result simply wraps.
        int result = mode != null ? mode.hashCode() : 0;
        result = result * 31 + (status != null ? status.hashCode() : 0);
        result = result * 31 + (int) (duration ^ (duration >>> 32));
        result = result * 31 + imageCount;
        result = result * 31 + phoneMoveCount;
        result = result * 31 + noFaceMovements;
        result = result * 31 + (illumination ? 1 : 0);
        result = result * 31 + Float.floatToIntBits(ambientLighting);
        result = result * 31 + (attemptGroupUuid != null ? attemptGroupUuid.hashCode() : 0);
        result = result * 31 + attemptNumber;
        return result;
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        // Concatenates every field, with the float rendered as Float.toString renders it, so a NaN
        // shows as the text NaN.
        return "FaceCaptureSuccess(mode=" + this.mode + ", status=" + this.status + ", duration=" + this.duration + ", imageCount=" + this.imageCount + ", phoneMoveCount=" + this.phoneMoveCount + ", noFaceMovements=" + this.noFaceMovements + ", illumination=" + this.illumination + ", ambientLighting=" + this.ambientLighting + ", attemptGroupUuid=" + this.attemptGroupUuid + ", attemptNumber=" + this.attemptNumber + ")";
    }
}
