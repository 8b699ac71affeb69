/*
 * Forwards each batch of detected faces to the presenter's onFaces; pose estimates arrive here and
 * are dropped.
 */
package presentation;

import java.util.List;

import listeners.CaptureObserver;

/** Hands the faces that the capture tracks to the presenter. */
public final class CaptureFeedbackListener implements CaptureObserver {
    public final AuthenticationPresenter presenter;

    public CaptureFeedbackListener(AuthenticationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFacesDetected(List faces) {
        presenter.onFaces(faces);
    }

    @Override
    public void onPoseEstimated(List poses) {
    }
}
