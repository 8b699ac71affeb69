/*
 * Function object that SceneSettingsBuilder passes to SettingsBuildersKt.buildGradient as the
 * configuration step. invoke casts its argument to GradientBuilder, so any other type throws
 * ClassCastException, then calls configure and returns Unit.INSTANCE.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class GradientBuilderBlock extends Lambda implements Function1 {

    public static final GradientBuilderBlock INSTANCE = new GradientBuilderBlock();

    GradientBuilderBlock() {
        super(1);
    }

    // Keeps every default of the builder.
    public final void configure(@NotNull final GradientBuilder builder) {
    }

    @Override
    public Object invoke(Object p1) {
        configure((GradientBuilder) p1);
        return Unit.INSTANCE;

    }
}
