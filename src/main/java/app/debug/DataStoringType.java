package app.debug;

/**
 * Enumeration of data storing types.
 */
public enum DataStoringType {
    /**
     * LAST_SESSION_ONLY is the default chosen by DebugDataSettingsBuilder.
     */
    LAST_SESSION_ONLY,
    MULTIPLE_SESSIONS;
}
