package util;

/**
 * Marks the constructors that fill in default values; never created.
 */
public final class DefaultMarker {
    private DefaultMarker() {
    }
}
