/*
 * Maps biometric sample locations between three forms: this enum, the MorphoLite BiometricLocation
 * each constant wraps, and integer MSC codes. getEnum goes from MorphoLite to this enum through a
 * name map filled when the class initialises. The two switch methods convert to and from MSC
 * codes. The MSC codes used equal the MorphoLite value() of the same location, for example 0x5002
 * for the right index, but they are written out here rather than read from the wrapped value.
 */
package com.jalravik.mph_bio_sdk.android.sdk.msc.data;

import java.util.HashMap;
import java.util.Map;

/** Biometric sample location  */
public enum BiometricLocation {
    /** Face front  */
    FACE_FRONTAL(com.jalravik.rt.MorphoLite.BiometricLocation.FACE_FRONTAL),
    /** Finger Right index  */
    FINGER_RIGHT_INDEX(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_RIGHT_INDEX),
    /** Finger Right middle  */
    FINGER_RIGHT_MIDDLE(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_RIGHT_MIDDLE),
    /** Finger Right ring  */
    FINGER_RIGHT_RING(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_RIGHT_RING),
    /** Finger Right little  */
    FINGER_RIGHT_LITTLE(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_RIGHT_LITTLE),
    /** Finger Right thumb  */
    FINGER_RIGHT_THUMB(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_RIGHT_THUMB),
    /** Fingers Right four  */
    FINGER_RIGHT_FOUR(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_RIGHT_FOUR),
    /** Finger Left index  */
    FINGER_LEFT_INDEX(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_LEFT_INDEX),
    /** Finger Left middle  */
    FINGER_LEFT_MIDDLE(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_LEFT_MIDDLE),
    /** Finger Left ring  */
    FINGER_LEFT_RING(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_LEFT_RING),
    /** Finger Left little  */
    FINGER_LEFT_LITTLE(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_LEFT_LITTLE),
    /** Finger Left thumb  */
    FINGER_LEFT_THUMB(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_LEFT_THUMB),
    /** Finger Left four  */
    FINGER_LEFT_FOUR(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_LEFT_FOUR),
    /** Finger unknown  */
    FINGER_UNKNOWN(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_UNKNOWN),
    /** Left Hand  */
    HAND_LEFT(com.jalravik.rt.MorphoLite.BiometricLocation.HAND_LEFT),
    /** Right Hand  */
    HAND_RIGHT(com.jalravik.rt.MorphoLite.BiometricLocation.HAND_RIGHT),
    /** Unknown Hand  */
    HAND_UNKNOWN(com.jalravik.rt.MorphoLite.BiometricLocation.HAND_UNKNOWN),
    /** Unknown location  */
    UNKNOWN(null);

    /**
     * Keyed by the wrapped MorphoLite location and valued by this constant's name; UNKNOWN adds a
     * null key, which HashMap accepts.
     */
    private static final Map<com.jalravik.rt.MorphoLite.BiometricLocation, String> enum2enum = new HashMap<>();


    static {
        for (BiometricLocation val : BiometricLocation.values()) {
            // No two constants wrap the same MorphoLite value, so no entry is overwritten.
            enum2enum.put(val.getBiometricValue(), val.name());
        }
    }



    /**
     * Return  a BiometricLocation assossiated to this MSC value
     * @param mscValue the value to be matched
     * @return  a BiometricLocation assossiated to this MSC value
     */
    public static BiometricLocation getBiometricLocationFromMSC(int mscValue) {
        // Only twelve codes are accepted: the frontal face, the index to little fingers of each
        // hand, and the three hand codes. Thumbs, four-finger groups and the unknown finger have
        // constants but no code here. For example, 0x5007 returns FINGER_LEFT_INDEX.
        switch (mscValue) {
            case 0x2001:
                return BiometricLocation.FACE_FRONTAL;
            case 0x5002:
                return BiometricLocation.FINGER_RIGHT_INDEX;
            case 0x5003:
                return BiometricLocation.FINGER_RIGHT_MIDDLE;
            case 0x5004:
                return BiometricLocation.FINGER_RIGHT_RING;
            case 0x5005:
                return BiometricLocation.FINGER_RIGHT_LITTLE;
            case 0x5007:
                return BiometricLocation.FINGER_LEFT_INDEX;
            case 0x5008:
                return BiometricLocation.FINGER_LEFT_MIDDLE;
            case 0x5009:
                return BiometricLocation.FINGER_LEFT_RING;
            case 0x500A:
                return BiometricLocation.FINGER_LEFT_LITTLE;
            case 0x8000:
                return BiometricLocation.HAND_UNKNOWN;
            case 0x8001:
                return BiometricLocation.HAND_RIGHT;
            case 0x8002:
                return BiometricLocation.HAND_LEFT;

            // Any other code throws rather than returning UNKNOWN, including 0x5001, which is the
            // right thumb in MorphoLite's numbering.
            default:
                throw new IllegalArgumentException("Biometric location not valid: " + mscValue);

        }
    }
    public static BiometricLocation getEnum(com.jalravik.rt.MorphoLite.BiometricLocation mlModality) {
        // A MorphoLite location with no constant here, such as IRIS_LEFT, makes the map return
        // null, and valueOf then throws NullPointerException; a null argument yields UNKNOWN.
        return valueOf(enum2enum.get(mlModality));
    }

    /**
     * Null only for UNKNOWN; every other constant wraps the MorphoLite location of the same name.
     */
    private final com.jalravik.rt.MorphoLite.BiometricLocation biometricValue;

    BiometricLocation(com.jalravik.rt.MorphoLite.BiometricLocation biometricValue) {
        this.biometricValue = biometricValue;
    }

    /**
     * Get MSC value for a locations
     * @param location location provided
     * @return MSC value for a locations
     */
    public static int getMSCBiometricLocation(BiometricLocation location) {
        // Inverse of getBiometricLocationFromMSC over the same twelve locations, so a code added
        // to one switch needs the matching case in the other. A null location throws
        // NullPointerException when the switch reads it.
        switch (location) {
            case FACE_FRONTAL:
                return 0x2001;
            case FINGER_RIGHT_INDEX:
                return 0x5002;
            case FINGER_RIGHT_MIDDLE:
                return 0x5003;
            case FINGER_RIGHT_RING:
                return 0x5004;
            case FINGER_RIGHT_LITTLE:
                return 0x5005;
            case FINGER_LEFT_INDEX:
                return 0x5007;
            case FINGER_LEFT_MIDDLE:
                return 0x5008;
            case FINGER_LEFT_RING:
                return 0x5009;
            case FINGER_LEFT_LITTLE:
                return 0x500A;
            case HAND_UNKNOWN:
                return 0x8000;
            case HAND_RIGHT:
                return 0x8001;
            case HAND_LEFT:
                return 0x8002;
            // Reached by both thumbs, both four-finger groups, FINGER_UNKNOWN and UNKNOWN.
            default:
                throw new IllegalArgumentException("Biometric location not valid: " + location);
        }
    }

    /** BiometricLocation Underlying value */
    public com.jalravik.rt.MorphoLite.BiometricLocation getBiometricValue(){
        return biometricValue;
    }
}
