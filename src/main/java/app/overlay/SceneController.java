package app.overlay;

import android.view.View;

import com.dramevik.biometricsdkuiextensions.scene.SceneState;
import com.dramevik.biometricsdkuiextensions.settings.JoinThePointsSettings;
import com.dramevik.biometricsdkuiextensions.ui.scene.view.SceneView;

import java.util.List;

import listeners.CaptureCallback;

import scene.FaceSceneController;

import sceneconfig.SceneConfig;

/**
 * The older capture screen's scene: a FaceSceneController on the SceneView, set up from the
 * join-the-points settings (lineWidth targets after the start one); the pointer shows while a face
 * is in view.
 */
public final class SceneController {
    public final FaceSceneController scene;
    public final CaptureCallback sceneListener;

    public SceneController(SceneView sceneView, JoinThePointsSettings settings) {
        scene = new FaceSceneController(sceneView, new SceneConfig(settings.isEnabled(), settings.getLineWidth(), settings.getSceneSettings()));
        sceneListener = scene.sceneListener;
    }

    public void start() {
        scene.state = SceneState.RUNNING;
        scene.updateScene();
    }

    /** Clears the targets and keeps the preview. */
    public void stop() {
        scene.state = SceneState.PAUSED;
        scene.frameTicker.choreographer.removeFrameCallback(scene.frameTicker);
        scene.sceneView.release();
    }

    /** Ends the preview and clears the targets. */
    public void destroy() {
        scene.state = SceneState.UNREADY;
        scene.frameTicker.choreographer.removeFrameCallback(scene.frameTicker);
        scene.sceneView.stop();
    }

    public void updateTracking(List faces) {
        scene.updateTrackingPoints(faces);
        scene.sceneView.getSceneSession().setVisibility(faces.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }
}
