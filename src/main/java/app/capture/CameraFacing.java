/*
 * Gives each camera side an MSC integer (REAR 2, FRONT 1) and looks sides up by that integer
 * through a map filled once at class initialization.
 */
package app.capture;

import java.util.HashMap;
import java.util.Map;

public enum CameraFacing {

    REAR(2), FRONT(1);

// ------------------------------ FIELDS ------------------------------

    private final static Map<Integer, String> int2enum = new HashMap<>();

    static {
        for (final CameraFacing type : values()) {
            int2enum.put(type.getMscValue(), type.name());
        }
    }

    private final int mscValue;


// -------------------------- STATIC METHODS --------------------------

    public static String getEnum(int index) {
        // Returns the constant's name, not the constant: getEnum(2) gives "REAR", and an unmapped
        // value such as 0 gives null.
        return int2enum.get(index);
    }

// --------------------------- CONSTRUCTORS ---------------------------

    CameraFacing(final int mscValue) {
        this.mscValue = mscValue;
    }

// --------------------------- METHODS ---------------------------

    public final int getMscValue() {
        return this.mscValue;
    }
}
