package app.capture;

/**
 * The CR2D challenge of a face capture: its mode, the number of points, the fixed target's
 * position and the path id.
 */
public class Cr2dConfig {
    private final Cr2dMode mode;
    private final int points;
    private int fixedX;
    private int fixedY;
    private int pathId;

    public Cr2dConfig(final Cr2dMode mode, final int points) {
        this.mode = mode;
        this.points = points;
    }

    public Cr2dMode getMode() {
        return mode;
    }

    public int getPoints() {
        return points;
    }

    public int getFixedX() {
        return fixedX;
    }

    public int getFixedY() {
        return fixedY;
    }

    public int getPathId() {
        return pathId;
    }
}
