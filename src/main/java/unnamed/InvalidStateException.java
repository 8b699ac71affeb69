/*
 * Error for a call made in a state that does not allow it, with code -1000 and a fixed message.
 */
package unnamed;

import errors2.BaseError;

public final class InvalidStateException extends BaseError {
    public InvalidStateException() {
        super(-1000, "Function called did not success because of invalid state");
    }
}
