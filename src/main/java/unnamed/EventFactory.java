/*
 * Builds CaptureEvent instances for capture outcomes and for compression by turning capture data
 * into payload objects. The public factories check their arguments and hand the work to the
 * EventPayloads helpers, which choose a success or failure payload from the OperationResult; face
 * failures also attach a mode-specific flag object read from the capture's MfacsData. Events built
 * here carry type CAPTURE, except compression events, which carry COMPRESSION. Two EventPayloads
 * instances are held statically, one public and one behind getInstance, while the helpers
 * themselves are static and need neither.
 */
package unnamed;

import biometric.capture.CaptureFailure;
import biometric.capture.Compression;
import biometric.capture.CompressionMethod;
import biometric.capture.FaceCaptureFailure;
import biometric.capture.FaceCaptureSuccess;
import biometric.capture.FingerCapture;
import biometric.capture.FingerCaptureFailure;
import app.capture.CaptureHint;
import app.capture.TrackMode;
import app.quality.Level;
import app.quality.LivenessLevel;
import kotlin.NoWhenBranchMatchedException;
import util.Preconditions;

public abstract class EventFactory {

    /**
     * Returns the object created in the static initializer, not the public payloads field; the two
     * are distinct instances.
     */
    public static final EventPayloads getInstance() {
        return instance;
    }

    /**
     * Success events always carry CaptureHint.NO_INFO as their hint.
     */
    public static final CaptureEvent createFingerSuccess(FingerCaptureData fingerCaptureData) {
        Preconditions.checkNotNull(fingerCaptureData, "fingerCaptureData");
        return new CaptureEvent(EventType.CAPTURE, EventPayloads.fingerResult(OperationResult.SUCCESS, CaptureHint.NO_INFO, fingerCaptureData));
    }

    /**
     * Takes the same payload path as the success case, but with the caller's hint and the FAILURE
     * result.
     */
    public static final CaptureEvent createFingerFailure(CaptureHint captureError, FingerCaptureData fingerCaptureData) {
        Preconditions.checkNotNull(captureError, "captureError");
        Preconditions.checkNotNull(fingerCaptureData, "fingerCaptureData");
        return new CaptureEvent(EventType.CAPTURE, EventPayloads.fingerResult(OperationResult.FAILURE, captureError, fingerCaptureData));
    }

    public static final CaptureEvent createCaptureTimeout(TrackMode captureMode, Level level, long duration, String attemptGroupUuid, int attemptNumber) {
        Preconditions.checkNotNull(captureMode, "captureMode");
        Preconditions.checkNotNull(attemptGroupUuid, "attemptGroupUuid");
        // A liveness level names the failure after the challenge derived from mode and level; any
        // other Level, null included since instanceof is false for null, falls back to the mode's
        // enum name. Both paths record the hint as the string CAPTURE_TIMEOUT with result FAILURE.
        return level instanceof LivenessLevel ? new CaptureEvent(EventType.CAPTURE, (Object)(new CaptureFailure(CaptureModeNames.INSTANCE.toChallengeName(captureMode, (LivenessLevel)level), CaptureHint.CAPTURE_TIMEOUT.name(), OperationResult.FAILURE, duration, attemptGroupUuid, attemptNumber))) : new CaptureEvent(EventType.CAPTURE, (Object)(new CaptureFailure(captureMode.name(), CaptureHint.CAPTURE_TIMEOUT.name(), OperationResult.FAILURE, duration, attemptGroupUuid, attemptNumber)));
    }

    public static final CaptureEvent createFaceFailure(CaptureHint captureError, FaceCaptureData faceCaptureData) {
        Preconditions.checkNotNull(captureError, "captureError");
        Preconditions.checkNotNull(faceCaptureData, "faceCaptureData");
        // The failure payload is built in faceResult, which also attaches details chosen by
        // capture mode.
        return new CaptureEvent(EventType.CAPTURE, EventPayloads.faceResult(OperationResult.FAILURE, captureError, faceCaptureData));
    }

    public static final CaptureEvent createFaceSuccess(FaceCaptureData faceCaptureData) {
        Preconditions.checkNotNull(faceCaptureData, "faceCaptureData");
        return new CaptureEvent(EventType.CAPTURE, EventPayloads.faceResult(OperationResult.SUCCESS, CaptureHint.NO_INFO, faceCaptureData));
    }

    /**
     * Public shared instance, created separately from the private one that getInstance returns.
     */
    public static final EventPayloads payloads = new EventPayloads();
    private static final EventPayloads instance;

    static {
        instance = new EventPayloads();
    }

    public static final class EventPayloads {

        /**
         * Wraps the image dimensions, original size and method in a Compression payload under the
         * COMPRESSION type; only the method is null-checked.
         */
        public static CaptureEvent compression(long imageWidth, long imageHeight, long originalSize, CompressionMethod compressionMethod) {
            Preconditions.checkNotNull(compressionMethod, "compressionMethod");
            return new CaptureEvent(EventType.COMPRESSION, (Object)(new Compression(imageWidth, imageHeight, originalSize, compressionMethod)));
        }

        /**
         * Both branches report the number of captured locations as the size of locationToQuality
         * and pass that same map along, so a map with 4 entries gives a count of 4; only the
         * failure payload includes the hint.
         */
        static Object fingerResult(OperationResult result, CaptureHint captureError, FingerCaptureData captureData) {
            Object payload;
            switch(result) {
            case SUCCESS:
                payload = new FingerCapture(captureData.mode, captureData.locationToQuality.size(), result, captureData.captureDuration, captureData.locationToQuality, EventType.CAPTURE, captureData.livenessInfoMapping, captureData.attemptGroupUuid, captureData.attemptNumber);
                break;
            case FAILURE:
                payload = new FingerCaptureFailure(captureData.mode, captureError, captureData.locationToQuality.size(), result, captureData.captureDuration, captureData.locationToQuality, EventType.CAPTURE, captureData.livenessInfoMapping, captureData.attemptGroupUuid, captureData.attemptNumber);
                break;
            default:
                // Reached only for an OperationResult constant other than SUCCESS and FAILURE.
                throw new NoWhenBranchMatchedException();
            }

            return payload;
        }

        /**
         * Both branches derive the challenge name from captureMode and liveness; success adds the
         * image count, while failure drops it and adds a details object chosen by mode.
         */
        static Object faceResult(OperationResult result, CaptureHint captureError, FaceCaptureData captureData) {
            Object captureInfo;
            Object payload;
            switch(result) {
            case SUCCESS:
                captureInfo = CaptureModeNames.INSTANCE.toChallengeName(captureData.captureMode, captureData.liveness);
                payload = new FaceCaptureSuccess((String)captureInfo, OperationResult.SUCCESS, captureData.captureDuration, captureData.imageCount, captureData.phoneMovements, captureData.noFaceMovements, captureData.illumination, captureData.ambientLighting, captureData.attemptGroupUuid, captureData.attemptNumber);
                break;
            case FAILURE:
                captureInfo = CaptureModeNames.INSTANCE.toChallengeName(captureData.captureMode, captureData.liveness);
                EventFactory.getInstance();
                Preconditions.checkNotNull(captureData, "captureData");
                // Details of the failed capture depend on the capture mode.
                Object details;
                MfacsData results;
                switch(captureData.captureMode) {
                // The three CR2D modes copy seven MfacsData flags, the liveness modes two and the
                // default mode three, including res105, which only that mode reads;
                // captureData.mfacs must be non-null for all of these modes.
                case TRACK_FACE_CR2D_HIGH:
                case TRACK_FACE_CR2D_LOW:
                case TRACK_FACE_CR2D_MEDIUM:
                    results = captureData.mfacs;
                    details = new Cr2dCaptureInfo(results.res100, results.res108, results.res109, results.res112, results.res113, results.res114, results.res150);
                    break;
                case TRACK_FACE_LIVENESS_HIGH:
                case TRACK_FACE_LIVENESS_MEDIUM:
                case TRACK_FACE_LIVENESS_LOW:
                    results = captureData.mfacs;
                    details = new SlamCaptureInfo(results.res100, results.res150);
                    break;
                case TRACK_FACE_DEFAULT:
                    results = captureData.mfacs;
                    details = new NoLivenessCaptureInfo(results.res100, results.res105, results.res150);
                    break;
                default:
                    // Any other mode gets a bare Object as details, so the failure payload still
                    // receives a non-null value.
                    details = new Object();
                    break;
                }
                // Unlike the success payload, this one carries the hint and the details object and
                // has no image count.
                payload = new FaceCaptureFailure((String) captureInfo, details, captureError, OperationResult.FAILURE, captureData.captureDuration, captureData.phoneMovements, captureData.noFaceMovements, captureData.illumination, captureData.ambientLighting, captureData.attemptGroupUuid, captureData.attemptNumber);
                break;
            default:
                throw new NoWhenBranchMatchedException();
            }

            return payload;
        }

        /**
         * Private, so only the enclosing EventFactory creates its two instances.
         */
        private EventPayloads() {
        }
    }
}
