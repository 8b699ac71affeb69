/*
 * Maps a face capture mode and an optional liveness level to a challenge name string. A non-null
 * liveness level alone picks the name; only when the level is null does the capture mode decide.
 */
package unnamed;

import app.capture.TrackMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.quality.LivenessLevel;

public final class CaptureModeNames {
    public static final CaptureModeNames INSTANCE = new CaptureModeNames();

    private CaptureModeNames() {
    }

    /**
     * Example: TRACK_FACE_LIVENESS_LOW with level HIGH returns CR2D_CHALLENGE_HIGH, while the same
     * mode with a null level returns CHALLENGE_LOW.
     */
    public static String toChallengeName(TrackMode captureMode, LivenessLevel livenessLevel) {
        Intrinsics.checkParameterIsNotNull(captureMode, "captureMode");
        String name;

        if (livenessLevel != null) {
            switch (livenessLevel) {
                case NO_LIVENESS:
                    name = "TRACK_DEFAULT";
                    break;
                case MEDIUM:
                    name = "LIVENESS_HIGH";
                    break;
                case HIGH:
                    name = "CR2D_CHALLENGE_HIGH";
                    break;
                // A LivenessLevel constant not listed above throws NoWhenBranchMatchedException
                // instead of falling back to a name.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return name;
        } else {
            switch (captureMode) {
                case TRACK_FACE_DEFAULT:
                    name = "TRACK_DEFAULT";
                    break;

                case TRACK_FACE_LIVENESS_LOW:
                    name = "CHALLENGE_LOW";
                    break;

                case TRACK_FACE_LIVENESS_MEDIUM:
                    name = "CHALLENGE_MEDIUM";
                    break;

                case TRACK_FACE_LIVENESS_HIGH:
                    name = "CHALLENGE_HIGH";
                    break;

                case TRACK_FACE_CR2D_LOW:
                    name = "CR2D_CHALLENGE_LOW";
                    break;

                case TRACK_FACE_CR2D_MEDIUM:
                    name = "CR2D_CHALLENGE_MEDIUM";
                    break;

                case TRACK_FACE_CR2D_HIGH:
                    name = "CR2D_CHALLENGE_HIGH";
                    break;

                // Any other TrackMode constant returns its own enum name, so a new mode gets a
                // name without a new case.
                default:
                    name = captureMode.name();
            }
            return name;

        }
    }
}
