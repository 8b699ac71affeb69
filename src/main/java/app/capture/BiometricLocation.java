/*
 * Maps biometric body locations among three forms: these enum constants, the wrapped
 * com.jalravik.rt.MorphoLite.BiometricLocation values, and integer MSC codes. getEnum goes from a
 * library value back to a constant through a static map that is filled once when the class
 * initializes. getBiometricLocationFromMSC and getMSCBiometricLocation translate codes with two
 * switches that mirror each other. Both switches cover the same twelve constants, so a code from
 * one round-trips through the other. The six constants without a code (both thumbs, both FOUR,
 * FINGER_UNKNOWN and UNKNOWN) make getMSCBiometricLocation throw.
 */
package app.capture;

import java.util.HashMap;
import java.util.Map;



/**
 * Each constant wraps a com.jalravik.rt.MorphoLite.BiometricLocation; UNKNOWN wraps null.
 */
public enum BiometricLocation {
    FACE_FRONTAL(com.jalravik.rt.MorphoLite.BiometricLocation.FACE_FRONTAL),

    FINGER_RIGHT_INDEX(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_RIGHT_INDEX),
    FINGER_RIGHT_MIDDLE(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_RIGHT_MIDDLE),
    FINGER_RIGHT_RING(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_RIGHT_RING),
    FINGER_RIGHT_LITTLE(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_RIGHT_LITTLE),
    FINGER_RIGHT_THUMB(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_RIGHT_THUMB),
    FINGER_RIGHT_FOUR(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_RIGHT_FOUR),

    FINGER_LEFT_INDEX(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_LEFT_INDEX),
    FINGER_LEFT_MIDDLE(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_LEFT_MIDDLE),
    FINGER_LEFT_RING(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_LEFT_RING),
    FINGER_LEFT_LITTLE(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_LEFT_LITTLE),
    FINGER_LEFT_THUMB(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_LEFT_THUMB),
    FINGER_LEFT_FOUR(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_LEFT_FOUR),

    FINGER_UNKNOWN(com.jalravik.rt.MorphoLite.BiometricLocation.FINGER_UNKNOWN),

    HAND_LEFT(com.jalravik.rt.MorphoLite.BiometricLocation.HAND_LEFT),
    HAND_RIGHT(com.jalravik.rt.MorphoLite.BiometricLocation.HAND_RIGHT),
    HAND_UNKNOWN(com.jalravik.rt.MorphoLite.BiometricLocation.HAND_UNKNOWN),
    /**
     * UNKNOWN holds null, so the static map gets a null key for it, which HashMap accepts;
     * getEnum(null) therefore returns UNKNOWN.
     */
    UNKNOWN(null);

// ------------------------------ FIELDS ------------------------------

    private final static Map enum2enum = new HashMap<com.jalravik.rt.MorphoLite.BiometricLocation, String>();

    static {
        // All enum constants are constructed before this static block runs, so values() is
        // complete here. Each library value is keyed to its constant's name; if two constants
        // wrapped an equal library value, the later one in declaration order would own the key.
        for (final BiometricLocation type : values()) {
            enum2enum.put(type.getBiometricValue(), type.name());
        }
    }

    private final com.jalravik.rt.MorphoLite.BiometricLocation biometricValue;

// -------------------------- STATIC METHODS --------------------------

    public final static BiometricLocation getBiometricLocationFromMSC(final int mscValue) throws IllegalArgumentException {
        // Example: 0x5007 selects FINGER_LEFT_INDEX, and
        // getMSCBiometricLocation(FINGER_LEFT_INDEX) returns 0x5007 again. A code outside the
        // twelve cases, such as 0x5006, reaches default and throws IllegalArgumentException with
        // the code printed in decimal (20486).
        BiometricLocation result;
        switch (mscValue) {
            case 0x8000:
                result = HAND_UNKNOWN;
                break;
            case 0x8001:
                result = HAND_RIGHT;
                break;
            case 0x8002:
                result = HAND_LEFT;
                break;
            case 0x5002:
                result = FINGER_RIGHT_INDEX;
                break;
            case 0x5003:
                result = FINGER_RIGHT_MIDDLE;
                break;
            case 0x5004:
                result = FINGER_RIGHT_RING;
                break;
            case 0x5005:
                result = FINGER_RIGHT_LITTLE;
                break;
            case 0x5007:
                result = FINGER_LEFT_INDEX;
                break;
            case 0x5008:
                result = FINGER_LEFT_MIDDLE;
                break;
            case 0x5009:
                result = FINGER_LEFT_RING;
                break;
            case 0x500A:
                result = FINGER_LEFT_LITTLE;
                break;
            case 0x2001:
                result = FACE_FRONTAL;
                break;
            default:
                throw new IllegalArgumentException("Biometric location not valid: " + mscValue);
        }
        return result;
    }

    public final static BiometricLocation getEnum(com.jalravik.rt.MorphoLite.BiometricLocation type) {
        // The raw map returns Object, hence the cast to String. A library value that is not a key
        // yields null, and Enum.valueOf(null) then throws NullPointerException instead of
        // returning a constant.
        return valueOf((String) enum2enum.get(type));
    }

    public final static int getMSCBiometricLocation(final BiometricLocation biometricLocation) throws IllegalArgumentException {
        int result;
        // Switching on a null argument throws NullPointerException before any case is tried. The
        // default branch catches the six constants that have no code, e.g. FINGER_RIGHT_THUMB.
        switch (biometricLocation) {
            case FACE_FRONTAL:
                result = 0x2001;
                break;
            case FINGER_LEFT_LITTLE:
                result = 0x500A;
                break;
            case FINGER_LEFT_INDEX:
                result = 0x5007;
                break;
            case FINGER_LEFT_MIDDLE:
                result = 0x5008;
                break;
            case FINGER_LEFT_RING:
                result = 0x5009;
                break;
            case FINGER_RIGHT_LITTLE:
                result = 0x5005;
                break;
            case FINGER_RIGHT_MIDDLE:
                result = 0x5003;
                break;
            case FINGER_RIGHT_INDEX:
                result = 0x5002;
                break;
            case FINGER_RIGHT_RING:
                result = 0x5004;
                break;
            case HAND_LEFT:
                result = 0x8002;
                break;
            case HAND_RIGHT:
                result = 0x8001;
                break;
            case HAND_UNKNOWN:
                result = 0x8000;
                break;

            default:
                throw new IllegalArgumentException("Biometric location not valid: " + biometricLocation);
        }
        return result;
    }

// --------------------------- CONSTRUCTORS ---------------------------

    BiometricLocation(final com.jalravik.rt.MorphoLite.BiometricLocation biometricValue) {
        this.biometricValue = biometricValue;
    }

// --------------------- GETTER / SETTER METHODS ---------------------

    public final com.jalravik.rt.MorphoLite.BiometricLocation getBiometricValue() {
        return this.biometricValue;
    }
}
