/*
 * Five session states from IDLE to DESTROYED; no transition rules live in this enum.
 */
package unnamed;

public enum SessionState {
    IDLE,
    STARTED,
    STOPPED,
    FINISHED,
    DESTROYED
}
