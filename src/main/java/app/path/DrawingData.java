package app.path;

/** What a DrawingArea draws. */
public abstract class DrawingData {
}
