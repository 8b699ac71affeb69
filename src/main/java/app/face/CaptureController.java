package app.face;

import android.view.Window;

import errors.CaptureError;

/** Starts the illumination sequence of a face capture over a window. */
public interface CaptureController {
    void startTracking(Window window) throws CaptureError;
}
