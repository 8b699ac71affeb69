/*
 * Lookup table from TrackMode ordinal to case numbers 1 through 7 for the seven face modes set
 * below. Every other mode keeps the array's default of 0. The array is sized from
 * TrackMode.values(), so any ordinal is a valid index.
 */
package unnamed;

import app.capture.TrackMode;

public abstract class ModeOrdinalMap {

    // Switch case index for each TrackMode ordinal
    public static final int[] $SwitchMap$app$capture$TrackMode = new int[TrackMode.values().length];

    static {
        $SwitchMap$app$capture$TrackMode[TrackMode.TRACK_FACE_CR2D_HIGH.ordinal()] = 1;
        $SwitchMap$app$capture$TrackMode[TrackMode.TRACK_FACE_CR2D_LOW.ordinal()] = 2;
        $SwitchMap$app$capture$TrackMode[TrackMode.TRACK_FACE_CR2D_MEDIUM.ordinal()] = 3;
        $SwitchMap$app$capture$TrackMode[TrackMode.TRACK_FACE_LIVENESS_HIGH.ordinal()] = 4;
        $SwitchMap$app$capture$TrackMode[TrackMode.TRACK_FACE_LIVENESS_MEDIUM.ordinal()] = 5;
        $SwitchMap$app$capture$TrackMode[TrackMode.TRACK_FACE_LIVENESS_LOW.ordinal()] = 6;
        $SwitchMap$app$capture$TrackMode[TrackMode.TRACK_FACE_DEFAULT.ordinal()] = 7;
    }
}
