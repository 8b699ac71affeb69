/*
 * Builder for FingerCaptureData that starts with mode FINGERPRINT_LEFT_HAND, empty
 * insertion-ordered maps and a non-null attemptGroupUuid. Callers fill locationToQuality directly
 * but add liveness entries only through putLiveness, which rejects null keys and values. build()
 * hands over these same map instances, so every built object shares them with the builder.
 */
package unnamed;

import app.capture.TrackMode;
import java.util.LinkedHashMap;
import java.util.Map;
import util.Preconditions;

public final class FingerCaptureDataBuilder {

    public final Map locationToQuality;

    private final Map livenessInfoMapping;

    public TrackMode mode;

    public long captureDuration;

    public String attemptGroupUuid;

    public int attemptNumber;

    public final FingerCaptureData build() {
        return new FingerCaptureData(this.mode, this.locationToQuality, this.livenessInfoMapping, this.captureDuration, this.attemptGroupUuid, this.attemptNumber);
    }

    /**
     * Returns this so calls can be chained. A repeated type replaces the earlier entry.
     */
    public final FingerCaptureDataBuilder putLiveness(String type, Object liveness) {
        Preconditions.checkNotNull(type, "type");
        Preconditions.checkNotNull(liveness, "liveness");
        this.livenessInfoMapping.put(type, liveness);
        return this;
    }

    public FingerCaptureDataBuilder() {
        this.mode = TrackMode.FINGERPRINT_LEFT_HAND;
        this.locationToQuality = (Map) (new LinkedHashMap());
        this.livenessInfoMapping = (Map) (new LinkedHashMap());
        this.attemptGroupUuid = "";
    }
}
