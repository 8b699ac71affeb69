/*
 * Value object holding the six debugging settings, built by DebugDataSettingsBuilder or directly
 * through the constructor, which checks every argument with Preconditions before storing it. All
 * fields are final and hold enums or a String, so an instance keeps the same settings once built.
 * Equality, hashing and the string form all cover the same six fields, so two instances with
 * identical settings compare equal and hash alike.
 */
package app.debug;

import app.log.LogLevel;
import util.Preconditions;

/**
 * Represents all parameters to be stored for debugging purposes
 */
public final class DebugDataSettings {
    private final LogLevel logLevel;
    private final DataStoringType storingType;
    private final String dataDirectoryPath;
    private final RecordingState recordRtv;
    private final RecordingState recordPostmortemRtv;
    private final RecordingState saveCapturedImages;

    /**
     * Construct object containing all data required for debugging
     *
     * @param logLevel   enum value from @see LogLevel
     * @param storingType enum value from @see DataStoringType
     * @param dataDirectoryPath location/path of the directory where data should be stored
     * @param recordRtv  enum value from @see RecordingState for recording RTV
     * @param recordPostmortemRtv  enum value from @see RecordingState for recording postmortem RTV
     * @param saveCapturedImages enum value from @see RecordingState for saving images
     */
    public DebugDataSettings(LogLevel logLevel, DataStoringType storingType, String dataDirectoryPath, RecordingState recordRtv, RecordingState recordPostmortemRtv, RecordingState saveCapturedImages) {
        // All six checks run before any field is assigned, so a rejected argument ends
        // construction with no field set.
        Preconditions.checkNotNullParameter(logLevel, "logLevel");
        Preconditions.checkNotNullParameter(storingType, "storingType");
        Preconditions.checkNotNullParameter(dataDirectoryPath, "dataDirectoryPath");
        Preconditions.checkNotNullParameter(recordRtv, "recordRtv");
        Preconditions.checkNotNullParameter(recordPostmortemRtv, "recordPostmortemRtv");
        Preconditions.checkNotNullParameter(saveCapturedImages, "saveCapturedImages");
        this.logLevel = logLevel;
        this.storingType = storingType;
        this.dataDirectoryPath = dataDirectoryPath;
        this.recordRtv = recordRtv;
        this.recordPostmortemRtv = recordPostmortemRtv;
        this.saveCapturedImages = saveCapturedImages;
    }

    public final String getDataDirectoryPath() {
        return dataDirectoryPath;
    }

    public final LogLevel getLogLevel() {
        return logLevel;
    }

    public final RecordingState getRecordPostmortemRtv() {
        return recordPostmortemRtv;
    }

    public final RecordingState getRecordRtv() {
        return recordRtv;
    }

    public final RecordingState getSaveCapturedImages() {
        return saveCapturedImages;
    }

    public final boolean equals(Object other) {
        // The same reference returns true at once; any other object must be a DebugDataSettings,
        // and null fails the instanceof test and returns false.
        if (this != other) {
            if (other instanceof DebugDataSettings) {
                DebugDataSettings that = (DebugDataSettings) other;
                // A difference in any one of the six fields makes the instances unequal; fields
                // are compared in declaration order.
                if (!Preconditions.areEqual(this.logLevel, that.logLevel) || !Preconditions.areEqual(this.storingType, that.storingType) || !Preconditions.areEqual(this.dataDirectoryPath, that.dataDirectoryPath) || !Preconditions.areEqual(this.recordRtv, that.recordRtv) || !Preconditions.areEqual(this.recordPostmortemRtv, that.recordPostmortemRtv) || !Preconditions.areEqual(this.saveCapturedImages, that.saveCapturedImages)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final DataStoringType getStoringType() {
        return storingType;
    }

    public final int hashCode() {
        // A null field contributes 0 to the hash, matching the null-tolerant comparison in equals.
        int logLevelHash = logLevel != null ? logLevel.hashCode() : 0;
        byte prime = 31;
        // The steps below fold the six field hashes as ((((h1*31+h2)*31+h3)*31+h4)*31+h5)*31+h6 in
        // declaration order; the byte prime widens to int and overflow wraps silently.
        int result = logLevelHash * prime;
        DataStoringType storing = storingType;
        result = ((result + (storing != null ? storing.hashCode() : 0)) * prime + (dataDirectoryPath != null ? dataDirectoryPath.hashCode() : 0)) * prime + (recordRtv != null ? recordRtv.hashCode() : 0);
        RecordingState postmortem = recordPostmortemRtv;
        // Worked example: if every field hash were 1, the result grows 31, 32, 993, 30784, 954305
        // and ends at 29583456.
        return (result * prime + (postmortem != null ? postmortem.hashCode() : 0)) * prime + (saveCapturedImages != null ? saveCapturedImages.hashCode() : 0);
    }

    public final String toString() {
        // Lists every field in declaration order, with each value printed through its own
        // toString.
        return "DebugDataSettings(logLevel=" + logLevel + ", storingType=" + storingType + ", dataDirectoryPath=" + dataDirectoryPath + ", recordRtv=" + recordRtv + ", recordPostmortemRtv=" + recordPostmortemRtv + ", saveCapturedImages=" + saveCapturedImages + ")";
    }
}
