package unnamed;

import errors.BaseError;

public final class OutOfMemoryException extends BaseError {
    public OutOfMemoryException() {
        super(-3, "Memory allocation error");
    }
}
