/*
 * Error for a failed memory allocation, with code -3 and a fixed message.
 */
package unnamed;

import errors2.BaseError;

public final class OutOfMemoryException extends BaseError {
    public OutOfMemoryException() {
        super(-3, "Memory allocation error");
    }
}
