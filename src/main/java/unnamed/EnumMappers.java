/*
 * Converts app-side settings into this package's enums: app log levels into LogLevel, and liveness
 * tracking settings into SubpresetType. Both methods switch over the input and fall back to a
 * default for any constant not listed.
 */
package unnamed;

import app.capture.LivenessTrackingConfig;
import app.capture.TrackingSettings;


public abstract class EnumMappers {

    /**
     * Any app level other than the four listed maps to DISABLE; a null level throws
     * NullPointerException at the switch.
     */
    public static LogLevel toLogLevel(app.log.LogLevel level) {
        switch (level) {
            case DEBUG:
                return LogLevel.DEBUG;
            case INFO:
                return LogLevel.INFO;
            case WARNING:
                return LogLevel.WARNING;
            case ERROR:
                return LogLevel.ERROR;
            default:
                return LogLevel.DISABLE;
        }
    }

    public static SubpresetType toSubPreset(TrackingSettings trackSettings) {
        // The cast throws ClassCastException for any TrackingSettings that is not a
        // LivenessTrackingConfig.
        LivenessTrackingConfig config = (LivenessTrackingConfig) trackSettings;
        switch (config.getType()) {
            case NONE:
                return SubpresetType.MSC_SUBPRESET_LOCAL;
            case VERY_LOW:
                return SubpresetType.MSC_SUBPRESET_LOCAL_LIVENESS_VERYLOW;
            case LOW:
                return SubpresetType.MSC_SUBPRESET_LOCAL_LIVENESS_LOW;
            case MEDIUM:
                return SubpresetType.MSC_SUBPRESET_LOCAL_LIVENESS_MEDIUM;
            // Unlisted types get the same plain local subpreset as NONE.
            default:
                return SubpresetType.MSC_SUBPRESET_LOCAL;
        }
    }


} // end class
