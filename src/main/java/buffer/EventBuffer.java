package buffer;

import java.util.ArrayList;
import java.util.List;

import event.LogEvent;

/**
 * The events logged through one manager, in memory.
 */
public final class EventBuffer {
    private final List<LogEvent> events = new ArrayList<>();

    public synchronized void add(LogEvent event) {
        events.add(event);
    }
}
