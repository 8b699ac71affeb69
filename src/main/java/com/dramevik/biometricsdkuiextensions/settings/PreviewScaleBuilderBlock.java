/*
 * Function object that SceneSettingsBuilder passes to SettingsBuildersKt.buildPreviewScale. invoke
 * casts its argument to PreviewScaleBuilder, so any other type throws ClassCastException, then
 * calls configure and returns Unit.INSTANCE.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class PreviewScaleBuilderBlock extends Lambda implements Function1 {

    public static final PreviewScaleBuilderBlock INSTANCE = new PreviewScaleBuilderBlock();

    PreviewScaleBuilderBlock() {
        super(1);
    }

    // Keeps every default of the builder.
    public final void configure(@NotNull final PreviewScaleBuilder builder) {
    }

    @Override
    public Object invoke(Object p1) {
        configure((PreviewScaleBuilder) p1);
        return Unit.INSTANCE;
    }
}
