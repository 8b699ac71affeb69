package scene;

import android.view.View;

import ui.switchmap.CaptureController;

import com.dramevik.biometricsdkuiextensions.settings.SceneSettings;
import com.dramevik.biometricsdkuiextensions.ui.scene.drawing.DrawingArea;

import kotlin.Pair;

import java.util.List;

public interface SceneController {

    /**
     * Get capture session
     *
     * @return the capture session instance.
     */
    CaptureController getSceneSession();

    /**
     * Returns scene size
     *
     * @return scene size
     */
    Pair getSceneSize();

    /**
     * Returns list of scene elements
     *
     * @return list of scene elements
     */
    List getElements();

    /**
     * Apply setting
     */
    void applySetting(SceneSettings setting, int id);

    /**
     * Stops the scene
     */
    void stop();

    void release();

    /**
     * Get scene view
     */
    View getSceneView();

    DrawingArea getDrawingArea();
}
