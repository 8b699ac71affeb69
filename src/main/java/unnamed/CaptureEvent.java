/*
 * Pairs an EventType with an arbitrary payload, both required non-null at construction; equality,
 * hashing and the string form all derive from these two fields.
 */
package unnamed;

import util.Preconditions;

/**
 * Event made of its type and the data that belongs to it.
 */

public final class CaptureEvent {
    final EventType eventType;
    final Object data;

    /**
     * Rejects a null type or payload through Preconditions before either field is stored.
     */
    public CaptureEvent(EventType eventType, Object data) {
        Preconditions.checkNotNull(eventType, "eventType");
        Preconditions.checkNotNull(data, "data");
        this.eventType = eventType;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identical references short-circuit to true; otherwise the other object must be a
        // CaptureEvent whose type and payload both match under Preconditions.areEqual.
        if (this != obj) {
            if (obj instanceof CaptureEvent) {
                CaptureEvent it = (CaptureEvent) obj;
                if (Preconditions.areEqual(eventType, it.eventType) && Preconditions.areEqual(data, it.data)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        EventType type = eventType;
        int result = type != null ? type.hashCode() : 0;
        // Combines as 31 * typeHash + dataHash, so the same two hashes in swapped fields give a
        // different result.
        result = 31 * result;
        Object value = data;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Event(eventType=" + eventType + ", data=" + data + ")";
    }
}
