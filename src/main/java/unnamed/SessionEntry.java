package unnamed;

import java.util.UUID;

/**
 * One group of capture attempts: its type, last time, id and attempt count. The last argument
 * says which of the others take their defaults (bit 0 type ... bit 3 count).
 */
public final class SessionEntry {
    public final int type;
    public long time;
    public final String sessionId;
    public int attemptCount;
    public final long timeout = 30000L;

    public SessionEntry(int type, long time, String sessionId, int attemptCount, int defaults) {
        this.type = (defaults & 1) != 0 ? 0 : type;
        this.time = (defaults & 2) != 0 ? 0L : time;
        this.sessionId = (defaults & 4) != 0 ? UUID.randomUUID().toString() : sessionId;
        this.attemptCount = (defaults & 8) != 0 ? 0 : attemptCount;
    }
}
