/*
 * Names the three CR2D face modes and attaches an MSC integer to each (0, 1, 2). Unlike the
 * sibling enums, no map turns an integer back into a constant.
 */
package app.capture;

public enum Cr2dMode {

    MSC_FACE_CR2D_MODE_RANDOM(0),
    MSC_FACE_CR2D_MODE_PATH(1),
    MSC_FACE_CR2D_MODE_TARGET_FIXED(2);

// ------------------------------ FIELDS ------------------------------

    private final int mscValue;

// --------------------------- CONSTRUCTORS ---------------------------

    Cr2dMode(final int mscValue) {
        this.mscValue = mscValue;
    }

// --------------------- GETTER / SETTER METHODS ---------------------

    public final int getMscValue() {
        return this.mscValue;
    }
}
