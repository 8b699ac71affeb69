/*
 * Holds mutable target-display values that start at defaults, lets setters overwrite some of them,
 * and copies the current values into a new immutable TargetSettings on build(). Because build()
 * only reads fields, it can be called repeatedly, and each result reflects the values at that
 * moment.
 */
package com.dramevik.biometricsdkuiextensions.settings;

import com.araf.srcei.reimpresion.R;

/**
 * Builder for a [TargetSettings].
 * Use [buildTargetSettings].
 */
public final class TargetSettingsBuilder {
  private int notSelectedImageId = R.drawable.target_not_selected;
  private int selectedImageId = R.drawable.target_selected;
  private int capturedImageId = R.drawable.target_captured;
  private int failedImageId = R.drawable.target_failed;
  private int startingPointImageId = R.drawable.target_starting_point;
  private boolean showProgress = true;
  /**
   * Running buildPulseAnimation with the no-op fill gives the pulse builder's defaults. This is
   * evaluated once for each new TargetSettingsBuilder.
   */
  private PulseAnimationSettings pulseAnimation =
          SettingsBuildersKt.buildPulseAnimation(NoOpFill.INSTANCE);
  /**
   * According to the TargetSettings documentation, 1 shows a captured target normally and 0 makes
   * it invisible.
   */
  private float capturedOpacity = 1.0f;
  private int progressAnimationResId = -1;
  /**
   * This resolves through the companion to TextSettings.ALL, so labels and numbers are both shown
   * unless changed.
   */
  private TextSettings textSettings = TargetSettings.companion.getDefaultTextSettings();
  private boolean markCurrentTarget = false;

  public final TargetSettings build() {
    // The arguments follow the constructor order, which puts markCurrentTarget before
    // textSettings, unlike the field declaration order here.
    return new TargetSettings(
            this.notSelectedImageId,
            this.selectedImageId,
            this.capturedImageId,
            this.failedImageId,
            this.startingPointImageId,
            this.showProgress,
            this.pulseAnimation,
            this.capturedOpacity,
            this.progressAnimationResId,
            this.markCurrentTarget,
            this.textSettings
    );
  }

  public final void setCapturedImageId(int imageId) {
    this.capturedImageId = imageId;
  }

  /**
   * No range check is made, so values outside 0 to 1 pass straight through to TargetSettings.
   */
  public final void setCapturedOpacity(float opacity) {
    this.capturedOpacity = opacity;
  }

  public final void setFailedImageId(int imageId) {
    this.failedImageId = imageId;
  }

  public final void setShowProgress(boolean show) {
    this.showProgress = show;
  }

  public final void setMarkCurrentTarget(boolean mark) {
    this.markCurrentTarget = mark;
  }

  public final void setStartingPointImageId(int imageId) {
    this.startingPointImageId = imageId;
  }
}
