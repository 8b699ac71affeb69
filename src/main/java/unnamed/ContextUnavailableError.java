package unnamed;

import errors2.BaseError;

/**
 * A BaseError with the fixed code -1001 and a fixed message.
 */
public final class ContextUnavailableError extends BaseError {
    public ContextUnavailableError() {
        super(-1001, "Context unavailable");
    }
}
