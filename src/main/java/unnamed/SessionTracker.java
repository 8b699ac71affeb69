/*
 * Groups repeated updates of the same type into one session entry. An update of the current type
 * that comes within the session's timeout of the previous one raises the attempt count and moves
 * the session time forward. Any other update starts a new session with a fresh random UUID and an
 * attempt count of 0.
 */
package unnamed;

import java.util.Date;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

/**
 * Session tracker.
 */
public final class SessionTracker {
    public SessionEntry session = new SessionEntry(0, 0L, null, 0, 15);
    /**
     * Refreshed at the start of every update, so each update uses the current time.
     */
    private final Date lastUpdated = new Date();

    public final void reset() {
        this.session = new SessionEntry(0, 0L, (String)null, 0, 15);
    }

    public final void update(int type) {
        long time;
        this.lastUpdated.setTime(System.currentTimeMillis());
        if (type == this.session.type) {
            time = this.lastUpdated.getTime();
            SessionEntry session = this.session;
            // Example: with a session time of 1000 and a timeout of 500, an update at 1400 extends
            // the session and one at 1600 starts a new one; each extension moves the time, so the
            // window slides.
            if (Math.abs(session.time - time) <= session.timeout) {
                SessionEntry current = this.session;
                ++current.attemptCount;
                current.time = this.lastUpdated.getTime();
                return;
            }
        }
        time = this.lastUpdated.getTime();
        String nextSessionUuid = UUID.randomUUID().toString();
        Intrinsics.checkExpressionValueIsNotNull(nextSessionUuid, "UUID.randomUUID().toString()");
        this.session = new SessionEntry(type, time, nextSessionUuid, 0, 8);
    }
}
