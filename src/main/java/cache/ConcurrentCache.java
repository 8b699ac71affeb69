package cache;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

/** Basic implementation of a concurrent cache.
 * It does NOT support eviction policies (LIFO, LFU, etc.)
 * */
public class ConcurrentCache  implements Serializable {
    /**
     * These fields are transient, so a deserialised instance has a null map and a maxSize of 0.
     */
    protected final transient ConcurrentHashMap map;
    protected final transient int maxSize;

    public ConcurrentCache(final int initialCapacity, final int maxSize) {
        // The load factor is 0.8 and the concurrency level is 4; maxSize is only stored here.
        this.map = new ConcurrentHashMap(initialCapacity,0.8f,4);
        this.maxSize = maxSize;
    }
}
