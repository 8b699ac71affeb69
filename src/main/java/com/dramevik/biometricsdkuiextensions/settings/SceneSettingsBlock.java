/*
 * Function object that JoinThePointsSettingsBuilder passes to
 * SettingsBuildersKt.buildSceneSettings. invoke casts its argument to SceneSettingsBuilder, so any
 * other type throws ClassCastException, then calls configure and returns Unit.INSTANCE.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class SceneSettingsBlock extends Lambda implements Function1 {

    public static final SceneSettingsBlock INSTANCE = new SceneSettingsBlock();

    SceneSettingsBlock() {
        super(1);
    }

    // Keeps every default of the builder.
    public final void configure(@NotNull final SceneSettingsBuilder builder) {
    }

    @Override
    public Object invoke(Object p1) {
        configure((SceneSettingsBuilder) p1);
        return Unit.INSTANCE;
    }
}
