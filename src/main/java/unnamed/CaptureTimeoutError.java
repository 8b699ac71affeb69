package unnamed;

import errors2.BaseError;

/**
 * A BaseError with the fixed code -16 and a fixed message.
 */
public final class CaptureTimeoutError extends BaseError {
    public CaptureTimeoutError() {
        super(-16, "Capture timeout");
    }
}
