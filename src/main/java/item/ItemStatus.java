package item;

/**
 * Status of a licence, as the licence server names it.
 */
public enum ItemStatus {
    ACTIVE
}
