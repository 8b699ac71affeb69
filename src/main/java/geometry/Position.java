/*
 * An immutable point with float x and y; toString prints both, for example Position(x=1.5, y=2.0).
 */
package geometry;

/** A point on the scene, in view pixels. */
public final class Position {
    private final float x;
    private final float y;

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Position(x=" + x + ", y=" + y + ")";
    }
}
