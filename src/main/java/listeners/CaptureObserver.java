package listeners;

import java.util.List;

/** Receives the tracking boxes: faces, or the hand's pose. */
public interface CaptureObserver {
    void onFacesDetected(List faces);

    void onPoseEstimated(List poses);
}
