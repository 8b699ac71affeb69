package com.dramevik.biometricsdkuiextensions.settings;

import h9.t_2;

import app.functions.l;

import s9.j_2;
import s9.k_2;

/**
 * Fill that leaves the PulseAnimationSettingsBuilder untouched, so its defaults get built. One
 * shared instance.
 */
final class NoOpFill extends k_2 implements l {
  public static final NoOpFill INSTANCE = new NoOpFill();

  NoOpFill() {
    super(1);
  }

  public final void apply(PulseAnimationSettingsBuilder pulseAnimationSettingsBuilder) {
    j_2.g(pulseAnimationSettingsBuilder, "$receiver");
  }

  @Override
  public Object invoke(Object obj) {
    // Any argument that is not a PulseAnimationSettingsBuilder throws ClassCastException.
    apply((PulseAnimationSettingsBuilder) obj);
    return t_2.a;
  }
}
