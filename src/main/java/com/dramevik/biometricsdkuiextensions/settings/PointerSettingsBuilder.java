/*
 * Mutable builder that collects pointer options and turns them into an immutable PointerSettings.
 * Each build creates a new object from the current fields, so later setter calls leave settings
 * already built untouched.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import org.jetbrains.annotations.NotNull;
import com.araf.srcei.reimpresion.R;

/**
 * Defaults are R.drawable.pointer, default pulse settings, CollisionAction.NONE and
 * PointerType.PULSING. showProgress stays false.
 */
public final class PointerSettingsBuilder {

    private int imageResourceId;
    private boolean showProgress;
    private PulseAnimationSettings pulseAnimationSettings;
    private CollisionAction collisionAction;
    private PointerType type;

    public PointerSettingsBuilder() {
        this.imageResourceId = R.drawable.pointer;
        // The pulse settings come from SettingsBuildersKt.buildPulseAnimation with
        // PulseSettingsBlock as the configuration step.
        this.pulseAnimationSettings = SettingsBuildersKt.buildPulseAnimation(PulseSettingsBlock.INSTANCE);
        this.collisionAction = CollisionAction.NONE;
        this.type = PointerType.PULSING;
    }

    public final PointerSettings build() {
        return new PointerSettings(
                this.imageResourceId,
                this.showProgress,
                this.pulseAnimationSettings,
                this.collisionAction,
                this.type
        );
    }

    public final void setCollisionAction(@NotNull final CollisionAction collisionAction) {
        this.collisionAction = collisionAction;
    }

    public final void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public final void setType(@NotNull final PointerType type) {
        this.type = type;
    }

}
