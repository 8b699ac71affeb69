/*
 * Function object that SceneSettingsBuilder passes to SettingsBuildersKt.buildResultSettings.
 * invoke casts its argument to ChallengeResultSettingsBuilder, so any other type throws
 * ClassCastException, then calls configure and returns Unit.INSTANCE.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class ResultBuilderBlock extends Lambda implements Function1 {

    public static final ResultBuilderBlock INSTANCE = new ResultBuilderBlock();

    ResultBuilderBlock() {
        super(1);
    }

    // Keeps every default of the builder.
    public final void configure(@NotNull final ChallengeResultSettingsBuilder builder) {
    }

    @Override
    public Object invoke(Object p1) {
        configure((ChallengeResultSettingsBuilder) p1);
        return Unit.INSTANCE;

    }
}
