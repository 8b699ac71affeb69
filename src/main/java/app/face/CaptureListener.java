/*
 * Adds three callback registrations, for progress, result and error, to the capture control
 * methods.
 */
package app.face;

import listeners.CaptureObserver;
import listeners.CaptureCallback;
import listeners.CaptureEventListener;

public interface CaptureListener extends CaptureControl {

    void onProgress(CaptureCallback progress);

    void onResult(CaptureEventListener result);

    void onError(CaptureObserver error);

}
