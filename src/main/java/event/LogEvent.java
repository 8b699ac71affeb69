package event;

import java.util.Date;

import util.DefaultMarker;

/**
 * One analytics event: its type, its data and when it was logged.
 */
public final class LogEvent {
    private final String type;
    private final Object data;
    private final Date timestamp;

    // Bit 4 of the mask stands for a timestamp left out: the event then takes the current time
    public LogEvent(String type, Object data, Date timestamp, int mask, DefaultMarker marker) {
        this.type = type;
        this.data = data;
        this.timestamp = (mask & 4) != 0 ? new Date() : timestamp;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}
