/*
 * Immutable value describing one face capture attempt. It holds the liveness level, the
 * illumination flag, the mfacs data, the track mode, the duration, image and movement counts,
 * ambient lighting, the attempt group id and the attempt number. The constructor rejects null for
 * mfacs, captureMode and attemptGroupUuid, but liveness may be null. equals, hashCode and toString
 * all cover the same eleven fields, so two instances built from equal inputs compare equal and
 * hash alike. Instances are normally made through FaceCaptureDataBuilder.
 */
package unnamed;

import app.capture.TrackMode;
import app.quality.LivenessLevel;
import util.Preconditions;

public final class FaceCaptureData {

    /**
     * Not null-checked by the constructor, so equals, hashCode and toString each tolerate a null
     * here.
     */
    final LivenessLevel liveness;

    final boolean illumination;

    final MfacsData mfacs;

    final TrackMode captureMode;

    final long captureDuration;

    final int imageCount;

    final int phoneMovements;

    final float ambientLighting;

    final int noFaceMovements;

    final String attemptGroupUuid;

    final int attemptNumber;

    public FaceCaptureData(final LivenessLevel liveness,
                           final boolean illumination,
                           final MfacsData mfacs,
                           final TrackMode captureMode,
                           final long captureDuration,
                           final int imageCount,
                           final int phoneMovements,
                           final float ambientLighting,
                           final int noFaceMovements,
                           final String attemptGroupUuid,
                           final int attemptNumber) {
        Preconditions.checkNotNull(mfacs, "mfacs");
        Preconditions.checkNotNull(captureMode, "captureMode");
        Preconditions.checkNotNull(attemptGroupUuid, "attemptGroupUuid");

        this.liveness = liveness;
        this.illumination = illumination;
        this.mfacs = mfacs;
        this.captureMode = captureMode;
        this.captureDuration = captureDuration;
        this.imageCount = imageCount;
        this.phoneMovements = phoneMovements;
        this.ambientLighting = ambientLighting;
        this.noFaceMovements = noFaceMovements;
        this.attemptGroupUuid = attemptGroupUuid;
        this.attemptNumber = attemptNumber;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FaceCaptureData) {
                FaceCaptureData other = (FaceCaptureData) o;
                // Float.compare is used for ambientLighting so that NaN equals NaN and 0.0f
                // differs from -0.0f. This matches the bit-based hash below.
                if (Preconditions.areEqual(this.liveness, other.liveness) && (this.illumination == other.illumination) && Preconditions.areEqual(this.mfacs, other.mfacs) && Preconditions.areEqual(this.captureMode, other.captureMode) && (this.captureDuration == other.captureDuration) && (this.imageCount == other.imageCount) && (this.phoneMovements == other.phoneMovements) && Float.compare(this.ambientLighting, other.ambientLighting) == 0 && (this.noFaceMovements == other.noFaceMovements) && Preconditions.areEqual(this.attemptGroupUuid, other.attemptGroupUuid) && (this.attemptNumber == other.attemptNumber)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        LivenessLevel livenessValue = this.liveness;
        // Each field is added and the running total is multiplied by 31. A null reference
        // contributes 0.
        int result = (livenessValue != null ? livenessValue.hashCode() : 0) * 31;
        int illuminationBit = this.illumination ? 1 : 0;
        result = (result + illuminationBit) * 31;
        MfacsData mfacsValue = this.mfacs;
        result = (result + (mfacsValue != null ? mfacsValue.hashCode() : 0)) * 31;
        TrackMode modeValue = this.captureMode;
        result = (result + (modeValue != null ? modeValue.hashCode() : 0)) * 31;
        long duration = this.captureDuration;
        // Folds the long into an int by XORing its high and low halves. For 0x100000002, d>>>32 is
        // 1, and the low 32 bits of the XOR are 2 ^ 1 = 3.
        result = (result + (int) (duration ^ duration >>> 32)) * 31;
        result = (result + this.imageCount) * 31;
        result = (result + this.phoneMovements) * 31;
        // floatToIntBits gives the same bits to every NaN, consistent with equals using
        // Float.compare.
        result = (result + Float.floatToIntBits(this.ambientLighting)) * 31;
        result = (result + this.noFaceMovements) * 31;
        String uuid = this.attemptGroupUuid;
        return ((result + (uuid != null ? uuid.hashCode() : 0)) * 31) + this.attemptNumber;
    }

    @Override
    public final String toString() {
        return ("FaceCaptureData(liveness=" + this.liveness + ", illumination=" + this.illumination + ", mfacs=" + this.mfacs + ", captureMode=" + this.captureMode + ", captureDuration=" + this.captureDuration + ", imageCount=" + this.imageCount + ", phoneMovements=" + this.phoneMovements + ", ambientLighting=" + this.ambientLighting + ", noFaceMovements=" + this.noFaceMovements + ", attemptGroupUuid=" + this.attemptGroupUuid + ", attemptNumber=" + this.attemptNumber + ")");
    }
}
