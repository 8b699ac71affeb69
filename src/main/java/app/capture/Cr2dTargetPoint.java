/*
 * Describes one CR2D target as a PointBase position and visibility, plus a radius, a number and
 * whether it is current. All values are fixed at construction.
 */
package app.capture;

public class Cr2dTargetPoint extends PointBase {

// ------------------------------ FIELDS ------------------------------

    private int number;
    private int radius;
    private boolean current;

// --------------------------- CONSTRUCTORS ---------------------------

    public Cr2dTargetPoint(int x, int y, int radius, boolean show, int number, boolean current) {
        // PointBase offers no constructor arguments or setters, so the inherited protected fields
        // are assigned directly after super().
        super();
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.show = show;
        this.number = number;
        this.current = current;
    }

// --------------------- GETTER / SETTER METHODS ---------------------

    public int getNumber() {
        return this.number;
    }

    public int getRadius() {
        return this.radius;
    }

    public boolean isCurrent() {
        return this.current;
    }

// --------------------------- toString() method ---------------------------

    @Override
    public String toString() {
        // Field order differs from the constructor's: new Cr2dTargetPoint(10, 20, 5, true, 1,
        // false) prints Cr2dTargetPoint{x: 10, y: 20, show: true, radius: 5, number: 1, current:
        // false}.
        return String.format("Cr2dTargetPoint{x: %s, y: %s, show: %s, radius: %s, number: %s, current: %s}", x, y, show, radius, number, current);
    }
}
