package ui.switchmap;

import com.dramevik.biometricsdkuiextensions.settings.CollisionAction;
import com.dramevik.biometricsdkuiextensions.settings.PointerType;

/** Ordinal lookup tables for switches over the settings enums. */
public abstract class SettingsSwitchMap {
  /**
   * Each table maps an enum constant's ordinal to a case number starting at 1. Constants not
   * assigned here stay 0.
   */
  public static final int[] $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$l = new int[PointerType.values().length];
  public static final int[] $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2;
  public static final int[] $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2$;

  static {
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$l[PointerType.PULSING.ordinal()] = 1;
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$l[PointerType.TRACKING.ordinal()] = 2;
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2 = new int[CollisionAction.values().length];
    CollisionAction none = CollisionAction.NONE;
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2[none.ordinal()] = 1;
    CollisionAction hide = CollisionAction.HIDE;
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2[hide.ordinal()] = 2;
    // Holds the same mapping as the table above, as a separate array.
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2$ = new int[CollisionAction.values().length];
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2$[none.ordinal()] = 1;
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2$[hide.ordinal()] = 2;
  }
}
