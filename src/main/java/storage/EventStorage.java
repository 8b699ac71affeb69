/*
 * The contract for an event log: append one event, read them all back, or empty it.
 */
package storage;

import java.util.List;

import event.LogEvent;

public interface EventStorage {
    void add(LogEvent event);

    List<LogEvent> getAll();

    void clear();
}
