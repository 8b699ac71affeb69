/*
 * Serializable boolean holder with a shared false and true instance; DEFAULT refers to the false
 * instance.
 */
package model;

import java.io.Serializable;

public class Flag implements Serializable {
    private static final Flag FALSE = new Flag(false);
    private static final Flag TRUE = new Flag(true);
    public static final Flag DEFAULT = FALSE;
    private final boolean value;

    public Flag(boolean value) {
        this.value = value;
    }
}
