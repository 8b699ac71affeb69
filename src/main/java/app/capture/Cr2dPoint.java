package app.capture;

/** The subject's point in a CR2D challenge. */
public class Cr2dPoint extends PointBase {
    public Cr2dPoint(int x, int y, boolean show) {
        this.x = x;
        this.y = y;
        this.show = show;
    }
}
