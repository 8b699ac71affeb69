package com.dramevik.biometricsdkuiextensions.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings for target displays.
 *
 * @property notSelectedImageId Image that will be displayed when the target is not selected.
 * @property selectedImageId Image that will be displayed when the target is selected.
 * @property capturedImageId Image that will be displayed when the target is captured.
 * @property failedImageId Image that will be displayed when the target failed to capture.
 * @property startingPointImageId Image that will be displayed at the starting point.
 * @property showProgress true to show progress on displays where applicable, false otherwise.
 * @property pulseAnimation Settings for the pulse animation.
 * @property capturedOpacity Opacity that will be used to display the target once it has been
 *                           successfully captured (a value of 0 means the target will be made
 *                           invisible, and a value of 1 means it will be displayed normally).
 * @property progressAnimationResId The resource id of the progress animation.
 * @property markCurrentTarget whether to mark current target or not
 */
public final class TargetSettings {
  /**
   * Shared default for textSettings. TargetSettingsBuilder starts from it through the companion,
   * so both labels and numbers show unless changed.
   */
  private static final TextSettings DEFAULT_TEXT_SETTINGS = TextSettings.ALL;

  public static final Companion companion = new Companion(null);
  private final int notSelectedImageId;
  private final int selectedImageId;
  private final int capturedImageId;
  private final int failedImageId;
  private final int startingPointImageId;
  private final boolean showProgress;
  private final PulseAnimationSettings pulseAnimation;
  private final float capturedOpacity;
  private final int progressAnimationResId;
  private final boolean markCurrentTarget;

  private final TextSettings textSettings;


  /**
   * All eleven fields are set once here and never change. pulseAnimation and textSettings must not
   * be null, because hashCode calls hashCode() on both directly.
   */
  public TargetSettings(int notSelectedImageId, int selectedImageId, int capturedImageId, int failedImageId, int startingPointImageId, boolean showProgress, PulseAnimationSettings pulseAnimationSettings, float capturedOpacity, int progressAnimationResId, boolean markCurrentTarget, TextSettings textSettings) {
    Intrinsics.checkNotNullParameter(pulseAnimationSettings, "pulseAnimation");
    Intrinsics.checkNotNullParameter(textSettings, "textSettings");
    this.notSelectedImageId = notSelectedImageId;
    this.selectedImageId = selectedImageId;
    this.capturedImageId = capturedImageId;
    this.failedImageId = failedImageId;
    this.startingPointImageId = startingPointImageId;
    this.showProgress = showProgress;
    this.pulseAnimation = pulseAnimationSettings;
    this.capturedOpacity = capturedOpacity;
    this.progressAnimationResId = progressAnimationResId;
    this.markCurrentTarget = markCurrentTarget;
    this.textSettings = textSettings;
  }

  public static final TextSettings getDefaultTextSettings() {
    return DEFAULT_TEXT_SETTINGS;
  }

  public final int getCapturedImageId() {
    return this.capturedImageId;
  }

  /**
   * Stored exactly as given. Nothing in this class or its builder keeps it within 0..1.
   */
  public final float getCapturedOpacity() {
    return this.capturedOpacity;
  }

  public final boolean getMarkCurrentTarget() {
    return this.markCurrentTarget;
  }

  public final int getNotSelectedImageId() {
    return this.notSelectedImageId;
  }

  public final int getProgressAnimationResId() {
    return this.progressAnimationResId;
  }

  public final PulseAnimationSettings getPulseAnimation() {
    return this.pulseAnimation;
  }

  public final int getSelectedImageId() {
    return this.selectedImageId;
  }

  public final int getStartingPointImageId() {
    return this.startingPointImageId;
  }

  public final TextSettings getTextSettings() {
    return this.textSettings;
  }

  @Override
  public String toString() {
    return "TargetSettings(notSelectedImageId=" + notSelectedImageId +
            ", selectedImageId=" + selectedImageId +
            ", capturedImageId=" + capturedImageId +
            ", failedImageId=" + failedImageId +
            ", startingPointImageId=" + startingPointImageId +
            ", showProgress=" + showProgress +
            ", pulseAnimation=" + pulseAnimation +
            ", capturedOpacity=" + capturedOpacity +
            ", progressAnimationResId=" + progressAnimationResId +
            ", markCurrentTarget=" + markCurrentTarget +
            ", textSettings=" + textSettings + ")";
  }

  public static final class Companion {
    /**
     * The argument is never read. This only forwards to the private constructor used for the
     * single companion instance.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }

    public final TextSettings getDefaultTextSettings() {
      return TargetSettings.getDefaultTextSettings();
    }
  }

  /**
   * Compares every field, including failedImageId and showProgress, which have no getters here.
   * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
   * Float.hashCode.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TargetSettings)) return false;
    TargetSettings that = (TargetSettings) other;
    return notSelectedImageId == that.notSelectedImageId &&
            selectedImageId == that.selectedImageId &&
            capturedImageId == that.capturedImageId &&
            failedImageId == that.failedImageId &&
            startingPointImageId == that.startingPointImageId &&
            showProgress == that.showProgress &&
            Intrinsics.areEqual(pulseAnimation, that.pulseAnimation) &&
            Float.compare(capturedOpacity, that.capturedOpacity) == 0 &&
            progressAnimationResId == that.progressAnimationResId &&
            markCurrentTarget == that.markCurrentTarget &&
            Intrinsics.areEqual(textSettings, that.textSettings);
  }

  /**
   * Uses the same fields in the same order as equals, so equal objects hash alike. With
   * notSelectedImageId=1 and selectedImageId=2, the first two steps give 31*1+2=33. Overflow
   * simply wraps.
   */
  @Override
  public int hashCode() {
    int result = Integer.hashCode(notSelectedImageId);
    result = 31 * result + Integer.hashCode(selectedImageId);
    result = 31 * result + Integer.hashCode(capturedImageId);
    result = 31 * result + Integer.hashCode(failedImageId);
    result = 31 * result + Integer.hashCode(startingPointImageId);
    // Booleans count as 1 or 0.
    result = 31 * result + (showProgress ? 1 : 0);
    result = 31 * result + pulseAnimation.hashCode();
    result = 31 * result + Float.hashCode(capturedOpacity);
    result = 31 * result + Integer.hashCode(progressAnimationResId);
    result = 31 * result + (markCurrentTarget ? 1 : 0);
    result = 31 * result + textSettings.hashCode();
    return result;
  }

}
