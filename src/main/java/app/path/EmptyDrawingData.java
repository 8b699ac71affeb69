package app.path;

/** Nothing to draw. */
public final class EmptyDrawingData extends DrawingData {
}
