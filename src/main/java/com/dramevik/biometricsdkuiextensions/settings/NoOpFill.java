/*
 * A one-argument function that takes a PulseAnimationSettingsBuilder and changes nothing on it.
 * Passing it to buildPulseAnimation therefore yields the builder's default settings.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpFill extends Lambda implements Function1 {
  public static final NoOpFill INSTANCE = new NoOpFill();

  NoOpFill() {
    super(1);
  }

  public final void apply(PulseAnimationSettingsBuilder pulseAnimationSettingsBuilder) {
    Intrinsics.checkNotNullParameter(pulseAnimationSettingsBuilder, "$receiver");
  }

  @Override
  public Object invoke(Object obj) {
    // The cast throws ClassCastException for any other argument type, and the call always returns
    // Unit.
    apply((PulseAnimationSettingsBuilder) obj);
    return Unit.INSTANCE;
  }
}
