/*
 * Log levels with numeric values: DISABLE is -1, and the others rise from DEBUG at 0 to ERROR at
 * 3.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum LogLevel {

    DEBUG(0),
    INFO(1),
    WARNING(2),
    ERROR(3),
    DISABLE(-1);

    public final int level;
    /**
     * Filled once when the enum class loads; if two constants shared a level, only the later name
     * would remain.
     */
    private static final Map<Integer, String> int2enum = new HashMap<>();
    static {
        for(LogLevel  logLevel : values()) {
            int2enum.put(logLevel.level, logLevel.name());
        }
    }

    LogLevel(int level) {
        this.level = level;
    }

}
