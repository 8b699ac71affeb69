/*
 * Function object that SceneSettingsBuilder passes to SettingsBuildersKt.buildPointerSettings.
 * invoke casts its argument to PointerSettingsBuilder, so any other type throws
 * ClassCastException, then calls configure and returns Unit.INSTANCE.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class PointerBuilderBlock extends Lambda implements Function1 {

    public static final PointerBuilderBlock INSTANCE = new PointerBuilderBlock();

    PointerBuilderBlock() {
        super(1);
    }

    // Keeps every default of the builder.
    public final void configure(@NotNull final PointerSettingsBuilder builder) {
    }

    @Override
    public Object invoke(Object p1) {
        configure((PointerSettingsBuilder) p1);
        return Unit.INSTANCE;
    }
}
