package sceneconfig;

import com.dramevik.biometricsdkuiextensions.settings.SceneSettings;

/** Fills a SceneConfig: by default it redraws every frame and shows two targets, the challenge's points. */
public final class SceneConfigBuilder {
    public boolean enabled = true;
    public int count = 2;
    public SceneSettings style;
}
