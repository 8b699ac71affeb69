package com.jalravik.rt.MorphoLite;

/**
 * Operations to run on a binary field of a template
 */
public enum BinaryOperation
{
  ALWAYS_SUCCESS(0),
  
  /**Will return true if any of the byte set on the reference mask is set
     * on this object bit field
  */
  MASK_AT_LEAST_ONE(1);
  
  
  
  
  
  /**
   * Numbering state for constants declared without a value. While constants are built, it holds
   * the last explicit value plus one.
   */
  public static class Next {
    private static int next = 0;

    private Next() {}
  }

  private final int value;
  /** Private no argument constructor */
  private BinaryOperation(){
    value = Next.next++;
  }

    /** Returns an enum initialized with this value */
    public static BinaryOperation valueOf(int value){
    // Fast path: a constant whose value equals its ordinal is found by index; any other value
    // needs the linear scan. Here 0 and 1 both match their ordinals.
    BinaryOperation [] list = BinaryOperation.class.getEnumConstants();
    if(value < list.length && value >= 0){
      BinaryOperation candidate = list[value];
      if(candidate.value == value) return candidate;
    }
    for(BinaryOperation candidate : list){
      if(candidate.value == value) return candidate;
    }
    throw new IllegalArgumentException(
        "No enum " + BinaryOperation.class + " with value " + value);
  }

  /** Private constructor */
  private BinaryOperation(int value){
    this.value = value;
    Next.next = value + 1;
  }

  /**
   * Returns the value of the enum
   */
  public final int getValue() {
    return value;
  }

  
}
