/*
 * Builds lookup tables that turn enum ordinals into small case numbers for switches over
 * DocumentCaptureMode, TrackMode and LivenessLevel. Each array is sized to its enum's constant
 * count. The static initializer fills the listed constants with 1, 2, 3 and onward, and every
 * unlisted constant keeps the default 0. A switch reads table[constant.ordinal()] and branches on
 * that number, so these numbers must match the case labels of the code that reads them.
 */
package unnamed;

import app.capture.TrackMode;
import document.DocumentCaptureMode;
import app.quality.LivenessLevel;

/**
 * Ordinal lookup tables used by switches over capture related enums.
 */
public abstract class CaptureSwitchMaps {
    /**
     * Eleven document modes get 1 to 11; for example, QR_CODE yields case 3.
     */
    public static final int[] $SwitchMap$document$DocumentCaptureMode = new int[DocumentCaptureMode.values().length];
    /**
     * The three CR2D modes get 1 to 3, the three liveness modes 4 to 6, and TRACK_FACE_DEFAULT
     * gets 7.
     */
    public static final int[] $SwitchMap$capture$TrackMode;
    /**
     * HIGH is 1, MEDIUM 2 and NO_LIVENESS 3.
     */
    public static final int[] $SwitchMap$quality$LivenessLevel;

    static {
        // These writes are not wrapped in try/catch, so a listed constant missing from its enum at
        // run time makes class initialization fail.
        $SwitchMap$document$DocumentCaptureMode[DocumentCaptureMode.READ_MRZ_DOCUMENT_IMAGE_MEDIUM.ordinal()] = 1;
        $SwitchMap$document$DocumentCaptureMode[DocumentCaptureMode.READ_MRZ_DOCUMENT_IMAGE_STILL_MEDIUM.ordinal()] = 2;
        $SwitchMap$document$DocumentCaptureMode[DocumentCaptureMode.QR_CODE.ordinal()] = 3;
        $SwitchMap$document$DocumentCaptureMode[DocumentCaptureMode.QR_CODE_PDF_417.ordinal()] = 4;
        $SwitchMap$document$DocumentCaptureMode[DocumentCaptureMode.QR_CODE_PDF_417_STILL.ordinal()] = 5;
        $SwitchMap$document$DocumentCaptureMode[DocumentCaptureMode.CAPTURE_DOCUMENT_IMAGE_BARCODE_VERY_LOW_ID1.ordinal()] = 6;
        $SwitchMap$document$DocumentCaptureMode[DocumentCaptureMode.CAPTURE_DOCUMENT_IMAGE_VERY_LOW_ID.ordinal()] = 7;
        $SwitchMap$document$DocumentCaptureMode[DocumentCaptureMode.CAPTURE_DOCUMENT_IMAGE_VERY_LOW_ID1.ordinal()] = 8;
        $SwitchMap$document$DocumentCaptureMode[DocumentCaptureMode.CAPTURE_DOCUMENT_IMAGE_VERY_LOW_A4.ordinal()] = 9;
        $SwitchMap$document$DocumentCaptureMode[DocumentCaptureMode.CAPTURE_DOCUMENT_IMAGE_MRZ_MEDIUM_VERYLOW_ID.ordinal()] = 10;
        $SwitchMap$document$DocumentCaptureMode[DocumentCaptureMode.CAPTURE_DOCUMENT_IMAGE_MRZ_MEDIUM_VERYLOW_A4.ordinal()] = 11;
        $SwitchMap$capture$TrackMode = new int[TrackMode.values().length];
        $SwitchMap$capture$TrackMode[TrackMode.TRACK_FACE_CR2D_LOW.ordinal()] = 1;
        $SwitchMap$capture$TrackMode[TrackMode.TRACK_FACE_CR2D_MEDIUM.ordinal()] = 2;
        $SwitchMap$capture$TrackMode[TrackMode.TRACK_FACE_CR2D_HIGH.ordinal()] = 3;
        $SwitchMap$capture$TrackMode[TrackMode.TRACK_FACE_LIVENESS_LOW.ordinal()] = 4;
        $SwitchMap$capture$TrackMode[TrackMode.TRACK_FACE_LIVENESS_MEDIUM.ordinal()] = 5;
        $SwitchMap$capture$TrackMode[TrackMode.TRACK_FACE_LIVENESS_HIGH.ordinal()] = 6;
        $SwitchMap$capture$TrackMode[TrackMode.TRACK_FACE_DEFAULT.ordinal()] = 7;
        $SwitchMap$quality$LivenessLevel = new int[LivenessLevel.values().length];
        $SwitchMap$quality$LivenessLevel[LivenessLevel.HIGH.ordinal()] = 1;
        $SwitchMap$quality$LivenessLevel[LivenessLevel.MEDIUM.ordinal()] = 2;
        $SwitchMap$quality$LivenessLevel[LivenessLevel.NO_LIVENESS.ordinal()] = 3;
    }
}
