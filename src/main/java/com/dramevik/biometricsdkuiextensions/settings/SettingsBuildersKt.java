/*
 * Static helpers that turn a configuring function into a finished settings object. Each helper
 * does the same three steps: it creates a new builder, passes it to the function so the caller can
 * set values on it, and then returns that builder's build() result. The function must run before
 * build() so its changes are captured. A builder is never shared between calls, so two calls with
 * the same function give two separate results. A null function throws from checkNotNullParameter
 * before any builder is created.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import geometry.Scale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class SettingsBuildersKt {
    /**
     * The return value of the function is ignored; only its changes to the builder matter.
     */
    public static final ChallengeResultSettings buildResultSettings(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "fill");
        ChallengeResultSettingsBuilder challengeResultSettingsBuilder = new ChallengeResultSettingsBuilder();
        function1.invoke(challengeResultSettingsBuilder);
        return challengeResultSettingsBuilder.build();
    }

    public static final Gradient buildGradient(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "fill");
        GradientBuilder gradientBuilder = new GradientBuilder();
        function1.invoke(gradientBuilder);
        return gradientBuilder.build();
    }

    public static final PointerSettings buildPointerSettings(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "fill");
        PointerSettingsBuilder pointerSettingsBuilder = new PointerSettingsBuilder();
        function1.invoke(pointerSettingsBuilder);
        return pointerSettingsBuilder.build();
    }

    public static final PulseAnimationSettings buildPulseAnimation(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "fill");
        PulseAnimationSettingsBuilder pulseAnimationSettingsBuilder = new PulseAnimationSettingsBuilder();
        function1.invoke(pulseAnimationSettingsBuilder);
        return pulseAnimationSettingsBuilder.build();
    }

    /**
     * This is the only helper that returns a type from the geometry package rather than a settings
     * class.
     */
    public static final Scale buildPreviewScale(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "fill");
        PreviewScaleBuilder previewScaleBuilder = new PreviewScaleBuilder();
        function1.invoke(previewScaleBuilder);
        return previewScaleBuilder.build();
    }

    public static final SceneSettings buildSceneSettings(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "fill");
        SceneSettingsBuilder sceneSettingsBuilder = new SceneSettingsBuilder();
        function1.invoke(sceneSettingsBuilder);
        return sceneSettingsBuilder.build();
    }

    public static final TargetSettings buildTargetSettings(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "fill");
        TargetSettingsBuilder targetSettingsBuilder = new TargetSettingsBuilder();
        function1.invoke(targetSettingsBuilder);
        return targetSettingsBuilder.build();
    }
}
