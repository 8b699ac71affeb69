/*
 * A builder block for the scene configuration: it sets only the style, using the scene settings
 * built with nothing changed, so the builder's enabled and count defaults stay.
 */
package presentation;

import com.dramevik.biometricsdkuiextensions.settings.SceneSettingsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sceneconfig.SceneConfigBuilder;

/** Fills the authentication scene's configuration: the scene settings' defaults. */
public final class SceneConfigBlock implements Function1<SceneConfigBuilder, Unit> {
    public final AuthenticationPresenter presenter;

    /**
     * The flags argument is not kept.
     */
    public SceneConfigBlock(AuthenticationPresenter presenter, int flags) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(SceneConfigBuilder builder) {
        builder.style = new SceneSettingsBuilder().build();
        return Unit.INSTANCE;
    }
}
