package com.jalravik.rt.MorphoLite;

/**
 * UNKNOWN has no argument and comes first, so it takes 0 from the counter. The others are explicit
 * multiples of 0x1000.
 */
public enum BiometricModality
{
  /** Unknown or undefined modality. */
  UNKNOWN,
  /** IRIS modality */
  IRIS(0x1000),
    /** FACE modality */
  FACE(0x2000),
    /** Tattoo modality */
  TATTOO(0x3000),
    /** Vein modality */
  VEIN(0x4000),
    /** Friction ridge modality */
  FRICTIONRIDGE(0x5000);

  public static class Next {
    private static int next = 0;

    private Next() {}
  }

  private final int value;
  /** Private no argument constructor */
  private BiometricModality(){
    value = Next.next++;
  }

    /** Returns an enum initialized with this value */
    public static BiometricModality valueOf(int value){
    // Only UNKNOWN, with value 0 at ordinal 0, is found by index; every other value goes through
    // the scan.
    BiometricModality [] list = BiometricModality.class.getEnumConstants();
    if(value < list.length && value >= 0){
      BiometricModality candidate = list[value];
      if(candidate.value == value) return candidate;
    }
    for(BiometricModality candidate : list){
      if(candidate.value == value) return candidate;
    }
    throw new IllegalArgumentException(
        "No enum " + BiometricModality.class + " with value " + value);
  }

  /** Private constructor */
  private BiometricModality(int value){
    this.value = value;
    Next.next = value + 1;
  }

  /** Private constructor */
  private BiometricModality(BiometricModality item){
    this.value = item.value;
    Next.next = value + 1;
  }

  /**
   * Returns the value of the enum
   */
  public final int value() {
    return value;
  }
  
}
