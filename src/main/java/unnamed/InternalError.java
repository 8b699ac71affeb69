package unnamed;

import errors2.BaseError;

/**
 * A BaseError with the fixed code -1 and a fixed message.
 */
public final class InternalError extends BaseError {
    public InternalError() {
        super(-1, "Internal error");
    }
}
