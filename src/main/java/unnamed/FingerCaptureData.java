/*
 * Immutable value for one finger capture attempt. It holds the track mode, a location-to-quality
 * map, a liveness-info map, the duration, the attempt group id and the attempt number. The
 * constructor rejects null for all four reference fields and stores the maps by reference.
 * Equality and hashing therefore follow the maps' current contents, which Map defines by entry
 * equality. equals, hashCode and toString each use all six fields.
 */
package unnamed;

import app.capture.TrackMode;
import java.util.Map;
import util.Preconditions;

public final class FingerCaptureData {

    final TrackMode mode;

    final Map locationToQuality;

    final Map livenessInfoMapping;

    final long captureDuration;

    final String attemptGroupUuid;

    final int attemptNumber;

    public FingerCaptureData(final TrackMode mode,
                             final Map locationToQuality,
                             final Map livenessInfoMapping,
                             final long captureDuration,
                             final String attemptGroupUuid,
                             final int attemptNumber) {
        Preconditions.checkNotNull(mode, "mode");
        Preconditions.checkNotNull(locationToQuality, "locationToQuality");
        Preconditions.checkNotNull(livenessInfoMapping, "livenessInfoMapping");
        Preconditions.checkNotNull(attemptGroupUuid, "attemptGroupUuid");

        this.mode = mode;
        // Both maps are kept as passed, not copied. Later changes to them through the builder or
        // elsewhere show up here and change the hash.
        this.locationToQuality = locationToQuality;
        this.livenessInfoMapping = livenessInfoMapping;
        this.captureDuration = captureDuration;
        this.attemptGroupUuid = attemptGroupUuid;
        this.attemptNumber = attemptNumber;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FingerCaptureData) {
                FingerCaptureData other = (FingerCaptureData) o;
                if (Preconditions.areEqual(this.mode, other.mode) && Preconditions.areEqual(this.locationToQuality, other.locationToQuality) && Preconditions.areEqual(this.livenessInfoMapping, other.livenessInfoMapping) && (this.captureDuration == other.captureDuration) && Preconditions.areEqual(this.attemptGroupUuid, other.attemptGroupUuid) && (this.attemptNumber == other.attemptNumber)) {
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
        TrackMode modeValue = this.mode;
        int result = (modeValue != null ? modeValue.hashCode() : 0) * 31;
        Map mapValue = this.locationToQuality;
        result = (result + (mapValue != null ? mapValue.hashCode() : 0)) * 31;
        mapValue = this.livenessInfoMapping;
        // Same 31-multiplier scheme as for the other fields. The long duration is folded to an int
        // by XORing its upper and lower 32 bits, then the group id hash and the attempt number are
        // added.
        return (((((result + (mapValue != null ? mapValue.hashCode() : 0)) * 31) + ((int) (this.captureDuration ^ this.captureDuration >>> 32))) * 31) + (this.attemptGroupUuid != null ? this.attemptGroupUuid.hashCode() : 0)) * 31 + this.attemptNumber;
    }

    @Override
    public final String toString() {
        return ("FingerCaptureData(mode=" + this.mode + ", locationToQuality=" + this.locationToQuality + ", livenessInfoMapping=" + this.livenessInfoMapping + ", captureDuration=" + this.captureDuration + ", attemptGroupUuid=" + this.attemptGroupUuid + ", attemptNumber=" + this.attemptNumber + ")");
    }
}
