/*
 * Tracks where debug capture data for one session goes and creates files inside the session
 * directory. sessionDirectoryFile must be assigned before createFile is called; createFile then
 * removes any existing file of that name and returns a FileContainer for its path.
 * currentTimestamp is static and independent of any instance.
 */
package unnamed;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.debug.DataStoringType;
import morpho.rt.rtv.FileContainer;
import util.Preconditions;

public final class SessionStorage {
    /**
     * Holder with no members, exposed as a single static instance.
     */
    public static final EmptyHolder companion = new EmptyHolder();
    public int sessionCounter;
    public int fileCounter;
    public File sessionDirectoryFile;
    public File dataDirectoryFile;
    public final DataStoringType storingType;
    public final String dataDirectoryPath;
    public final String captureMode;

    public static final String currentTimestamp() {
        // HH is a 24-hour clock, so 1 a.m. and 1 p.m. format differently. The result always
        // ends with '/'.
        DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS/");
        Calendar calendar = Calendar.getInstance();
        Preconditions.checkExpressionNotNull(calendar, "calendar");
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Produces text shaped as day.month.year hour:minute:second.millis followed by '/', using
        // the default locale and time zone.
        String formatted = formatter.format(calendar.getTime());
        Preconditions.checkExpressionNotNull(formatted, "formatter.format(calendar.time)");
        return formatted;
    }

    public final FileContainer createFile(String fileName) {
        Preconditions.checkNotNull(fileName, "fileName");
        File sessionDirectory = this.sessionDirectoryFile;
        // A null session directory is reported by field name through
        // Preconditions.throwUninitialized.
        if (sessionDirectory == null) {
            Preconditions.throwUninitialized("sessionDirectoryFile");
        }
        File file = new File(sessionDirectory, fileName);
        if (file.exists()) {
            try {
                // Removes a stale file of the same name; any exception is caught and its message
                // discarded, so creation goes on regardless.
                file.delete();
            } catch (Exception exception) {
                exception.getMessage();
            }
        }

        StringBuilder builder = new StringBuilder();
        File directory = this.sessionDirectoryFile;
        if (directory == null) {
            Preconditions.throwUninitialized("sessionDirectoryFile");
        }
        // Joins with a literal '/', so a directory path sess and the name a.bin give sess/a.bin.
        String path = builder.append(directory.getPath()).append('/').append(fileName).toString();
        return new FileContainer(path, false, false);
    }

    public SessionStorage(DataStoringType storingType, String dataDirectoryPath, String captureMode) {
        Preconditions.checkNotNull(storingType, "storingType");
        Preconditions.checkNotNull(dataDirectoryPath, "dataDirectoryPath");
        Preconditions.checkNotNull(captureMode, "captureMode");
        this.storingType = storingType;
        this.dataDirectoryPath = dataDirectoryPath;
        this.captureMode = captureMode;
        // Both counters start at 1 rather than 0.
        this.sessionCounter = 1;
        this.fileCounter = 1;
    }

    public static final class EmptyHolder {
        private EmptyHolder() {
        }
    }
}
