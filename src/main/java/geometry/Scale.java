/*
 * Two immutable float factors, one per axis, set once in the constructor and read through the
 * getters.
 */
package geometry;

/** Scale factors on both axes. */
public final class Scale {
    private final float scaleX;
    private final float scaleY;

    public Scale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final float getScaleY() {
        return scaleY;
    }
}
