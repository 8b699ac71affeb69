/*
 * Mutable builder for FaceCaptureData whose public fields callers set directly before calling
 * build(). The constructor gives captureMode and attemptGroupUuid non-null defaults, so build()
 * passes FaceCaptureData's null checks unless a caller clears them. mfacs starts null, and build()
 * fills that gap itself.
 */
package unnamed;

import app.capture.TrackMode;
import app.quality.LivenessLevel;

public final class FaceCaptureDataBuilder {

    public LivenessLevel liveness;

    public boolean illumination;

    public MfacsData mfacs;

    public TrackMode captureMode;

    public long captureDuration;

    public int imageCount;

    public int phoneMovements;

    public float ambientLighting;

    public int noFaceMovements;

    public String attemptGroupUuid;

    public int attemptNumber;

    public final FaceCaptureData build() {
        MfacsData mfData;
        // With no mfacs set, build() substitutes an MfacsData parsed from a new zero-filled
        // 108-byte array. This keeps the constructor's non-null check on mfacs from throwing.
        // Apart from that argument, both branches pass the same field values.
        if (this.mfacs == null) {
            LivenessLevel livenessValue = this.liveness;
            boolean illuminationValue = this.illumination;
            AnalyticsBuffer.Parser decoder = AnalyticsBuffer.PARSER;
            byte[] emptyData = new byte[108];
            mfData = AnalyticsBuffer.Parser.parse(emptyData);
            TrackMode modeValue = this.captureMode;
            long duration = this.captureDuration;
            int images = this.imageCount;
            int movements = this.phoneMovements;
            float lighting = this.ambientLighting;
            int noFaceCount = this.noFaceMovements;
            String groupUuid = this.attemptGroupUuid;
            int attempt = this.attemptNumber;
            return new FaceCaptureData(livenessValue, illuminationValue, mfData, modeValue, duration, images, movements, lighting, noFaceCount, groupUuid, attempt);
        } else {
            LivenessLevel livenessValue = this.liveness;
            boolean illuminationValue = this.illumination;
            MfacsData mfacsValue = this.mfacs;
            TrackMode modeValue = this.captureMode;
            long duration = this.captureDuration;
            int images = this.imageCount;
            int movements = this.phoneMovements;
            float lighting = this.ambientLighting;
            int noFaceCount = this.noFaceMovements;
            String groupUuid = this.attemptGroupUuid;
            int attempt = this.attemptNumber;
            return new FaceCaptureData(livenessValue, illuminationValue, mfacsValue, modeValue, duration, images, movements, lighting, noFaceCount, groupUuid, attempt);
        }
    }

    /**
     * liveness is left null, which FaceCaptureData accepts. The numeric fields start at Java's
     * zero defaults.
     */
    public FaceCaptureDataBuilder() {
        this.captureMode = TrackMode.TRACK_FACE_DEFAULT;
        this.attemptGroupUuid = "";
    }
}
