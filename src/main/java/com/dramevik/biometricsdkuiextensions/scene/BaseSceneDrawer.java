/*
 * Shared base for scene drawers. It keeps the scale, scene controller and scene settings a drawer
 * works with, and it maps points into view coordinates by multiplying each axis by its scale
 * factor. Subclasses provide the renderer, which is made once per drawer.
 */
package com.dramevik.biometricsdkuiextensions.scene;

import challenge.Renderer;
import com.dramevik.biometricsdkuiextensions.settings.SceneSettings;
import geometry.Point;
import geometry.Position;
import geometry.Scale;
import org.jetbrains.annotations.NotNull;
import scene.SceneController;

public abstract class BaseSceneDrawer implements SceneDrawer {

    private final Scale scale;
    private final SceneController sceneView;
    private final SceneSettings settings;

    private final Renderer renderer;

    /**
     * Runs from this constructor, before subclass field initializers and constructor body, so an
     * override sees subclass fields still at their default values.
     */
    public abstract Renderer createRenderer();

    public BaseSceneDrawer(@NotNull final Scale scale,
            @NotNull final SceneController sceneView,
            @NotNull final SceneSettings settings) {
        this.scale = scale;
        this.sceneView = sceneView;
        this.settings = settings;
        // Created last so that the renderer can use the fields above.
        this.renderer = createRenderer();
    }

    public final Scale getScale() {
        return this.scale;
    }

    public final SceneController getSceneView() {
        return this.sceneView;
    }

    @NotNull
    protected final Position scalePosition(@NotNull final Point position) {
        final float x = position.getX() * this.scale.getScaleX();
        final float y = position.getY() * this.scale.getScaleY();

        return new Position(x, y);
    }

    @NotNull
    protected final Position scalePoint(@NotNull final Position position) {
        final float x = position.getX() * this.scale.getScaleX();
        final float y = position.getY() * this.scale.getScaleY();

        return new Position(x, y);
    }
}
