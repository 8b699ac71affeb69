/*
 * Holds six values set once in the constructor: a mode string, an error string, an OperationResult
 * status, a long duration, an attempt group id and an attempt number. equals, hashCode and
 * toString each walk these fields in declaration order, so two instances built from equal
 * arguments compare equal and hash alike.
 */
package biometric.capture;

import util.Preconditions;

import unnamed.OperationResult;

public final class CaptureFailure {
    private final String mode;
    private final String captureError;
    private final OperationResult status;
    private final long duration;
    private final String attemptGroupUuid;
    private final int attemptNumber;

    /**
     * Stores every argument as given, without checks or copies.
     */
    public CaptureFailure(@org.jetbrains.annotations.NotNull String mode, @org.jetbrains.annotations.NotNull String captureError, @org.jetbrains.annotations.NotNull OperationResult status, long duration, @org.jetbrains.annotations.NotNull String attemptGroupUuid, int attemptNumber) {
        super();
        this.mode = mode;
        this.captureError = captureError;
        this.status = status;
        this.duration = duration;
        this.attemptGroupUuid = attemptGroupUuid;
        this.attemptNumber = attemptNumber;
    }

    @java.lang.Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) {
            return true;
        }
        // Because the class is final, the instanceof test admits only CaptureFailure itself, which
        // keeps equals symmetric.
        if (!(other instanceof CaptureFailure)) {
            return false;
        }
        CaptureFailure castOther = (CaptureFailure) other;
        return Preconditions.areEqual(this.mode, castOther.mode) && Preconditions.areEqual(this.captureError, castOther.captureError) && Preconditions.areEqual(this.status, castOther.status) && this.duration == castOther.duration && Preconditions.areEqual(this.attemptGroupUuid, castOther.attemptGroupUuid) && this.attemptNumber == castOther.attemptNumber;
    }

    @java.lang.Override
    public int hashCode() {
        int result = mode != null ? mode.hashCode() : 0;
        result = result * 31 + (captureError != null ? captureError.hashCode() : 0);
        result = result * 31 + (status != null ? status.hashCode() : 0);
        // Folds the 64-bit duration into 32 bits by XOR-ing its high half into its low half; for
        // example 4294967297 gives 1 ^ 4294967297 = 4294967296, which casts to 0.
        result = result * 31 + (int) (duration ^ (duration >>> 32));
        result = result * 31 + (attemptGroupUuid != null ? attemptGroupUuid.hashCode() : 0);
        result = result * 31 + attemptNumber;
        return result;
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public java.lang.String toString() {
        return "CaptureFailure(mode=" + this.mode + ", captureError=" + this.captureError + ", status=" + this.status + ", duration=" + this.duration + ", attemptGroupUuid=" + this.attemptGroupUuid + ", attemptNumber=" + this.attemptNumber + ")";
    }
}
