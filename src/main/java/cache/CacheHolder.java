/*
 * Keeps a transient cache field, which serialization leaves out.
 */
package cache;

import java.io.Serializable;

public class CacheHolder implements Serializable {
    protected transient ConcurrentCache cache = new ConcurrentCache(20, 200);
}
