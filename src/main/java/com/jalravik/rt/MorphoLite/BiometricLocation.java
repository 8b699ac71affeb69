package com.jalravik.rt.MorphoLite;

/**
 * A constant without an argument takes the previous value plus one, so IRIS_RIGHT is 0x1001 and
 * FINGER_LEFT_LITTLE is 0x500A. Inserting a constant shifts every later value in its group.
 */
public enum BiometricLocation
{
  /** The iris part of the eye is not specified. */
  IRIS_UNKNOWN(0x1000),
  /** Right iris. */
  IRIS_RIGHT,
  /** Left iris. */
  IRIS_LEFT,
  /** Both irises. */
  IRIS_BOTH,
  
  /** The side of the face (left or right) has not been specified. */
  FACE_UNKNOWN(0x2000),
  /** Frontal view of a face. */
  FACE_FRONTAL,
  
  /** The location of the tattoo is not specified. */
  TATTOO_UNKNOWN(0x3000),
  
  /** The side of the vein (left or right) has not been specified. */
  VEIN_UNKNOWN(0x4000),
  
  /** The hand part of the finger is not specified. */
  FINGER_UNKNOWN(0x5000),
  /** Right thumb */
  FINGER_RIGHT_THUMB,
  /** Right index */
  FINGER_RIGHT_INDEX,
  /** Right middle */
  FINGER_RIGHT_MIDDLE,
  /** Right ring */
  FINGER_RIGHT_RING,
  /** Right little */
  FINGER_RIGHT_LITTLE,
  /** Left thumb */
  FINGER_LEFT_THUMB,
  /** Left index */
  FINGER_LEFT_INDEX,
  /** Left middle */
  FINGER_LEFT_MIDDLE,
  /** Left ring */
  FINGER_LEFT_RING,
  /** Left little */
  FINGER_LEFT_LITTLE,
  /** Unknown four fingers. */
  FINGER_UNKNWON_FOUR(0x6000),
  /** Right four fingers */
  FINGER_RIGHT_FOUR,
  /** Left four fingers */
  FINGER_LEFT_FOUR,
  /** Both thumbs */
  FINGER_BOTH_THUMBS,
  /** Both index */
  FINGER_BOTH_INDEX,
  
  /** The hand part of the palm is not specified. */
  PALM_UNKNOWN(0x7000),
  /** Right palm, upper view. */
  PALM_RIGHT_UPPER,
  /** Right palm, lower view. */
  PALM_RIGHT_LOWER,
  /** Right palm, writer’s view. */
  PALM_RIGHT_WRITER,
  /** Left palm, upper view. */
  PALM_LEFT_UPPER,
  /** Left palm, lower view. */
  PALM_LEFT_LOWER,
  /** Left palm, writer’s view. */
  PALM_LEFT_WRITER,

  /** The hand side of the hand (left or right) has not been specified. */
  HAND_UNKNOWN(0x8000),
  /** Right hand. */
  HAND_RIGHT,
  /** Left hand. */
  HAND_LEFT,

  FRICTIONRIDGE_UNKNOWN(0x9000);

  public static class Next {
    private static int next = 0;

    private Next() {}
  }

  private final int value;
  /** Private no argument constructor */
  private BiometricLocation(){
    value = Next.next++;
  }

    /** Returns an enum initialized with this value */
    public static BiometricLocation valueOf(int value){
    BiometricLocation [] list = BiometricLocation.class.getEnumConstants();
    // All values are 0x1000 or more, well above the number of constants, so this branch never
    // matches and lookup always uses the scan.
    if(value < list.length && value >= 0){
      BiometricLocation candidate = list[value];
      if(candidate.value == value) return candidate;
    }
    for(BiometricLocation candidate : list){
      if(candidate.value == value) return candidate;
    }
    throw new IllegalArgumentException(
        "No enum " + BiometricLocation.class + " with value " + value);
  }

  /** Private constructor */
  private BiometricLocation(int value){
    this.value = value;
    Next.next = value + 1;
  }

  /** Private constructor */
  private BiometricLocation(BiometricLocation item){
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
