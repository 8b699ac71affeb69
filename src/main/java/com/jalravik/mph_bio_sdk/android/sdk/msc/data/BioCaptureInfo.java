/*
 * Lists capture feedback codes, each bound to an integer MSC value. It also offers a reverse
 * lookup from that integer to the constant's name, through a map filled once when the class
 * initialises.
 */
package com.jalravik.mph_bio_sdk.android.sdk.msc.data;

import biocapture.BioCaptureInfoCompanion;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Codigos de informacion de captura con su valor MSC
 */
public enum BioCaptureInfo {
    FACE_INFO_COME_BACK_FIELD(2),
    FACE_INFO_TURN_LEFT(3),

    FACE_INFO_CENTER_TURN_LEFT(5),
    FACE_INFO_CENTER_TURN_RIGHT(6),
    FACE_INFO_CENTER_ROTATE_DOWN(7),
    FACE_INFO_CENTER_ROTATE_UP(8),
    FACE_INFO_CENTER_TILT_LEFT(9),
    FACE_INFO_CENTER_TILT_RIGHT(10),
    FACE_INFO_CENTER_MOVE_FORWARDS(11),
    FACE_INFO_CENTER_MOVE_BACKWARDS(12),
    FACE_INFO_TOO_FAST(17),
    FACE_CENTER_GOOD(19),

    FACE_INFO_DONT_MOVE(20),
    FACE_INFO_CHALLANGE_2D(21),
    FACE_INFO_STAND_STILL(24),

    FACE_INFO_NOT_MOVING(99998),

    DEVICE_MOVEMENT_ROTATION(99999),
    DEVICE_MOVEMENT_ENDED(100000);

    public static final BioCaptureInfoCompanion Companion = new BioCaptureInfoCompanion();

    /**
     * Must be declared before the static block that fills it, since static initialisers run in
     * source order; LinkedHashMap keeps declaration order.
     */
    private static final Map<Integer, String> int2enum = new LinkedHashMap<>();

    // MSC value -> constant name
    static {
        for (BioCaptureInfo info : values()) {
            int2enum.put(info.mscValue, info.name());
        }
    }

    private final int mscValue;

    BioCaptureInfo(int mscValue){
        this.mscValue = mscValue;
    }

    /**
     * Returns the constant's name, not the constant: getEnum(19) gives "FACE_CENTER_GOOD", while
     * an unlisted value such as 4 gives null.
     */
    public static final String getEnum(int mscValue) {
        return int2enum.get(mscValue);
    }
}
