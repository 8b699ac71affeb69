package geometry;

/** A direction between two positions. */
public final class Vector {
    public static final Companion Companion = new Companion();
    private final float x;
    private final float y;

    public Vector(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Vector fromPoints(Position from, Position to) {
            return new Vector(to.getX() - from.getX(), to.getY() - from.getY());
        }

        /** Signed angle in degrees that turns {@code reference} onto {@code vector}. */
        public final float angle(Vector vector, Vector reference) {
            double a = Math.atan2(vector.y, vector.x) - Math.atan2(reference.y, reference.x);
            return (float) Math.toDegrees(a);
        }
    }
}
