package ui.switchmap;

import com.dramevik.biometricsdkuiextensions.settings.i_2;
import com.dramevik.biometricsdkuiextensions.settings.l;

/** Ordinal lookup tables for switches over the settings enums. */
public abstract class SettingsSwitchMap {
  /**
   * Each table maps an enum constant's ordinal to a case number starting at 1. Constants not
   * assigned here stay 0.
   */
  public static final int[] $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$l = new int[l.values().length];
  public static final int[] $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2;
  public static final int[] $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2$;

  static {
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$l[l.PULSING.ordinal()] = 1;
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$l[l.TRACKING.ordinal()] = 2;
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2 = new int[i_2.values().length];
    i_2 none = i_2.NONE;
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2[none.ordinal()] = 1;
    i_2 hide = i_2.HIDE;
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2[hide.ordinal()] = 2;
    // Holds the same mapping as the table above, as a separate array.
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2$ = new int[i_2.values().length];
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2$[none.ordinal()] = 1;
    $SwitchMap$com$dramevik$biometricsdkuiextensions$settings$i_2$[hide.ordinal()] = 2;
  }
}
