package presentation;

import capture.CaptureEngine;

import com.dramevik.biometricsdkuiextensions.ui.scene.view.SceneView;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import scene.FaceSceneController;

/** A capture screen's presenter: its scope, capture engine and scene. */
public abstract class BasePresenter {
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public final SceneView sceneView;
    public CaptureEngine captureEngine;
    public FaceSceneController sceneController;

    protected BasePresenter(SceneView sceneView) {
        this.sceneView = sceneView;
    }

    public FaceSceneController getSceneController() {
        return sceneController;
    }

    /** Shows the scene and the capture's guides and starts the preview and the capture. */
    public abstract void resume() throws Exception;
}
