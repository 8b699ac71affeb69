package scene;

import android.view.View;

import ui.switchmap.CaptureController;

import com.dramevik.biometricsdkuiextensions.settings.p_2;
import com.dramevik.biometricsdkuiextensions.ui.scene.drawing.DrawingArea;

import h9.l;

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
    l getSceneSize();

    /**
     * Returns list of scene elements
     *
     * @return list of scene elements
     */
    List getElements();

    /**
     * Apply setting
     */
    void applySetting(p_2 setting, int id);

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
