/*
 * Gives flash states MSC integers (OFF 0, ON 1) and maps an integer back to a constant name
 * through a map filled once at class initialization; CaptureConfigBase starts with OFF.
 */
package app.capture;

import java.util.HashMap;
import java.util.Map;

public enum FlashMode {

    OFF(0), ON(1);

// ------------------------------ FIELDS ------------------------------

    private final static Map<Integer, String> int2enum = new HashMap<>();

    static {
        for (final FlashMode type : values()) {
            int2enum.put(type.getMscValue(), type.name());
        }
    }

    private final int mscValue;

// -------------------------- STATIC METHODS --------------------------

    public static String getEnum(int value) {
        // getEnum(1) returns "ON"; an unmapped integer such as 2 returns null.
        return int2enum.get(value);
    }

// --------------------------- CONSTRUCTORS ---------------------------

    FlashMode(final int mscValue) {
        this.mscValue = mscValue;
    }

// --------------------- GETTER / SETTER METHODS ---------------------

    public final int getMscValue() {
        return this.mscValue;
    }
}
