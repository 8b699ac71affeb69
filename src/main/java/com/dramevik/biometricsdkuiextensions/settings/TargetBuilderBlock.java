/*
 * Function object that SceneSettingsBuilder passes to SettingsBuildersKt.buildTargetSettings.
 * invoke casts its argument to TargetSettingsBuilder, so any other type throws ClassCastException,
 * then calls configure and returns Unit.INSTANCE.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class TargetBuilderBlock extends Lambda implements Function1 {

    public static final TargetBuilderBlock INSTANCE = new TargetBuilderBlock();

    TargetBuilderBlock() {
        super(1);
    }

    // Keeps every default of the builder.
    public final void configure(@NotNull final TargetSettingsBuilder builder) {
    }

    @Override
    public Object invoke(Object p1) {
        configure((TargetSettingsBuilder) p1);
        return Unit.INSTANCE;
    }
}
