/*
 * TrackingConfig defaults to TRACK_FACE_LIVENESS_MEDIUM; FaceTrackingConfig chooses among
 * TRACK_FACE_CR2D_HIGH, TRACK_FACE_LIVENESS_HIGH and TRACK_FACE_DEFAULT.
 */
package app.capture;

/**
 * Tracking modes for face and fingerprint capture.
 */
public enum TrackMode {
    TRACK_FACE_CR2D_LOW,
    TRACK_FACE_CR2D_MEDIUM,
    TRACK_FACE_CR2D_HIGH,
    TRACK_FACE_LIVENESS_LOW,
    TRACK_FACE_LIVENESS_MEDIUM,
    TRACK_FACE_LIVENESS_HIGH,
    TRACK_FACE_DEFAULT,
    FINGERPRINT_RIGHT_HAND,
    FINGERPRINT_LEFT_HAND,
    FINGERPRINT_RIGHT_HAND_AUTHENTICATION,
    FINGERPRINT_LEFT_HAND_AUTHENTICATION
}
