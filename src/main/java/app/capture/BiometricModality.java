package app.capture;

import java.util.HashMap;
import java.util.Map;

import biometric.BiometricModalityCode;

public enum BiometricModality {
    UNKNOWN(BiometricModalityCode.UNKNOWN),
    FACE(BiometricModalityCode.FACE),
    FRICTION_RIDGE(BiometricModalityCode.FRICTIONRIDGE);

// ------------------------------ FIELDS ------------------------------

    private final static Map enum2enum = new HashMap<BiometricModalityCode, String>();

    static {
        // Every constant registers its code, so getEnum succeeds for these three codes.
        for (final BiometricModality type : values()) {
            enum2enum.put(type.getBiometricModality(), type.name());
        }
    }

    private final BiometricModalityCode biometricModality;

// -------------------------- STATIC METHODS --------------------------

    public final static BiometricModality getEnum(BiometricModalityCode type) {
        // An unregistered code yields null from the map, and valueOf(null) throws
        // NullPointerException.
        return valueOf((String) enum2enum.get(type));
    }

// --------------------------- CONSTRUCTORS ---------------------------

    BiometricModality(final BiometricModalityCode biometricModality) {
        this.biometricModality = biometricModality;
    }

// --------------------- GETTER / SETTER METHODS ---------------------

    public final BiometricModalityCode getBiometricModality() { return this.biometricModality; }
}
