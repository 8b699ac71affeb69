/*
 * Holds a timestamp and an Outcome that are set only by the constructor, which overwrites both
 * field initializers. It defines no methods of its own.
 */
package unnamed;

import app.outcome.Outcome;
import app.outcome.StatusListener;

public final class ResultHolder implements StatusListener {

    private long timestamp = 0;

    private Outcome outcome = Outcome.SUCCESS;

    public ResultHolder(long timestamp, Outcome outcome) {
        this.timestamp = timestamp;
        this.outcome = outcome;
    }
}
