/*
 * Capture configuration carrying two rectangles: a region given by corner and size, and a crop
 * rectangle anchored at the origin.
 */
package app.image;

import android.graphics.Rect;

import app.capture.BiometricLocation;
import app.capture.BiometricModality;
import unnamed.CaptureConfig;

public class ImageCropResult extends CaptureConfig {
    private Rect region = null;
    private Rect cropRect = null;

    public ImageCropResult(BiometricLocation biometricLocation, BiometricModality biometricModality,
                           int left, int top, int width, int height,
                           int croppedWidth, int croppedHeight) {
        super(biometricLocation, biometricModality);
        // Rect takes right and bottom edges, so size is added to the corner: left 10, top 20,
        // width 100, height 50 gives Rect(10, 20, 110, 70).
        region = new Rect(left, top, width + left, height + top);
        // The crop rectangle always starts at 0,0, so its right and bottom equal the cropped width
        // and height.
        cropRect = new Rect(0, 0, croppedWidth, croppedHeight);
    }

    public Rect getCropRect() {
        return cropRect;
    }
}
