/*
 * Assigns torch states MSC integers (OFF 3, ON 2) and maps an integer back to a name through a map
 * filled once at class initialization.
 */
package app.capture;

import java.util.HashMap;
import java.util.Map;

public enum TorchMode {
    OFF(3), ON(2);

// ------------------------------ FIELDS ------------------------------

    private final static Map<Integer, String> int2enum = new HashMap<>();

    static {
        for (final TorchMode type : values()) {
            int2enum.put(type.getMscValue(), type.name());
        }
    }

    private final int mscValue;

// -------------------------- STATIC METHODS --------------------------

    public static String getEnum(int value) {
        // getEnum(2) returns "ON"; 0 and 1 have no constant here and return null.
        return int2enum.get(value);
    }

// --------------------------- CONSTRUCTORS ---------------------------

    TorchMode(final int mscValue) {
        this.mscValue = mscValue;
    }

// --------------------- GETTER / SETTER METHODS ---------------------

    public final int getMscValue() {
        return this.mscValue;
    }
}
