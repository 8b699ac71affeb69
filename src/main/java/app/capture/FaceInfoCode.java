/*
 * Assigns each face guidance code its MSC integer and converts integers back to constant names
 * through a map filled once at class initialization. Codes run from 0 to 24, plus 99998 and 99999.
 * Declaration order does not follow numeric order (FACE_INFO_TURN_UP, 18, is declared fifth),
 * which is harmless because lookups go by value.
 */
package app.capture;

import java.util.HashMap;
import java.util.Map;

public enum FaceInfoCode {

    INFO_UNDEFINED(0),
    FACE_INFO_GET_OUT_FIELD(1),
    FACE_INFO_COME_BACK_FIELD(2),
    FACE_INFO_TURN_LEFT(3),
    FACE_INFO_TURN_UP(18),
    FACE_INFO_TURN_RIGHT(4),
    FACE_INFO_CENTER_TURN_LEFT(5),
    FACE_INFO_CENTER_TURN_RIGHT(6),
    FACE_INFO_CENTER_ROTATE_DOWN(7),
    FACE_INFO_CENTER_ROTATE_UP(8),
    FACE_INFO_CENTER_TILT_LEFT(9),
    FACE_INFO_CENTER_TILT_RIGHT(10),
    FACE_INFO_CENTER_MOVE_FORWARDS(11),
    FACE_INFO_CENTER_MOVE_BACKWARDS(12),
    FACE_INFO_CENTER_LOOK_FRONT_OF_CAMERA(13),
    FACE_INFO_CENTER_LOOK_CAMERA_WITH_LESS_MOVEMENT(14),
    FACE_INFO_TURN_LEFTRIGHT(15),
    FACE_INFO_TURN_DOWN(16),
    FACE_INFO_TOO_FAST(17),
    FACE_CENTER_GOOD(19),
    FACE_INFO_DONT_MOVE(20),
    FACE_INFO_CHALLANGE_2D(21),
    FACE_INFO_MOVE_DARKER_AREA(22),
    FACE_INFO_MOVE_BRIGHTER_AREA(23),
    FACE_INFO_STAND_STILL(24),
    FACE_INFO_NOT_MOVING(99998),
    DEVICE_MOVEMENT_ROTATION(99999);

// ------------------------------ FIELDS ------------------------------

    private final static Map<Integer, String> int2enum = new HashMap<>();

    static {
        for (final FaceInfoCode type : values()) {
            int2enum.put(type.getMscValue(), type.name());
        }
    }

    private final int mscValue;

// -------------------------- STATIC METHODS --------------------------

    public static String getEnum(int value) {
        // Returns a name, not a constant: getEnum(18) gives "FACE_INFO_TURN_UP", while a value
        // with no constant, e.g. 25, gives null.
        return int2enum.get(value);
    }

// --------------------------- CONSTRUCTORS ---------------------------

    FaceInfoCode(final int mscValue) {
        this.mscValue = mscValue;
    }

// --------------------------- METHODS ---------------------------

    private int getMscValue() {
        // Private, so other classes cannot read a constant's code; they can only turn a code into
        // a name with getEnum.
        return this.mscValue;
    }
}
