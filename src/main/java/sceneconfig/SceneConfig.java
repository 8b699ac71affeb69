package sceneconfig;

import com.dramevik.biometricsdkuiextensions.settings.SceneSettings;

/** The capture scene: whether it redraws every frame, its number of targets and its look. */
public final class SceneConfig {
    public final boolean frameCallbackEnabled;
    public final int count;
    public final SceneSettings style;

    public SceneConfig(boolean frameCallbackEnabled, int count, SceneSettings style) {
        this.frameCallbackEnabled = frameCallbackEnabled;
        this.count = count;
        this.style = style;
    }
}
