/*
 * Pairs each modality constant with its com.jalravik.rt.MorphoLite.BiometricModality counterpart
 * and finds the constant for a library value through a map built once from values() at class
 * initialization.
 */
package app.capture;

import java.util.HashMap;
import java.util.Map;



public enum BiometricModality {
    UNKNOWN(com.jalravik.rt.MorphoLite.BiometricModality.UNKNOWN),
    FACE(com.jalravik.rt.MorphoLite.BiometricModality.FACE),
    FRICTION_RIDGE(com.jalravik.rt.MorphoLite.BiometricModality.FRICTIONRIDGE);

// ------------------------------ FIELDS ------------------------------

    private final static Map enum2enum = new HashMap<com.jalravik.rt.MorphoLite.BiometricModality, String>();

    static {
        for (final BiometricModality type : values()) {
            enum2enum.put(type.getBiometricModality(), type.name());
        }
    }

    private final com.jalravik.rt.MorphoLite.BiometricModality biometricModality;

// -------------------------- STATIC METHODS --------------------------

    public final static BiometricModality getEnum(com.jalravik.rt.MorphoLite.BiometricModality type) {
        // Returns the constant whose wrapped value equals the argument; a value that is not a key
        // gives null from the map, and valueOf(null) then throws NullPointerException.
        return valueOf((String) enum2enum.get(type));
    }

// --------------------------- CONSTRUCTORS ---------------------------

    BiometricModality(final com.jalravik.rt.MorphoLite.BiometricModality biometricModality) {
        this.biometricModality = biometricModality;
    }

// --------------------- GETTER / SETTER METHODS ---------------------

    public final com.jalravik.rt.MorphoLite.BiometricModality getBiometricModality() { return this.biometricModality; }
}
