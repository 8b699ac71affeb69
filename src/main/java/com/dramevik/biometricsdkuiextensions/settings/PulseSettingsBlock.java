/*
 * Function object that PointerSettingsBuilder passes to SettingsBuildersKt.buildPulseAnimation.
 * invoke casts its argument to PulseAnimationSettingsBuilder, so any other type throws
 * ClassCastException, then calls configure and returns Unit.INSTANCE.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class PulseSettingsBlock extends Lambda implements Function1 {

    public static final PulseSettingsBlock INSTANCE = new PulseSettingsBlock();

    PulseSettingsBlock() {
        super(1);
    }

    // Keeps every default of the builder.
    public final void configure(@NotNull final PulseAnimationSettingsBuilder builder) {
    }

    @Override
    public Object invoke(Object p1) {
        configure((PulseAnimationSettingsBuilder) p1);
        return Unit.INSTANCE;
    }
}
