package app.face;

import app.listener.CaptureError;
import app.listener.CaptureProgress;
import app.listener.CaptureResult;

/**
 * Adds progress, result and error callbacks to the capture control methods.
 */
public interface CaptureListener extends CaptureControl {

    void onProgress(CaptureProgress progress);

    void onResult(CaptureResult result);

    void onError(CaptureError error);

}
