package app.debug;

/**
 * Enumeration for various recording states/values.
 */
public enum RecordingState {
    ENABLED,
    /**
     * DISABLED is the builder's default for all three recording options.
     */
    DISABLED;
}
