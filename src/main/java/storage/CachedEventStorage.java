/*
 * Wraps another EventStorage and caches its last full read. Every method is synchronized on the
 * wrapper, so an add cannot slip between a read and its caching. An add empties the cache, so the
 * next getAll reads the wrapped storage again.
 */
package storage;

import java.util.ArrayList;
import java.util.List;

import event.LogEvent;

/**
 * Keeps what the storage holds in memory once read, until the next event is added.
 */
public final class CachedEventStorage implements EventStorage {
    private final EventStorage storage;
    private List<LogEvent> cache;

    public CachedEventStorage(EventStorage storage) {
        this.storage = storage;
    }

    @Override
    public synchronized void add(LogEvent event) {
        storage.add(event);
        cache = null;
    }

    @Override
    public synchronized List<LogEvent> getAll() {
        if (cache == null) {
            cache = storage.getAll();
        }
        // Hands out a copy, so a caller that changes the list leaves the cache untouched.
        return new ArrayList<>(cache);
    }

    @Override
    public synchronized void clear() {
        storage.clear();
        // After clearing, an empty list becomes the cache, so the next read skips the wrapped
        // storage.
        cache = new ArrayList<>();
    }
}
