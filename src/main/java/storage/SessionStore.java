package storage;

/** The values that the older flow's screens and requests share during one transaction, by key. */
public interface SessionStore {
    void put(String key, String value);

    String get(String key);

    String getValue(String key);

    void clear();
}
