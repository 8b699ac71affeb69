package app.debug;

import android.os.Environment;
import app.log.LogLevel;

/**
 * Used to build a DebugDataSettings object for debugging purposes
 *
 * @see DebugDataSettings
 * @see LogLevel
 * @see DataStoringType
 * @see RecordingState
 */
public final class DebugDataSettingsBuilder {
    private LogLevel logLevel;
    private DataStoringType storingType;
    private String dataDirectoryPath;
    private RecordingState recordRtv;
    private RecordingState recordPostmortemRtv;
    private RecordingState saveCapturedImages;

{
    // Defaults: logging DISABLE, last session only, a folder under external storage whose path
    // ends in a slash, and all three recording options DISABLED.
    this.logLevel = LogLevel.DISABLE;
    this.storingType = DataStoringType.LAST_SESSION_ONLY;
    this.dataDirectoryPath = Environment.getExternalStorageDirectory() + "/SmartSDK_debug_data/";
    this.recordRtv = RecordingState.DISABLED;
    // These two copy the field set just above, so their order matters. Moved before recordRtv is
    // assigned, they would copy null.
    this.recordPostmortemRtv = recordRtv;
    this.saveCapturedImages = recordPostmortemRtv;
}

    /**
     * returns a DebugDataSettings object with the predefined attributes
     *
     * @return DebugDataSettings object
     */
    public final DebugDataSettings build() {
        // Each call makes a new settings object from the current field values.
        return new DebugDataSettings(this.logLevel, this.storingType, this.dataDirectoryPath, this.recordRtv, this.recordPostmortemRtv, this.saveCapturedImages);
    }
}
