/*
 * Base for screen points: subclasses write the protected x, y and show fields directly, while
 * other classes only read them.
 */
package app.capture;

public abstract class PointBase {

// ------------------------------ FIELDS ------------------------------

    protected int     x;
    protected int     y;
    protected boolean show;

// --------------------- GETTER / SETTER METHODS ---------------------

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public boolean isShow() {
        return this.show;
    }
}
