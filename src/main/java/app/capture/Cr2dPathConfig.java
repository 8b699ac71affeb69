/*
 * Creates a Cr2dConfig locked to path mode; callers choose only the point count.
 */
package app.capture;

public class Cr2dPathConfig extends Cr2dConfig {

// --------------------------- CONSTRUCTORS ---------------------------

    public Cr2dPathConfig(final int points) {
        super(Cr2dMode.MSC_FACE_CR2D_MODE_PATH, points);
    }
}
